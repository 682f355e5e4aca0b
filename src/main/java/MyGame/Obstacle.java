/*
 * Holds one obstacle's lane, sprite and canvas; speed is static and shared by every obstacle.
 */
package MyGame;

import javax.microedition.lcdui.game.Sprite;

public final class Obstacle {
	public static int speed;

	public GameCanvas game;

	public int lane;

	public Sprite sprite;

	public Obstacle(final int lane, final GameCanvas game) {
		this.game = game;

		this.lane = lane;
	}

}
