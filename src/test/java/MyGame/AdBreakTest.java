/*
 * Checks that a run left alone long enough switches to the pause menu with its music stopped while
 * the game canvas stays on screen. The test sleeps 80 seconds, then polls for up to 20 more.
 */
package MyGame;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class AdBreakTest {

	@Test
	public void everyNinetySecondsAFullScreenAdPutsARunningGameInThePauseMenu() throws Exception {
		final midMain midlet = Game.start();
		Game.play(0);
		assertTrue(Game.musicPlaying());
		Thread.sleep(80000);
		Game.waitFor(() -> GameCanvas.currentScreen == GameCanvas.pauseScreen);
		assertFalse(Game.musicPlaying());
		assertSame(midlet.gameCanvas, Display.getDisplay(midlet).getCurrent());
	}
}
