package MyGame;

public final class CounterResetter {
	MenuCanvas target;

	public CounterResetter(final MenuCanvas g) {
		target = g;
	}

	public final void resetCounter() {
		MenuCanvas.aboutScreen = 0;
	}

	public final void clearCounter() {
		MenuCanvas.aboutScreen = 0;
	}
}
