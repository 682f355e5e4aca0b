/*
 * Draws the character choice as a column of buttons, one per LevelLocks level, that slides in from
 * the right, and starts a run with the chosen one. reset() puts the column just off the right edge
 * and selects the current level, and update() moves it left each frame until it reaches the
 * centre. Keys move the selection with wrap-around. Select or a tap starts the run only when that
 * level's lock is 1, and the soft keys go back to the menu state.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;

// the character choice, MenuCanvas's state 3
public final class GameScreen {
	private MenuCanvas menu;

	private int selectedIndex, centerX;

	private static String[] labels = { "BOY", "GIRL" };

	public GameScreen(final MenuCanvas menuCanvas) {
		menu = menuCanvas;
	}

	public final void loadImages() {
		LevelLocks.loadLocks();
		menu.midlet.gameCanvas.loadImages();
	}

	public final void releaseImages() {
		menu.midlet.gameCanvas.releaseImages();
	}

	public final void reset() {
		selectedIndex = LevelLocks.currentLevel;
		// Half a button past the right edge hides the whole button, since it is drawn centred on
		// centerX: with width 240 and a 100 px button, centerX is 290 and the left edge is at 240.
		centerX = GameResources.screenWidth + GameResources.buttonImage.getWidth() / 2;
	}

	// top of choice i
	private int choiceY(final int i) {
		final int height = GameResources.buttonImage.getHeight();
		// Choices are two button heights apart, and the first starts levelCount heights above the
		// middle. With screen height 320, button height 40 and two levels, the tops are 80 and
		// 160, so the second starts exactly at the middle.
		return GameResources.screenHeight / 2 - LevelLocks.levelCount * height + 2 * i * height;
	}

	public final void paint(final Graphics g) {
		final int width = GameResources.buttonImage.getWidth();
		final int height = GameResources.buttonImage.getHeight();

		for (int i = 0; i < LevelLocks.levelCount; i++) {
			final int y = choiceY(i);
			g.drawImage(GameResources.buttonImage, centerX, y, Graphics.TOP | Graphics.HCENTER);
			if (i == selectedIndex) {
				g.setColor(255, 255, 0);
				g.drawRect(centerX - width / 2 - 2, y - 2, width + 3, height + 3);
			}
			g.setColor(0, 0, 0);
			g.setFont(GameResources.menuFont);
			g.drawString(labels[i], centerX - GameResources.menuFont.stringWidth(labels[i]) / 2,
					y + height / 2 - GameResources.menuFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
			// A level shows LOCKED only at 0, and start() only runs it at 1.
			if (LevelLocks.locks[i] == 0) {
				g.setColor(255, 255, 255);
				g.setFont(GameResources.infoFont);
				g.drawString("LOCKED", centerX, y + height, Graphics.TOP | Graphics.HCENTER);
			}
		}
	}

	public final void update() {
		// slide the choices in from the right edge
		if (centerX > GameResources.screenWidth / 2) {
			// The step is 2% of the width plus one, so it is never zero. With width 240 it is 5
			// px, and because the check comes before the step the column can stop up to four
			// pixels left of centre.
			centerX -= (int) (0.02 * GameResources.screenWidth) + 1;
		}
	}

	public final void onKeyPressed(final int key) {
		// -1 and -3 step back, adding levelCount first so index 0 wraps to the last level instead
		// of going negative. -2 and -4 step forward and wrap to 0.
		if (key == -1 || key == -3) {
			selectedIndex = (selectedIndex + LevelLocks.levelCount - 1) % LevelLocks.levelCount;
		} else if (key == -2 || key == -4) {
			selectedIndex = (selectedIndex + 1) % LevelLocks.levelCount;
		}
	}

	/**
	 * The choice acts on release, not press: -5 starts the selected level, and -6 or -7 returns to
	 * the menu.
	 */
	public final void onKeyReleased(final int key) {
		if (key == -5) {
			start(selectedIndex);
		} else if (key == -6 || key == -7) {
			MenuCanvas.state = MenuCanvas.stateMenu;
		}
	}

	public final void pointerPressed(final int x, final int y) {
		final int width = GameResources.buttonImage.getWidth();
		for (int i = 0; i < LevelLocks.levelCount; i++) {
			// All choices share one horizontal band, so only the vertical test tells them apart.
			// The bounds are strict, so a tap on a button's edge pixel misses.
			if (x > centerX - width / 2 && x < centerX + width / 2 && y > choiceY(i)
					&& y < choiceY(i) + GameResources.buttonImage.getHeight()) {
				selectedIndex = i;
				start(i);
			}
		}
	}

	/**
	 * For a locked level nothing happens. Otherwise the level is recorded, the play screen loads
	 * its resources, and changeState() resets the run and puts the game canvas on screen.
	 */
	private void start(final int level) {
		if (LevelLocks.locks[level] == 1) {
			LevelLocks.setCurrentLevel(level);
			final GameCanvas gameCanvas = menu.midlet.gameCanvas;
			gameCanvas.playScreen.loadResources();
			gameCanvas.changeState(GameCanvas.playingScreen);
		}
	}
}
