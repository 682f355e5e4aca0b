/*
 * Runs a MIDP game's front screen and routes each tick, paint, key release or tap to whichever
 * mode the shared static state field holds: a timed splash, the menu, text pages for about and
 * controls, or a game screen it delegates to. Screen size, fonts, shared images, the sound flag
 * and the frame delay live in static fields of GameResources, which the constructor and
 * sizeChanged set and most methods read. reset must load the images before changeState or paint
 * runs, since both read the scaled squares, and releaseImages drops them again. update advances
 * the splash timer or the sliding selector, then forces a synchronous repaint.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends Canvas {

	public midMain midlet;

	/**
	 * Both helper screens are bound to this canvas; in their states any key release calls close()
	 * and any tap calls closeOnTap().
	 */
	private CounterResetter controlsScreen;
	private CounterResetter aboutScreen;
	private GameScreen gameScreen;

	/**
	 * Ranges over 0..itemCount; the value itemCount is the ad slot, which has no row in the list
	 * but is labelled "MORE FUN" and opens the advertisement.
	 */
	private int selectedIndex = 0;
	/**
	 * Number of list rows drawn; the image arrays hold one more slot, whose square is the
	 * sound-off icon shown in row 2.
	 */
	private int itemCount = 6;

	/**
	 * Centre x of the selector button and large square; parked past the right edge on each
	 * selection, then slid left by update.
	 */
	private int cursorX; // selector x-position

	/**
	 * Counts ticks spent in the splash state before the menu appears.
	 */
	private int waitTicks;
	private Image[] squareImages = new Image[itemCount + 1];
	public Image gameImage;

	private Image[] largeSquares = new Image[itemCount + 1];
	private Image highlightImage;

	/**
	 * Indexed by selectedIndex, so its seven entries cover 0..itemCount including the ad slot.
	 */
	private static String[] menuLabels = { "PLAY", "CONTROLS", "SOUND", "ABOUT", "EXIT", "FACEBOOK", "MORE FUN" };

	/**
	 * -1 is the splash, shown before the menu; being static, the value is shared with any other
	 * code that reads MenuCanvas.state.
	 */
	public static int state = -1;

	public static int stateMenu = 0;

	private static int stateAbout = 1;
	private static int stateControls = 2;
	public static int stateCharacters = 3;
	/**
	 * In this state paint draws only the background and fade overlay.
	 */
	private static int stateExit = 4;

	/**
	 * Records the screen size at construction; sizeChanged later compares new sizes against these
	 * stored values.
	 */
	public MenuCanvas(midMain midMain) {
		this.midlet = midMain;
		setFullScreenMode(true);
		((GameResources) null).screenWidth = getWidth();
		((GameResources) null).screenHeight = getHeight();

		aboutScreen = new CounterResetter(this);
		gameScreen = new GameScreen(this);
		controlsScreen = new CounterResetter(this);
	}

	/**
	 * Example: stored 240x320, new 320x240 matches neither dimension, so rotationOk goes false and
	 * paint shows the rotation prompt instead of the menu.
	 */
	protected final void sizeChanged(int w, int h) {
		if (w == ((GameResources) null).screenWidth || h == ((GameResources) null).screenHeight) {
			((GameResources) null).rotationOk = true;
		} else
			((GameResources) null).rotationOk = false;
	}

	/**
	 * Scales every square to the shorter screen side: on 240x320 size is 240, giving 40x40 list
	 * squares, 120x120 large squares and a 40x40 overlay.
	 */
	public final void reset() {
		int i;
		try {
			int size;
			if (((GameResources) null).screenHeight > ((GameResources) null).screenWidth)
				size = ((GameResources) null).screenWidth;
			else
				size = ((GameResources) null).screenHeight;

			// Runs through itemCount inclusive so the extra sound-off square is loaded too; each
			// file is decoded twice, once per size.
			for (i = 0; i <= itemCount; i++) {
				squareImages[i] = ((GameResources) null).scaleImage(
						Image.createImage("/page2/square" + i + ".png"),
						size / itemCount, size / itemCount);
				largeSquares[i] = ((GameResources) null).scaleImage(
						Image.createImage("/page2/square" + i + ".png"),
						(int) (size * .5), (int) (size * .5));
			}

			highlightImage = ((GameResources) null).scaleImage(
					Image.createImage("/reusable/fade.png"), size / itemCount,
					size / itemCount);

			// Stretched to the full screen; paint draws it as the background in every state.
			gameImage = ((GameResources) null).scaleImage(
					Image.createImage("/page1/game.png"),
					((GameResources) null).screenWidth, ((GameResources) null).screenHeight);

			gameScreen.loadImages();

		} catch (IOException e) {
			// A failed load ends reset early, so images after it and gameScreen.loadImages are
			// skipped.
			e.printStackTrace();
		}
	}

	/**
	 * After this, reset must run again before the next paint or changeState, which read these
	 * images.
	 */
	public final void releaseImages() {
		for (int i = 0; i < ((LevelLocks) null).levelLimit; ++i) {
			squareImages[i] = null;
			largeSquares[i] = null;
		}
		highlightImage = null;
		gameImage = null;

		gameScreen.releaseImages();
	}

	/**
	 * Needs reset to have run, since it reads largeSquares[0]; also resets the game screen and
	 * sets the frame delay to 50 ms, which the splash timer divides by.
	 */
	public final void changeState(int next) {
		((GameResources) null).gameState = 0;
		state = next;
		selectedIndex = 0;
		// Parks the selector just off the right edge so update slides it in.
		cursorX = ((GameResources) null).screenWidth + largeSquares[0].getWidth() / 2;
		gameScreen.reset();

		((GameResources) null).frameDelayMs = 50;
		// Makes this canvas the visible screen of the midlet.
		Display.getDisplay(midlet).setCurrent(this);
	}

	protected final void paint(Graphics g) {
		if (((GameResources) null).rotationOk) {

			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.drawImage(gameImage, ((GameResources) null).screenWidth / 2, ((GameResources) null).screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);

			// The splash state (-1) shows only the background; every later state gets the fade
			// overlay on top.
			if (state >= 0) {
				g.drawImage(((GameResources) null).fadeImage, ((GameResources) null).screenWidth / 2,
						((GameResources) null).screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
			}
			if (state == 0) {
				// Uses the AdManager image when one is loaded, else the GameResources fallback; it
				// sits right of the list column, top-aligned, or vertically centred while the ad
				// slot is selected.
				if (((AdManager) null).adImage != null) {
					if (selectedIndex != itemCount) {
						g.drawImage(((AdManager) null).adImage, squareImages[0]
								.getWidth(), 0, Graphics.TOP
								| Graphics.LEFT);
					} else {
						g.drawImage(((AdManager) null).adImage, squareImages[0]
								.getWidth(), ((GameResources) null).screenHeight / 2,
								Graphics.LEFT | Graphics.VCENTER);
					}
				} else {
					if (selectedIndex != itemCount) {
						g.drawImage(((GameResources) null).adsImage, squareImages[0]
								.getWidth(), 0, Graphics.TOP
								| Graphics.LEFT);
					} else {
						g.drawImage(((GameResources) null).adsImage, squareImages[0]
								.getWidth(), ((GameResources) null).screenHeight / 2,
								Graphics.LEFT | Graphics.VCENTER);
					}
				}
				g.setColor(0xffffff);
				// Centres the list vertically: with 6 rows of 40 px, totalHeight is 120 and on a
				// 320 px screen rows start at y 40 and end at 280.
				int totalHeight = itemCount / 2 * squareImages[0].getHeight();

				if (itemCount % 2 != 0) {
					totalHeight += squareImages[0].getHeight() / 2;
				}
				int startY = ((GameResources) null).screenHeight / 2 - totalHeight;
				int startX = 0;

				// Drawing loop
				for (int i = 0; i < itemCount; i++) {
					// With sound off, row 2 shows the extra square at index itemCount instead of
					// its own.
					if (i == 2 && !((GameResources) null).soundOn) { // sound item
						g.drawImage(squareImages[itemCount], startX, startY, // Use silent
								// version
								Graphics.TOP | Graphics.LEFT);
					} else {
						g.drawImage(squareImages[i], startX, startY, Graphics.TOP
								| Graphics.LEFT);
					}

					// The overlay is drawn on every row except the selected one, leaving the
					// selection undimmed.
					if (selectedIndex != i) {
						g.drawImage(highlightImage, startX, startY, Graphics.TOP
								| Graphics.LEFT);
					}

					startY += squareImages[0].getHeight();
				}

				// No large square is shown while the ad slot is selected, since it has no square
				// of its own.
				if (selectedIndex != itemCount) {
					if (selectedIndex == 2 && !((GameResources) null).soundOn) { // sound item, silent version
						g.drawImage(largeSquares[itemCount], cursorX, 2
								* ((GameResources) null).buttonSize + ((GameResources) null).buttonImage.getHeight(), // Y position
								Graphics.TOP | Graphics.HCENTER);
					} else {
						g.drawImage(largeSquares[selectedIndex], cursorX, 2
								* ((GameResources) null).buttonSize + ((GameResources) null).buttonImage.getHeight(), // Y position
								Graphics.TOP | Graphics.HCENTER);
					}
				}

				// The button sits 2*buttonSize from the top and the large square directly under
				// it, both centred on cursorX so they slide together.
				g.drawImage(((GameResources) null).buttonImage, cursorX, 2
						* ((GameResources) null).buttonSize, Graphics.TOP | Graphics.HCENTER);

				// Draw Text
				g.setColor(0, 0, 0);
				g.setFont(((GameResources) null).menuFont);

				// Centres the label on cursorX horizontally and on the button image vertically.
				int textWidth = ((GameResources) null).menuFont
						.stringWidth(menuLabels[selectedIndex]);

				// The text is centered vertically on the label image
				g.drawString(
						menuLabels[selectedIndex],
						cursorX - textWidth / 2,
						2 * ((GameResources) null).buttonSize
						+ ((GameResources) null).buttonImage.getHeight()
						/ 2
						- ((GameResources) null).menuFont.getHeight() / 2, // Adjust for font height
						Graphics.TOP | Graphics.LEFT);

				//non menu states
			} else if (state == stateAbout) {
				// Each line is centred using menuFont's width and spaced by menuFont's height,
				// starting at the top edge.
				int y = 0;

				g.setColor(255, 255, 0);
				g.setFont(((GameResources) null).infoFont);
				// Name, version and vendor come from the application descriptor attributes through
				// getAppProperty.
				String name = aboutScreen.canvas.midlet.getAppProperty("MIDlet-Name");
				g.drawString(name,
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth(name)) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.setFont(((GameResources) null).infoFont);
				String version = aboutScreen.canvas.midlet.getAppProperty("MIDlet-Version");
				g.drawString("Version " + version,
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("Version " + version)) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 0);
				g.setFont(((GameResources) null).infoFont);
				String vendor = aboutScreen.canvas.midlet.getAppProperty("MIDlet-Vendor");
				g.drawString("By " + vendor,
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("By " + vendor)) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 0);
				g.setFont(((GameResources) null).infoFont);
				g.drawString("Support",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("Support")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.setFont(((GameResources) null).infoFont);
				g.drawString("support@games.example",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("support@games.example")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 0);
				g.setFont(((GameResources) null).infoFont);
				g.drawString("DISCLAIMER",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("DISCLAIMER")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.setFont(((GameResources) null).infoFont);
				g.drawString("This software is provided",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("This software is provided")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.setFont(((GameResources) null).infoFont);
				g.drawString("with no warranty of any kind.",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("with no warranty of any kind.")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.setFont(((GameResources) null).infoFont);
				g.drawString("We are not responsible for",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("We are not responsible for")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.setFont(((GameResources) null).infoFont);
				g.drawString("any damage caused.",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("any damage caused.")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.setFont(((GameResources) null).infoFont);
				g.drawString("For any query/copyright issue",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("For any query/copyright issue")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.setFont(((GameResources) null).infoFont);
				g.drawString("email support@games.example",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("email support@games.example")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
			} else if (state == stateControls) {
				// Same line layout as the about page: centred by menuFont width, stepping down by
				// menuFont height.
				int y = 0;

				//SHOWING HEADING IN CENTER
				g.setColor(255, 255, 0);

				g.setFont(((GameResources) null).infoFont);
				g.drawString("Controls",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("Controls")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.drawString("A) Swip Left/Right",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("A) Swip Left/Right")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.drawString("of screen to move.",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("of screen to move.")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.drawString("B) For Keypad press Left",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("B) For Keypad press Left")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.drawString("or Right to move.",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("or Right to move.")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.drawString("C) Swip Up or Press OK",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("C) Swip Up or Press OK")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.drawString("button to Jump.",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("button to Jump.")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.drawString("C) Collect Goodies to",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("C) Collect Goodies to")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.drawString("Unlock new Vehicle.",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("Unlock new Vehicle.")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
				y = y + ((GameResources) null).menuFont.getHeight();

				g.setColor(255, 255, 255);
				g.drawString("D) Don't Bump into Traffic.",
						(((GameResources) null).screenWidth - ((GameResources) null).menuFont
						.stringWidth("D) Don't Bump into Traffic.")) / 2, y,
						Graphics.TOP | Graphics.LEFT);
			} else if (state == stateCharacters) {
				// The game screen draws over the background and fade overlay already painted.
				gameScreen.paint(g);
			} else if (state == stateExit) {
			}

		} else {
			// Centres the prompt using the stored height as x extent and the stored width as y
			// extent, that is, with the recorded sizes swapped.
			g.setColor(0);
			g.fillRect(0, 0, getWidth(), getHeight());
			g.setColor(255, 255, 255);

			// Asks the user to rotate the device
			g.setFont(((GameResources) null).bigFont);
			g.drawString("PLEASE CHANGE ROTATION",
					(((GameResources) null).screenHeight - ((GameResources) null).bigFont
					.stringWidth("PLEASE CHANGE ROTATION")) / 2,
					(((GameResources) null).screenWidth - ((GameResources) null).bigFont
					.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);

		}
	}

	/**
	 * Only navigation happens on press; selection waits for release in keyReleased. Nothing reacts
	 * while rotationOk is false.
	 */
	protected final void keyPressed(int key) {
		if (((GameResources) null).rotationOk) {
			if (state == stateMenu) {
				// raw key codes: -2 down, -1 up
				switch (key) {
					// Example: down from 6 wraps to 0, up from 0 wraps to 6, so the ad slot is
					// reachable between the last and first rows.
					case -2 -> moveSelection(itemCount, 0, 1); // wrap around
					case -1 -> moveSelection(0, itemCount, -1); // wrap around
				}
			} else if (state == stateCharacters) {
				gameScreen.onKeyPressed(key);
			}
		}
	}

	/**
	 * In the about and controls states any released key closes the page, not just select.
	 */
	protected final void keyReleased(int key) {
		if (((GameResources) null).rotationOk) {
			if (state == stateMenu) {
				switch (key) {
					case -5 -> activateSelection(); // select key
				}
			} else if (state == stateControls) {
				controlsScreen.close();
			} else if (state == stateAbout) {
				aboutScreen.close();
			} else if (state == stateCharacters) {
				gameScreen.onKeyReleased(key);
			}
		}
	}

	/**
	 * Row 2 only flips the sound flag and stays in the menu; paint then swaps the row's icon.
	 */
	private void activateSelection() {
		if (selectedIndex == 0) {
			state = stateCharacters;
		} else if (selectedIndex == 1) {
			midlet.full();
			state = stateControls;
		} else if (selectedIndex == 2) {
			((GameResources) null).toggleSound();
		} else if (selectedIndex == 3) {
			midlet.full();
			state = stateAbout;
		} else if (selectedIndex == 4) {
			midlet.exitApp();
		} else if (selectedIndex == 5) {
			try {
				// Any failure is dropped and the menu stays as it was.
				midlet.platformRequest("https://www.facebook.com/pages/Example-Studio/000000000000000");
			} catch (Exception ex) {
			}
		} else if (selectedIndex == 6) {
			midlet.Advertisement();

		}
	}

	protected final void pointerPressed(int x, int y) {
	}

	/**
	 * Taps act on release only; pointerPressed and pointerDragged do nothing.
	 */
	protected final void pointerReleased(int x, int y) {
		if (((GameResources) null).rotationOk) {
			if (state == stateMenu) {
				// Repeats paint's layout so hit areas line up with the drawn rows; both must
				// change together.
				int totalHeight = itemCount / 2 * squareImages[0].getHeight();

				if (itemCount % 2 != 0) {
					totalHeight += squareImages[0].getHeight() / 2;
				}
				int startY = ((GameResources) null).screenHeight / 2 - totalHeight;

				//updating cursor postion
				for (int i = 0; i < itemCount; i++) {
					if (x < squareImages[0].getWidth()) {
						// Bounds are strict, so a tap exactly on a row edge selects nothing.
						if (startY < y
								&& startY + squareImages[0].getHeight() > y) {
							selectedIndex = i;
							// Parking the cursor off screen means the same tap cannot also land on
							// the large square checked below.
							cursorX = ((GameResources) null).screenWidth + largeSquares[0]
									.getWidth()
									/ 2;
						}
					}
					startY += squareImages[0].getHeight();
				}

				// Pressed on large square
				if (x > cursorX - largeSquares[0].getWidth() / 2
						&& x < cursorX + largeSquares[0].getWidth() / 2) {
					// Hit box of the large square: its width around cursorX, from the bottom of
					// the button down by its height.
					if (y > 2 * ((GameResources) null).buttonSize
							+ ((GameResources) null).buttonImage.getHeight()
							&& y < 2 * ((GameResources) null).buttonSize
							+ ((GameResources) null).buttonImage.getHeight() + largeSquares[0].getHeight()) {
						activateSelection();
						return;
					}
				}
				//pressed on ad image
				if (((AdManager) null).adImage != null) {
					// Any tap right of the list column and above the ad image's bottom opens the
					// advertisement.
					if (x > squareImages[0].getWidth() && y < ((AdManager) null).adImage.getHeight()) {
						midlet.Advertisement();
						return;
					}
				} else if (x > squareImages[0].getWidth() && y < ((GameResources) null).adsImage.getHeight()) {
					midlet.Advertisement();
					return;
				}

			} else if (state == stateAbout) {
				aboutScreen.closeOnTap();
			} else if (state == stateControls) {
				controlsScreen.closeOnTap();
			} else if (state == stateCharacters) {
				gameScreen.pointerPressed(x, y);
			}
		}
	}

	protected final void pointerDragged(int x, int y) {

	}

	/**
	 * Wraps to replaceWith when at matchIndex, else steps by direction; every move restarts the
	 * slide-in animation.
	 */
	private void moveSelection(int matchIndex, int replaceWith, int direction) {
		if (selectedIndex == matchIndex) {
			selectedIndex = replaceWith;
		} else {
			selectedIndex += direction;
		}
		cursorX = ((GameResources) null).screenWidth + largeSquares[0].getWidth() / 2;
	}

	/**
	 * Each call is one tick; outside the splash, menu, about and controls states it only repaints.
	 */
	public final void update() {
		if (((GameResources) null).rotationOk) {
			if (state == -1) {
				// At 50 ms per tick this is 60 ticks, so the splash lasts about 3 seconds before
				// the menu opens.
				int ticksPerFrame = 3000 / ((GameResources) null).frameDelayMs;
				if (waitTicks >= ticksPerFrame) {
					state = stateMenu;
				} else {
					waitTicks++;
				}
			} else if (state == stateMenu) {

				//Updating cursor
				if (cursorX > squareImages[0].getWidth() + (((GameResources) null).screenWidth - squareImages[0]
						.getWidth()) / 2) {
					// Steps left by 2% of the width until reaching the centre of the area right of
					// the list: on 240 px wide it moves 4 px per tick from 300 to 140.
					cursorX -= (int) (0.02 * ((GameResources) null).screenWidth);
				}
			} else if (state == stateAbout) {

				if (cursorX > squareImages[0].getWidth() + (((GameResources) null).screenWidth - squareImages[0]
						.getWidth()) / 2) {
					cursorX -= (int) (0.02 * ((GameResources) null).screenWidth);
				}
			} else if (state == stateControls) {

				if (cursorX > squareImages[0].getWidth() + (((GameResources) null).screenWidth - squareImages[0]
						.getWidth()) / 2) {
					cursorX -= (int) (0.02 * ((GameResources) null).screenWidth);
				}
			} else if (state == stateCharacters) {
				gameScreen.update();
			}
		}
		// serviceRepaints blocks until the pending paint completes, so each tick's frame is drawn
		// before update returns.
		repaint(); // schedule this screen for later paint
		serviceRepaints();
	}

}
