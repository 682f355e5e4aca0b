/*
 * Checks that with no sound line a run still pauses and resumes, adds a coin for a goodie, crashes
 * within 3000 frames and reaches the game-over screen within 100 more.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// run by its own surefire execution, in a JVM that finds no sound line
public class SilentTest {

	@Test
	public void withNoSoundLineTheGameStartsAndARunPausesCollectsAndEndsSilently() throws Exception {
		final GameCanvas canvas = Game.start().gameCanvas;
		final PlayScreen play = Game.play(0);
		Game.press(canvas, -6);
		assertEquals(GameCanvas.pauseScreen, GameCanvas.currentScreen);
		Game.press(canvas, -5);
		Game.tick(10);
		final int coins = ScoreHud.coins;
		Game.goodieOnRunner();
		Game.tick(1);
		assertEquals(coins + 1, ScoreHud.coins);
		assertTrue(Game.tickUntil(() -> Player.state == play.player.deadState, 3000));
		assertTrue(Game.tickUntil(() -> GameCanvas.currentScreen == GameCanvas.gameOverScreen, 100));
	}
}
