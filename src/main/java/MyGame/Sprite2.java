package MyGame;

import javax.microedition.lcdui.Image;

public final class Sprite2 {
    public Sprite2(GameView canvas) {
    }

    public int col, row , frame;
    public Image image;

}
