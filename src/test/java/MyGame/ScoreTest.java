/*
 * Checks how coins are kept across runs with the boy. Coins are stored under highScoreCoin. Fifty
 * coins buy the board, every hundred take time off the frame delay, and ten thousand unlock the
 * girl. runWithGoodie() sets the coins just below a threshold and drops one goodie on the runner,
 * so one frame crosses the threshold.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreTest {
	private static midMain midlet;

	private static GameCanvas canvas;

	@BeforeClass
	public static void startGame() throws Exception {
		midlet = Game.start();
		canvas = midlet.gameCanvas;
	}

	// a run whose runner has risen above the bottom bar, and a goodie falling on it
	private static PlayScreen runWithGoodie(final int coins) throws Exception {
		final PlayScreen play = Game.play(0);
		Game.tick(10);
		// Coins are set after ten frames and before the goodie falls, so only the pickup adds to
		// them.
		ScoreHud.coins = coins;
		Game.goodieOnRunner();
		Game.tick(1);
		return play;
	}

	private static int runnerColour(final Player runner) {
		return Game.pixel(runner.x + runner.runSprite.getWidth() / 2, runner.y + 2);
	}

	@Test
	public void coinsAreStoredAndANewRunOrStartBeginsWithThem() throws Exception {
		runWithGoodie(7);
		// 7 plus one goodie gives 8, stored as text. A new run reloads 8 even after the field has
		// been zeroed.
		assertEquals(8, ScoreHud.coins);
		assertEquals("8", SettingsStore.getString("highScoreCoin"));

		ScoreHud.coins = 0;
		Game.play(0);
		assertEquals(8, ScoreHud.coins);
	}

	@Test
	public void fiftyCoinsBuyTheBoardAndACrashOnItCostsOnlyTheBoard() throws Exception {
		final PlayScreen play = runWithGoodie(49);
		// 49 + 1 = 50 makes the board available, and its opaque button shows in the bottom-right
		// corner.
		assertTrue(play.reviveAvailable);
		final int width = GameResources.screenWidth, height = GameResources.screenHeight;
		assertEquals(Game.colour("/page3/play/opaquebutton.png"), Game.pixel(width - 1, height - 1));

		// The delay is raised to 40 before buying, and it must be back at baseSpeed once the board
		// ride ends.
		GameResources.frameDelayMs = 40;
		// The tap spends all 50 coins, stores 0 and shows smoke at the board rider's top centre.
		Game.tap(canvas, width - 1, height - 1);
		assertEquals(0, ScoreHud.coins);
		assertEquals("0", SettingsStore.getString("highScoreCoin"));
		assertFalse(play.jumpFlag);
		assertFalse(play.reviveAvailable);
		final Skater skater = (Skater) Game.field(play, "skater");
		assertEquals(Game.colour("/page3/play/smoke.png"),
				Game.pixel(skater.posX + skater.runSprite.getWidth() / 2, skater.posY + 1));

		// The ride ends by itself within 3000 frames while the run keeps going.
		assertTrue(Game.tickUntil(() -> play.jumpFlag, 3000));
		assertTrue(GameCanvas.running);
		assertEquals(ScoreHud.baseSpeed, GameResources.frameDelayMs);

		// With 60 + 1 = 61 coins, -7 buys the board by key and leaves 11.
		runWithGoodie(60);
		Game.press(canvas, -7);
		assertEquals(11, ScoreHud.coins);
		assertFalse(play.jumpFlag);
	}

	@Test
	public void everyHundredthCoinTakesTenMsOffTheFrameDelayDownToTen() throws Exception {
		final PlayScreen play = runWithGoodie(99);
		// 99 + 1 = 100 takes 10 ms off baseSpeed. Adding coins one at a time up to 1000 brings the
		// delay down to its floor of 10 ms, and a new run restores baseSpeed.
		assertEquals(ScoreHud.baseSpeed - 10, GameResources.frameDelayMs);
		while (ScoreHud.coins < 1000) {
			play.scoreHud.addCoins(1);
		}
		assertEquals(10, GameResources.frameDelayMs);

		Game.play(0);
		assertEquals(ScoreHud.baseSpeed, GameResources.frameDelayMs);
	}

	@Test
	public void theBoyRunsInHisSpritesAndTheGirlInHersOnceTenThousandCoinsUnlockHer() throws Exception {
		assertEquals(Game.colour("/page3/play/player1.png"), runnerColour(Game.play(0).player));

		// 9999 + 1 reaches 10000, which unlocks the girl and ends the run on the game-over screen
		// with the music stopped.
		runWithGoodie(9999);
		assertEquals(1, LevelLocks.locks[1]);
		assertEquals(GameCanvas.gameOverScreen, GameCanvas.currentScreen);
		assertFalse(Game.musicPlaying());

		// the locks are read back from the record store when the menu loads
		LevelLocks.locks[1] = 0;
		// Down then select on game over returns to the character choice.
		Game.press(canvas, -2);
		Game.press(canvas, -5);
		Game.waitFor(() -> MenuCanvas.state == MenuCanvas.stateCharacters && Display.getDisplay(midlet).getCurrent() == midlet.canvas);
		assertEquals(1, LevelLocks.locks[1]);

		// a tap on her choice, once it has slid in
		final Object choice = Game.field(midlet.canvas, "gameScreen");
		// Waits until the column has slid in, so that the button is under the tap.
		Game.waitFor(() -> (Integer) Game.field(choice, "centerX") <= GameResources.screenWidth / 2);
		final int height = GameResources.buttonImage.getHeight();
		// Half a button below the middle falls inside the second choice, whose top sits at the
		// screen's middle.
		midlet.canvas.pointerReleased(GameResources.screenWidth / 2, GameResources.screenHeight / 2 + height / 2);
		// freeze() waits for the run the tap started, then idles the game loop.
		final PlayScreen play = Game.freeze();
		assertEquals(1, LevelLocks.currentLevel);
		assertSame(canvas, Display.getDisplay(midlet).getCurrent());
		assertEquals(Game.colour("/page3/play/playergirl1.png"), runnerColour(play.player));
	}
}
