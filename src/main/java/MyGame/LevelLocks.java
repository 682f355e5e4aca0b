/*
 * Keeps per-level unlock flags (1 unlocked, 0 locked) in a static array, mirrored to the settings
 * store under "level_lock" plus the index; on load, level 0 is always unlocked.
 */
package MyGame;

public final class LevelLocks {
	public static int levelCount = 2, currentLevel = 0,
			locks[] = new int[levelCount], levelLimit = 3;

	public static void unlockLevel(final int level) {
		final int nextLevel = level + 1;
		// Unlocking after the last level does nothing; with two levels, only finishing level 0
		// stores a flag.
		if (nextLevel < levelCount) {
			locks[nextLevel] = 1;

			SettingsStore.putString("level_lock"
					+ nextLevel, "1");
		}
	}

	public static void setCurrentLevel(final int level) {
		currentLevel = level;
	}

	public static void loadLocks() {
		for (int i = 0; i < levelCount; i++) {
			final String value = SettingsStore
					.getString("level_lock" + i)
					.trim();

			if (i == 0) {
				locks[i] = 1;
			} else if (value.equals("1")) {
				try {
					locks[i] = 1;
				} catch (final Exception ex) {
					// don't care
				}
			} else {
				locks[i] = 0;
			}
		}
	}
}
