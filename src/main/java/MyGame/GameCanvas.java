/*
 * Hosts the running game on one full-screen canvas and sends each frame, paint and input event to
 * one of three screens, chosen by the static currentScreen. update() advances only the current
 * screen. Its repaint() and serviceRepaints() then draw it before returning. paint() always draws
 * the play screen first, so the pause and game-over menus appear over the frozen run.
 * changeState() resets all three screens and shows this canvas.
 */
package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas {
	public midMain game;

	public SoundPlayer sound;

	public PlayScreen playScreen;

	public PauseMenu pauseMenu;

	private GameOverMenu gameOverMenu;

	public static boolean running;

	// the screen shown: the play screen, the pause menu or the game-over menu
	public static int currentScreen, playingScreen = 0, pauseScreen = 1,
			gameOverScreen = 2;

	public GameCanvas(final midMain midlet) {
		game = midlet;
		sound = midlet.sound;
		setFullScreenMode(true);

		playScreen = new PlayScreen(this);
		pauseMenu = new PauseMenu(this);
		gameOverMenu = new GameOverMenu(this);
	}

	public final void loadImages() {
		pauseMenu.loadImages();
		playScreen.loadResources();
	}

	public final void releaseImages() {
		pauseMenu.unloadImages();
		playScreen.releaseResources();
	}

	/**
	 * Whatever next is, the run is reset and both menus go back to their first item, so every call
	 * starts a fresh run on the given screen. It also sets the global game state to statePlay and
	 * makes this canvas the display's current one.
	 */
	public final void changeState(final int next) {
		currentScreen = next;
		running = true;
		playScreen.resetGame();
		pauseMenu.resetSelection();
		gameOverMenu.resetSelection();

		GameResources.gameState = GameResources.statePlay;
		Display.getDisplay(game).setCurrent(this);
	}

	public final void update() {
		if (currentScreen == playingScreen) {
			playScreen.update();
		} else if (currentScreen == pauseScreen) {
			pauseMenu.update();
		} else if (currentScreen == gameOverScreen) {
			gameOverMenu.update();
		}
		// serviceRepaints() blocks until paint() has run, so each update is drawn before the next
		// frame starts.
		repaint();
		serviceRepaints();
	}

	protected final void paint(final Graphics g) {
		playScreen.render(g);
		if (currentScreen == pauseScreen) {
			pauseMenu.paint(g);
		} else if (currentScreen == gameOverScreen) {
			gameOverMenu.paint(g);
		}
	}

	protected final void keyPressed(final int keyCode) {
		if (currentScreen == playingScreen) {
			playScreen.handleKeyPressed(keyCode);
		} else if (currentScreen == pauseScreen) {
			pauseMenu.onKeyPressed(keyCode);
		} else if (currentScreen == gameOverScreen) {
			gameOverMenu.onKeyPressed(keyCode);
		}
	}

	protected final void keyReleased(final int keyCode) {
		if (currentScreen == playingScreen) {
			playScreen.handleKeyReleased(keyCode);
		}
	}

	protected final void pointerPressed(final int x, final int y) {
		if (currentScreen == playingScreen) {
			playScreen.handlePointerPressed(x, y);
		}
	}

	/**
	 * The menus take a tap on release, through their own pointerPressed methods; the play screen
	 * gets presses, drags and releases.
	 */
	protected final void pointerReleased(final int x, final int y) {
		if (currentScreen == playingScreen) {
			playScreen.handlePointerReleased(x, y);
		} else if (currentScreen == pauseScreen) {
			pauseMenu.pointerPressed(x, y);
		} else if (currentScreen == gameOverScreen) {
			gameOverMenu.pointerPressed(x, y);
		}
	}

	protected final void pointerDragged(final int x, final int y) {
		if (currentScreen == playingScreen) {
			playScreen.handlePointerDragged(x, y);
		}
	}

	/**
	 * Both ad calls pass straight to the MIDlet, which either asks the platform to open the ad
	 * page or saves the current screen and shows the mid-game interstitial.
	 */
	public final void Advertisement() {
		game.Advertisement();
	}

	public final void full() {
		game.full();
	}
}
