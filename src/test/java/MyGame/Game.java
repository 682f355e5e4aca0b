package MyGame;

import java.lang.reflect.Field;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.PlayerListener;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

// Runs the MIDlet in MicroEmulator with no window, one per JVM, and drives it as a user does.
final class Game {
	static midMain midlet;

	static boolean splashSeen;

	static Displayable firstScreen;

	// the pages the MIDlet asked the host to open
	static final Vector<String> requests = new Vector<String>();

	// the sounds that played to their end
	static final Vector<javax.microedition.media.Player> played = new Vector<javax.microedition.media.Player>();

	static midMain start() throws Exception {
		// MicroEmulator starts once per JVM. Every later call returns the same MIDlet, so the test
		// classes share its static state.
		if (midlet == null) {
			// Registered before the start so that no request the MIDlet makes is missed.
			Message.addListener((level, title, text, error) -> requests.add(text));
			Headless.main(new String[] { "--usesystemclassloader", "--propertiesjad", "MyGame.jad", "MyGame.midMain" });
			waitFor(() -> {
				// Latched with |= because the splash may show between two polls and be gone by the
				// next.
				splashSeen |= MenuCanvas.state == -1 && MIDletBridge.getCurrentMIDlet() instanceof midMain
						&& Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() instanceof MenuCanvas;
				return MenuCanvas.state == 0;
			});
			midlet = (midMain) MIDletBridge.getCurrentMIDlet();
			firstScreen = Display.getDisplay(midlet).getCurrent();
			for (String name : new String[] { "goodiePlayer", "enemyHitPlayer" }) {
				// Skipped when the player is null, as in a JVM with no sound line.
				if (sound(name) != null) {
					sound(name).addPlayerListener((player, event, data) -> played.add(player));
				}
			}
		}
		return midlet;
	}

	static void waitFor(final BooleanSupplier condition) throws InterruptedException {
		// Polls every 20 ms for up to 1000 tries, about 20 seconds, then checks once more.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
		if (!condition.getAsBoolean()) {
			throw new AssertionError("timed out");
		}
	}

	static Object field(final Object owner, final String name) {
		try {
			// getDeclaredField finds only fields declared in the object's own class, not inherited
			// ones.
			final Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (final ReflectiveOperationException ex) {
			throw new AssertionError(ex);
		}
	}

	static javax.microedition.media.Player sound(final String name) {
		return (javax.microedition.media.Player) field(midlet.sound, name);
	}

	static boolean musicPlaying() {
		return sound("musicPlayer").getState() == javax.microedition.media.Player.STARTED;
	}

	static void press(final MenuCanvas canvas, final int key) {
		// Both halves are sent because the menus start on release.
		canvas.keyPressed(key);
		canvas.keyReleased(key);
	}

	static void press(final GameCanvas canvas, final int key) {
		canvas.keyPressed(key);
		canvas.keyReleased(key);
	}

	static void tap(final GameCanvas canvas, final int x, final int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	// the character choice as EXIT reaches it, then a run with that character
	static PlayScreen play(final int level) throws Exception {
		midlet.canvas.changeState(MenuCanvas.stateCharacters);
		// With two choices, one down-move reaches the other from either side.
		if (LevelLocks.currentLevel != level) {
			press(midlet.canvas, -2);
		}
		press(midlet.canvas, -5);
		return freeze();
	}

	static PlayScreen freeze() throws InterruptedException {
		// the game loop runs the run: the runner rises above the bottom bar
		final Player runner = midlet.gameCanvas.playScreen.player;
		waitFor(() -> runner.y < GameResources.screenHeight - runner.runSprite.getHeight());
		// the test drives the frames from here: the game loop idles
		GameResources.gameState = -1;
		// Lets a frame already under way finish before the test drives frames itself.
		Thread.sleep(200);
		return midlet.gameCanvas.playScreen;
	}

	// frames as the game loop runs them
	static void tick(final int frames) {
		for (int i = 0; i < frames; i++) {
			midlet.gameCanvas.update();
		}
	}

	static boolean tickUntil(final BooleanSupplier condition, final int frames) {
		for (int i = 0; i < frames && !condition.getAsBoolean(); i++) {
			midlet.gameCanvas.update();
		}
		return condition.getAsBoolean();
	}

	// a goodie column put where the runner is, as it comes down in the next frame
	static Train goodieOnRunner() {
		final PlayScreen play = midlet.gameCanvas.playScreen;
		final Train train = ((Train[]) field(play, "trains"))[0];
		train.x = play.player.x;
		// One speed above the runner, so the next frame's fall lands it on the runner. Only the
		// first sprite stays visible, so at most one goodie counts.
		train.y = play.player.y - train.speed;
		for (int i = 0; i < train.spriteCount; i++) {
			train.sprites[i].setVisible(i == 0);
		}
		return train;
	}

	// what the game canvas shows at x, y
	static int pixel(final int x, final int y) {
		return pixel(g -> midlet.gameCanvas.paint(g), x, y);
	}

	static int pixel(final Consumer<Graphics> paint, final int x, final int y) {
		// Paints into an off-screen image, so the result does not depend on what the display
		// shows.
		final Image screen = Image.createImage(GameResources.screenWidth, GameResources.screenHeight);
		paint.accept(screen.getGraphics());
		return rgb(screen, x, y);
	}

	static int colour(final String png) throws Exception {
		return rgb(Image.createImage(png), 0, 0);
	}

	private static int rgb(final Image image, final int x, final int y) {
		final int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		// Drops the alpha byte so the result compares with colours read from PNGs.
		return pixel[0] & 0xffffff;
	}
}
