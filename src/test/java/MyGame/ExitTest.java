/*
 * Moves four items down from the menu's first item, selects, and waits until the emulator's
 * current MIDlet is no longer this one.
 */
package MyGame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitInTheMenuEndsTheMidletAfterItsEndAd() throws Exception {
		final midMain midlet = Game.start();
		for (int i = 0; i < 4; i++) {
			Game.press(midlet.canvas, -2);
		}
		Game.press(midlet.canvas, -5);
		Game.waitFor(() -> MIDletBridge.getCurrentMIDlet() != midlet);
	}
}
