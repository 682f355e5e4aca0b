/*
 * MIDlet entry point that creates the menu, game and loading canvases only when the start
 * interstitial calls back into constructorMainApp() and startMainApp(). Until then those fields
 * stay null. On the first start, startApp() builds the interstitial. On later starts it asks the
 * interstitial to show the screen that pauseApp() saved. Button size, images, sound and the
 * canvases are set up in that order.
 */
package MyGame;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class midMain extends MIDlet implements GameLifecycle {
	// the ad service's zone and app ids: placeholders, no ad is served here
	private static final String zoneId = "0000", appId = "0000";

	public MenuCanvas canvas;

	public GameCanvas gameCanvas;

	public LoadingCanvas loading;

	public SoundPlayer sound;

	private InterstitialAd interstitialAd;

	private Displayable resumeScreen;

	protected final void startApp() {
		if (interstitialAd == null) {
			// the start ad calls constructorMainApp() and startMainApp()
			interstitialAd = new InterstitialAd(this, zoneId);
		} else {
			resumeMainApp();
		}
	}

	protected final void pauseApp() {
		// Saved so that resumeMainApp() can hand the same screen back to the interstitial when the
		// platform restarts the MIDlet.
		resumeScreen = Display.getDisplay(this).getCurrent();
		sound.stop(1);
	}

	protected final void destroyApp(final boolean unconditional) {
	}

	public final void constructorMainApp() {
		canvas = new MenuCanvas(this);

		if (GameResources.screenHeight < GameResources.screenWidth) {
			// In landscape the button size is one eighth of the height: at 320x240 it is 30.
			GameResources.buttonSize = (int) (0.125 * GameResources.screenHeight);
		} else {
			GameResources.buttonSize = (int) (0.16666666666666663 * GameResources.screenWidth);
		}
		GameResources.loadImages();

		sound = new SoundPlayer(this);
		// The sound player must exist before the game canvas, whose constructor copies
		// midlet.sound.
		gameCanvas = new GameCanvas(this);
		loading = new LoadingCanvas(this);

		new AdManager(this, appId);
	}

	public final void startMainApp() {
		new GameLoop(canvas, gameCanvas, loading);

		showLoading(GameResources.stateIdle, -1);
	}

	public final void resumeMainApp() {
		interstitialAd.showScreen(resumeScreen);
	}

	// the loading screen, then nextState of the menu canvas
	public final void showLoading(final int savedState, final int nextState) {
		LoadingCanvas.savedState = savedState;
		LoadingCanvas.nextState = nextState;
		loading.scrollPos = GameResources.screenWidth / 4;

		Display.getDisplay(this).setCurrent(loading);
		GameResources.gameState = GameResources.stateScroll;
	}

	/**
	 * The screen saved here is the one resumeMainApp() passes to showScreen() once the mid-game ad
	 * returns.
	 */
	public final void full() {
		resumeScreen = Display.getDisplay(this).getCurrent();

		interstitialAd.showAtMiddle();
	}

	public final void exitApp() {
		interstitialAd.showAtEnd();
	}

	public final void Advertisement() {
		try {
			// Any failure to open the page is dropped, so the game goes on as it was.
			platformRequest(AdCanvas.adUrl);
		} catch (final Exception ex) {
			// don't care
		}
	}
}
