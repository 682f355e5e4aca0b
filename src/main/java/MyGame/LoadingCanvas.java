/*
 * Full-screen canvas that paints a centred loading message on black. GameLoop reads its scrollPos
 * and the static savedState and nextState.
 */
package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class LoadingCanvas extends Canvas {

    midMain midlet;

    public static int savedState, nextState;
    int scrollPos = 10;

    public LoadingCanvas(midMain midlet) {
        this.midlet = midlet;
        this.setFullScreenMode(true);

        // Records the state active when this canvas is built; GameLoop checks it before resetting
        // the game canvas.
        savedState = GameResources.gameState;
    }

    public final void paint(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, GameResources.screenWidth, GameResources.screenHeight);

        g.setColor(255, 255, 255);
        g.setFont(GameResources.titleFont);
        String st = new String("Loading Assets..");
        g.drawString(st, (GameResources.screenWidth - GameResources.titleFont.stringWidth(st)) / 2, (GameResources.screenHeight - GameResources.titleFont.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);
    }
}
