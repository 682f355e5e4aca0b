/*
 * Holds a sprite's position, speed and image as public fields.
 */
package MyGame;

import javax.microedition.lcdui.Image;

public final class Sprite2 {
    public Sprite2(GameCanvas canvas) {
    }

    public int x, y, speed;
    public Image image;

}
