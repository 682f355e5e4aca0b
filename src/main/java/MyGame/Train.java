/*
 * Holds up to four goodie sprites cut from the play screen's goodies sheet and places them in a
 * lane. load must run after that image is set and before respawn, which reads sprites[0].
 */
package MyGame;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// a column of goodies coming down one lane
public final class Train {
	public GameCanvas game;

	public int x, y, speed, ticks, frameDelay, spriteCount = 4, activeCount;

	/**
	 * The array size comes from spriteCount's initial value of 4; changing spriteCount later does
	 * not resize it.
	 */
	public Sprite sprites[] = new Sprite[spriteCount];

	public int sequence[] = new int[] { 0, 1, 2, 3, 4, 5, 4, 3, 2, 1, 0 };

	public Train(final GameCanvas gameCanvas) {
		game = gameCanvas;
	}

	public final void load() {
		final PlayScreen playScreen = game.playScreen;
		final Image image = playScreen.goodiesImage;

		for (int i = 0; i < spriteCount; i++) {
			sprites[i] = new Sprite(image, image.getWidth() / playScreen.goodiesCols,
					image.getHeight() / playScreen.goodiesRows);
		}
	}

	public final void respawn() {
		final int laneWidth = GameResources.screenWidth / 3;

		x = GameResources.randomInRange(0, 3) * laneWidth
				+ (laneWidth - sprites[0].getWidth()) / 2;

		activeCount = GameResources.randomInRange(1, spriteCount + 1);
	}
}
