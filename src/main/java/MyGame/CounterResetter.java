/*
 * Both methods return the menu canvas to state 0 through its shared static field.
 */
package MyGame;

public final class CounterResetter {
	MenuCanvas canvas;

	public CounterResetter(final MenuCanvas g) {
		canvas = g;
	}

	public final void close() {
		MenuCanvas.state = 0;
	}

	public final void closeOnTap() {
		MenuCanvas.state = 0;
	}
}
