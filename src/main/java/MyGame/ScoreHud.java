/*
 * Draws the in-game score and coin counter and persists the high score and coin total through the
 * settings store. loadImages must run before resetLayout, which reads the image heights to centre
 * the animated coin sprite, and both must run before draw. Score, high score and coins are static,
 * so they outlive any one instance. addScore and addCoins update them per event and write changes
 * straight to storage, and addCoins also drives level unlocks, revive availability and game speed.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ScoreHud {
	private int spriteRows = 1, spriteCols = 6, hudX,
			spriteY, frameTimer, frameDelay;

	private static int speedLimit = 20;

	private Sprite coinSprite;

	private Image coinIcon, buttonImage;

	private GameCanvas game;

	private static int score, highScore;

	public static int coins, baseSpeed = 60;

	private int frameSequence[] = new int[] { 0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0 };

	public ScoreHud(final GameCanvas g) {
		game = g;
	}

	public final void loadImages() {
		try {
			final String filename = "/reusable/button.png";
			final Image createdImage = Image.createImage(filename);
			// The score button is wide enough for eight big-font digits and 1.5 font heights tall.
			final int width = GameResources.bigFont
					.stringWidth("10000000");
			final double heightScaleFactor = 1.5;
			final int height = (int) (GameResources.bigFont
					.getHeight() * (heightScaleFactor));
			final Image scaledImage = GameResources
					.scaleImage(createdImage, width, height);
			buttonImage = scaledImage;
		} catch (final IOException cannotLoadHudImage) {
			cannotLoadHudImage.printStackTrace();
		}

		Image spriteSheet = null;
		// Frames are squares whose side is 9.5% of screen width in portrait or 7.375% of screen
		// height in landscape, and the sheet is scaled to six of them in a row; e.g. a 240-wide
		// portrait screen gives 22-pixel frames and a 132x22 sheet.
		double spriteScale = 0.095;
		try {
			if (GameResources.screenHeight < GameResources.screenWidth) {
				spriteScale = 0.07375;
				spriteSheet = GameResources
						.scaleImage(Image.createImage("/page3/play/goodies.png"),
								(int) ((spriteScale)
										* (GameResources.screenHeight))
										* (spriteCols),
								(int) ((spriteScale)
										* (GameResources.screenHeight))
										* (spriteRows));
			} else {
				spriteSheet = GameResources.scaleImage(Image
						.createImage("/page3/play/goodies.png"), (int) ((spriteScale)
						* (GameResources.screenWidth))
						* (spriteCols), (int) ((spriteScale)
						* (GameResources.screenWidth))
						* (spriteRows));
			}
		} catch (final IOException cannotLoadCoinSprite) {
			cannotLoadCoinSprite.printStackTrace();
		}
		// Dividing the sheet by the six-by-one grid recovers the square frame size chosen above.
		coinSprite = new Sprite(spriteSheet, spriteSheet.getWidth()
				/ (spriteCols), spriteSheet.getHeight()
				/ (spriteRows));

		try {
			final String filename = "/reusable/button.png";
			final Image image = Image.createImage(filename);
			final String characters = "                    ";
			// The coin panel spans twenty big-font spaces and gets the same 1.5-height scaling as
			// the button.
			final int width = GameResources.bigFont
					.stringWidth(characters);
			final double heightScaleFactor = 1.5;
			final int height = (int) (GameResources.bigFont
					.getHeight() * (heightScaleFactor));
			final Image scaledCoinIcon = GameResources
					.scaleImage(image, width, height);
			coinIcon = scaledCoinIcon;
		} catch (final IOException cannotLoadCoinIcon) {
			cannotLoadCoinIcon.printStackTrace();
		}
	}

	public final void resetLayout() {
		highScore = 0;

		loadHighScore();

		loadCoins();

		hudX = 0;
		// This offset centres the coin sprite vertically within the coin panel.
		spriteY = coinIcon.getHeight() / 2 - coinSprite.getHeight()
				/ 2;

		coinSprite.setFrameSequence(frameSequence);

		frameTimer = 0;

		// Coin animation period in addScore calls is 200 divided by the frame delay, e.g. 3 at the
		// 60 ms base; it is fixed here and is not recomputed when the delay changes.
		frameDelay = 200 / GameResources.frameDelayMs;
	}

	public final void draw(final Graphics g) {
		g.drawImage(buttonImage, GameResources.screenWidth,
				0, Graphics.TOP | Graphics.RIGHT);

		g.setColor(0, 0, 0);
		g.setFont(GameResources.smallFont);

		final String smallText = score + "";
		// The score is right-aligned at the top-right corner and centred on the coin panel's
		// height rather than the button's.
		g.drawString(smallText, GameResources.screenWidth, coinIcon
				.getHeight()
				/ 2 - GameResources.smallFont.getHeight() / 2,
				Graphics.TOP | Graphics.RIGHT);

		g.drawImage(coinIcon, 0, 0, Graphics.LEFT | Graphics.TOP);

		// The coin count starts just right of the sprite, which sits at the left edge.
		g.drawString("X" + coins, coinSprite.getWidth(),
				coinIcon.getHeight() / 2
						- GameResources.smallFont.getHeight() / 2,
				Graphics.LEFT | Graphics.TOP);

		coinSprite.setPosition(0, spriteY);

		coinSprite.paint(g);
	}

	public final void addScore() {
		score++;

		// The high score is saved on every point that beats it, not only at game end.
		if (score > highScore) {
			highScore = score;

			SettingsStore.putString("highScoreTime", ""
					+ highScore);
		}

		// The coin sprite steps forward once every frameDelay calls, so it animates with scoring
		// rather than with elapsed time.
		frameTimer++;

		if (frameTimer == frameDelay) {
			coinSprite.nextFrame();

			frameTimer = 0;
		}
	}

	public static void loadHighScore() {
		final String highScoreStr = SettingsStore
				.getString("highScoreTime").trim();
		if (highScoreStr == null || highScoreStr == "") {
			final int defaultHighScore = 0;
			highScore = defaultHighScore;
		} else {
			// Stored text must be a decimal integer, or parseInt throws NumberFormatException.
			highScore = Integer.parseInt(highScoreStr);
		}
	}

	public final void addCoins(final int coinAmount) {
		// Each call adds one coin and saves the new total immediately.
		coins++;

		SettingsStore.putString("highScoreCoin", ""
				+ coins);

		// Every 10000th coin unlocks the next level, stops music id 1 and switches to the
		// game-over screen.
		if (coins % 10000 == 0) {
			LevelLocks.unlockLevel(LevelLocks.currentLevel);

			final int musicTrackId = 1;
			game.sound.stop(musicTrackId);

			GameCanvas.currentScreen = GameCanvas.gameOverScreen;
		}

		// With 50 or more coins, a pickup while the play screen's jumpFlag is set makes a revive
		// available.
		final boolean shouldGiveBonus = coins >= 50
				&& game.playScreen.jumpFlag;
		if (shouldGiveBonus) {
			game.playScreen.reviveAvailable = true;
		}

		// Every 100th coin cuts the frame delay by 10 ms while it is at least 20, so from 60 it
		// steps 50, 40, 30, 20 and finally 10.
		final boolean shouldIncreaseSpeed = coins % 100 == 0
				&& GameResources.frameDelayMs >= speedLimit;
		if (shouldIncreaseSpeed) {
			GameResources.frameDelayMs -= 10;
		}
	}

	public static void loadCoins() {
		final String storedValue = SettingsStore.getString(
				"highScoreCoin").trim();
		if (storedValue == null || storedValue == "") {
			final int defaultValue = 0;
			coins = defaultValue;
		} else {
			coins = Integer.parseInt(storedValue);
		}
	}

	public static void saveCoins() {
		SettingsStore.putString("highScoreCoin", "" + coins);
	}

	public static void resetScore() {
		score = 0;
	}

	public static void resetStats() {
		// Restores the frame delay to baseSpeed, undoing every speed-up.
		GameResources.frameDelayMs = baseSpeed;
	}

	public static void adjustSpeed() {
		// Unlike addCoins, this never goes below 20: from 60 it steps 50, 40, 30, 20 and then
		// holds.
		if (GameResources.frameDelayMs - 10 >= speedLimit) {
			GameResources.frameDelayMs -= 10;
		}
	}

}
