/*
 * Drives the main menu of the one shared MIDlet with key presses and releases and pointer
 * releases. The tests check the state it ends in, pixels of its painted frame and the page
 * requests the host records. choose() returns the menu to its first item each time, so positions
 * count from there. One step up reaches the ad item, two up a social page, three down About, two
 * down Sound, and none Play.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
	private static midMain midlet;

	private static MenuCanvas menu;

	@BeforeClass
	public static void startGame() throws Exception {
		midlet = Game.start();
		menu = midlet.canvas;
	}

	private static void choose(final int moves, final int key) {
		menu.changeState(MenuCanvas.stateMenu);
		for (int i = 0; i < moves; i++) {
			Game.press(menu, key);
		}
		Game.press(menu, -5);
	}

	@Test
	public void startsThroughTheSplashIntoTheMenuWithTheBundledBanner() throws Exception {
		assertTrue(Game.splashSeen);
		assertSame(menu, Game.firstScreen);
		menu.changeState(MenuCanvas.stateMenu);
		assertNull(AdManager.adImage);
		// The banner sits just right of the first square image. One pixel past that width in the
		// top row must match the bundled ad image while no served ad image is set.
		final int squareWidth = ((Image[]) Game.field(menu, "squareImages"))[0].getWidth();
		assertEquals(Game.colour("/reusable/ads.png"), Game.pixel(g -> menu.paint(g), squareWidth + 1, 1));
	}

	@Test
	public void moreFunTheBannerAndFacebookAskTheHostToOpenTheirPages() throws Exception {
		choose(1, -1);
		Game.waitFor(() -> Game.requests.toString().contains(AdCanvas.adUrl));
		assertTrue(AdCanvas.adUrl.startsWith("http"));

		// The requests are cleared first so the earlier request cannot satisfy the next wait. A
		// release at the top-right corner is the banner's tap.
		Game.requests.clear();
		menu.changeState(MenuCanvas.stateMenu);
		menu.pointerReleased(GameResources.screenWidth - 2, 1);
		Game.waitFor(() -> Game.requests.toString().contains(AdCanvas.adUrl));

		choose(2, -1);
		Game.waitFor(() -> Game.requests.toString().contains("https://www.facebook.com/pages/"));
	}

	@Test
	public void aboutShowsTheJadPropertiesUntilAKeyOrATap() throws Exception {
		choose(3, -2);
		assertEquals(1, MenuCanvas.state);
		assertSame(menu, Display.getDisplay(midlet).getCurrent());
		assertEquals("MyGame 1.0 Example Studio", midlet.getAppProperty("MIDlet-Name") + " "
				+ midlet.getAppProperty("MIDlet-Version") + " " + midlet.getAppProperty("MIDlet-Vendor"));
		// About is painted once so that an exception there fails the test; the pixel itself is not
		// checked.
		Game.pixel(g -> menu.paint(g), 0, 0);
		Game.press(menu, -2);
		assertEquals(MenuCanvas.stateMenu, MenuCanvas.state);

		choose(3, -2);
		menu.pointerReleased(10, 10);
		assertEquals(MenuCanvas.stateMenu, MenuCanvas.state);
	}

	@Test
	public void bannerRefreshClearsAnAdThatIsNoLongerServed() throws Exception {
		// A fake 4x4 ad is set, and the periodic banner refresh must clear it, since each banner
		// load here calls clearAd().
		AdManager.adImage = Image.createImage(4, 4);
		Game.waitFor(() -> AdManager.adImage == null);
	}

	@Test
	public void playShowsTheCharactersWithTheGirlLockedAndASoftKeyGoesBack() throws Exception {
		choose(0, -2);
		assertEquals(MenuCanvas.stateCharacters, MenuCanvas.state);
		// The boy starts unlocked (1) and the girl locked (0), so selecting the girl leaves the
		// character screen up.
		assertEquals(1, LevelLocks.locks[0]);
		assertEquals(0, LevelLocks.locks[1]);

		Game.press(menu, -2);
		Game.press(menu, -5);
		assertEquals(MenuCanvas.stateCharacters, MenuCanvas.state);
		assertSame(menu, Display.getDisplay(midlet).getCurrent());

		Game.press(menu, -7);
		assertEquals(MenuCanvas.stateMenu, MenuCanvas.state);
	}

	@Test
	public void theSoundItemTurnsTheSoundOffAndOn() throws Exception {
		// Sound is a toggle. The first choose turns it off, and a run then starts with its music
		// stopped. The second choose turns it back on. The test ends in the menu so that later
		// tests start from there.
		choose(2, -2);
		assertFalse(GameResources.soundOn);
		Game.play(0);
		assertFalse(Game.musicPlaying());

		choose(2, -2);
		assertTrue(GameResources.soundOn);
		Game.play(0);
		assertTrue(Game.musicPlaying());
		menu.changeState(MenuCanvas.stateMenu);
	}
}
