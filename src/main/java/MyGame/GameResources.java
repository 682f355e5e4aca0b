/*
 * Holds the game's shared static state: screen size, state codes, frame delay, sound flag, fonts
 * and common images. It also provides helpers to scale images, pick random numbers and flip the
 * sound flag. loadImages() sizes the shared images from the screen, so screenWidth, screenHeight,
 * buttonSize and headerFont must be set before it runs.
 */
package MyGame;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameResources {

    //global images
    public static Image buttonImage, backImage, fadeImage, adsImage;

    //global booleans
    public static boolean soundOn = true, rotationOk = true;

    //global ints
    public static int buttonSize, frameDelayMs;

    // bilinear resize with alpha-weighted colour averaging
    public static Image scaleImage(Image image, int newWidth, int newHeight) {
        // Works in fixed point with 4 fractional bits. Each target pixel's centre maps to a source
        // position, and the up to four nearest source pixels are blended by their fractional
        // distances.
        int srcPixels[] = new int[image.getHeight() * image.getWidth()];
        image.getRGB(srcPixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        int dstPixels[] = new int[newWidth * newHeight];
        int size = image.getWidth();
        // source positions of each target column in 1/16 pixel steps
        int xPos[] = new int[newWidth];
        // size - 1 << 4 parses as (size - 1) << 4, the last source pixel position in sixteenths.
        int maxPos = size - 1 << 4;
        for (int x = 0; x < newWidth; x++) {
            // ((2x+1)*size*8)/newWidth is the target pixel centre in source sixteenths, and
            // subtracting 8 shifts it to sample-centre coordinates. Shrinking width 4 to 2 gives 8
            // and 40, that is 0.5 and 2.5, so the outputs blend pixels 0,1 and 2,3 equally.
            xPos[x] = (((x << 1) + 1) * size << 3) / newWidth - 8;
            // Clamping covers upscaling, where the first centres go negative, and keeps the second
            // sample inside the row.
            if (xPos[x] < 0) {
                xPos[x] = 0;
            } else if (xPos[x] > maxPos) {
                xPos[x] = maxPos;
            }
        }

        size = image.getHeight();
        int yPos[] = new int[newHeight];
        maxPos = size - 1 << 4;
        for (int y = 0; y < newHeight; y++) {
            yPos[y] = (((y << 1) + 1) * size << 3) / newHeight - 8;
            if (yPos[y] < 0) {
                yPos[y] = 0;
            } else if (yPos[y] > maxPos) {
                yPos[y] = maxPos;
            }
        }

        int srcX[] = new int[2];
        int srcY[] = new int[2];
        int weightX[] = new int[2];
        int weightY[] = new int[2];
        for (int y = 0; y < newHeight; y++) {
            srcY[0] = yPos[y] >>> 4;
            weightY[1] = yPos[y] & 0xf;
            weightY[0] = 0x10 - weightY[1];
            // A zero fraction uses a single source row, so at the clamped maximum no row past the
            // end is read.
            srcY[1] = weightY[1] != 0 ? srcY[0] + 1 : srcY[0];
            for (int x = 0; x < newWidth; x++) {
                srcX[0] = xPos[x] >>> 4;
                weightX[1] = xPos[x] & 0xf;
                weightX[0] = 0x10 - weightX[1];
                srcX[1] = weightX[1] != 0 ? srcX[0] + 1 : srcX[0];
                int totalWeight = 0;
                int alphaSum = 0;
                int alpha = 0;
                int red = 0;
                int green = 0;
                int blue = 0;
                for (int row = 0; row < 2; row++) {
                    if (weightY[row] != 0)
                        for (int col = 0; col < 2; col++) {
                            if (weightX[col] != 0) {
                                // The four weights always sum to 256.
                                int weight = weightX[col] * weightY[row];
                                totalWeight += weight;
                                int pixel = srcPixels[srcX[col] + srcY[row] * image.getWidth()];
                                int pixelAlpha = pixel >>> 24;
                                // Transparent samples add weight but no colour, so they lower
                                // alpha without darkening the colour.
                                if (pixelAlpha != 0) {
                                    int alphaWeighted = pixelAlpha * weight;
                                    alphaSum += alphaWeighted;
                                    // The largest total is 255 x 256 x 255, about 16.6 million,
                                    // which fits easily in an int.
                                    red += alphaWeighted * (pixel >>> 16 & 0xff);
                                    green += alphaWeighted * (pixel >>> 8 & 0xff);
                                    blue += alphaWeighted * (pixel & 0xff);
                                }
                            }
                        }

                }

                // Colour is divided by the alpha sum and alpha by the total weight. Blending
                // opaque red with a fully transparent pixel at equal weight gives alpha 127 and
                // red 255. When every sample is transparent, the pixel stays 0.
                if (alphaSum > 0) {
                    alpha = alphaSum / totalWeight;
                    red = red / alphaSum;
                    green = green / alphaSum;
                    blue = blue / alphaSum;
                }
                dstPixels[x + y * newWidth] = alpha << 24 | red << 16 | green << 8 | blue;
            }

        }

        return Image.createRGBImage(dstPixels, newWidth, newHeight, true);
    }

    public static int randomInRange(int i, int j) {
        int range = j - i;
        // j must exceed i, because equal bounds make % throw ArithmeticException. With 3 and 7,
        // nextInt() % 4 is -3..3, its absolute value is 0..3, and the result is 3..6.
        int k = new Random().nextInt() % range;
        if (k < 0)
            k = -k;
        return i + k;
    }

    public static void toggleSound() {
        if (soundOn)
            soundOn = false;
        else
            soundOn = true;
    }

    public static void loadImages() {
        try {
            Image numbersImage;
            // Number sheet cells are 5% of the shorter screen side. The button is twelve
            // header-font D widths plus two more wide and 1.5 font heights tall.
            if (GameResources.screenWidth < GameResources.screenHeight) {//portrait
                numbersImage = scaleImage(Image.createImage("/reusable/numbers.png"), (int)(GameResources.screenWidth * 0.05) * sheetCols, (int)(GameResources.screenWidth * 0.05) * sheetRows);
                buttonImage = scaleImage(Image.createImage("/reusable/button.png"), headerFont.stringWidth("DDDDDDDDDDDD") + 2 * headerFont.stringWidth("D"), (int)(headerFont.getHeight() * 1.5));
                backImage = scaleImage(Image.createImage("/reusable/back.png"), GameResources.buttonSize, GameResources.buttonSize);
            }
            else {//landscape
                numbersImage = scaleImage(Image.createImage("/reusable/numbers.png"), (int)(GameResources.screenHeight * 0.05) * sheetCols, (int)(GameResources.screenHeight * 0.05) * sheetRows);
                buttonImage = scaleImage(Image.createImage("/reusable/button.png"), headerFont.stringWidth("DDDDDDDDDDDD") + 2 * headerFont.stringWidth("D"), (int)(headerFont.getHeight() * 1.5));
                backImage = scaleImage(Image.createImage("/reusable/back.png"), GameResources.buttonSize, GameResources.buttonSize);
            }

            adsImage = scaleImage(Image.createImage("/reusable/ads.png"), GameResources.screenWidth - 2 * GameResources.buttonSize, GameResources.buttonSize);
            fadeImage = scaleImage(Image.createImage("/page2/fade.png"), GameResources.screenWidth, GameResources.screenHeight);

            new Sprite(numbersImage, numbersImage.getWidth() / sheetCols, numbersImage.getHeight() / sheetRows);
        }
        catch (IOException e) {
            return;
        }
    }

    //global fonts
    public static Font smallFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
            menuFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_MEDIUM),
            titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE),
            bigFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM),
            headerFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL),
            infoFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL),
            tinyFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_SMALL);

    //number sprites
    private static int sheetCols = 10, sheetRows = 1;

    public static int screenWidth, screenHeight;
    /**
     * gameState starts at 2, which equals stateScroll, so the game loop begins in the scroll
     * transition.
     */
    public static int gameState = 2, stateIdle = 0, statePlay = 1, stateScroll = 2;
}
