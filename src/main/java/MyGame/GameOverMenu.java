/*
 * Draws the game-over menu using the pause menu's square, large square and fade images, shifted by
 * one to skip the resume entry. Keys and taps move selectedIndex over itemCount + 1 positions, and
 * the last position is the advert. activate() restarts, exits through the loading transition, or
 * opens the advert. Each selection change puts centerX past the right edge, and update() slides
 * the preview and label button back in. The pause menu's images must be loaded before any method
 * here runs.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;

public final class GameOverMenu {
    private midMain game;
    private GameCanvas canvas;

    private int selectedIndex = 0;
    /**
     * Indexed by selectedIndex, which runs from 0 to itemCount, so the third label is reached only
     * as the extra position past the two drawn squares.
     */
    private static String[] labels = {
        "RESTART",
        "EXIT",
        "MORE FUN"
    };
    /**
     * Only itemCount squares are drawn, but selectedIndex may also equal itemCount, which is the
     * advert choice. centerX is the horizontal centre of the preview and the button.
     */
    private int itemCount = 2, centerX;

    public GameOverMenu(GameCanvas canvas) {
        this.canvas = canvas;
        this.game = canvas.game;
    }

    public final void resetSelection() {
        selectedIndex = 0;
        // Placing the centre half a large square past the screen width starts the preview fully
        // off the right edge.
        this.centerX = this.canvas.pauseMenu.largeSquareImages[0].getWidth() / 2 + GameResources.screenWidth;
    }

    protected final void paint(Graphics g) {
        g.drawImage(GameResources.fadeImage, GameResources.screenWidth / 2, GameResources.screenHeight / 2, 3);
        g.setColor(0xffffff);

        // This is half the column height, which centres the column vertically. With two items 80
        // high on a 320-high screen it is 80, so drawing starts at y 80.
        int menuHeight = canvas.pauseMenu.squareImages[0].getHeight() * (itemCount / 2);
        if ((itemCount % 2) != 0) {
            menuHeight += (this.canvas.pauseMenu.squareImages[0].getHeight() / 2);
        }

        int y = (GameResources.screenHeight / 2) - menuHeight;

        for (int i = 0; i < this.itemCount; i++) {
            // the pause menu's first square belongs to RESUME, so the entries are shifted by one
            g.drawImage(this.canvas.pauseMenu.squareImages[i + 1], 0, y, Graphics.TOP | Graphics.LEFT);

            if (this.selectedIndex != i) {
                g.drawImage(this.canvas.pauseMenu.fadeImage, 0, y, Graphics.TOP | Graphics.LEFT);
            }

            y += this.canvas.pauseMenu.squareImages[0].getHeight();
        }

        // The advert position has no preview square, and the advert banner then moves from the top
        // to the vertical centre.
        if (this.selectedIndex != itemCount) {
            g.drawImage(this.canvas.pauseMenu.largeSquareImages[selectedIndex + 1], centerX, (2 * GameResources.buttonSize) + GameResources.buttonImage.getHeight(), Graphics.TOP | Graphics.HCENTER);
        }

        g.drawImage(GameResources.buttonImage, centerX, (2 * GameResources.buttonSize), Graphics.TOP | Graphics.HCENTER);
        g.setColor(0x000000);
        g.setFont(GameResources.headerFont);
        g.drawString(labels[selectedIndex], centerX - GameResources.headerFont.stringWidth(labels[selectedIndex]) / 2, (2 * GameResources.buttonSize) + GameResources.buttonImage.getHeight() / 2 - GameResources.headerFont.getHeight() / 2, Graphics.TOP | Graphics.LEFT);

        // ad banner, falling back to the bundled ads image
        if (AdManager.adImage != null) {
            if (this.selectedIndex != itemCount) {
                g.drawImage(AdManager.adImage, this.canvas.pauseMenu.squareImages[0].getWidth(), 0, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(AdManager.adImage, this.canvas.pauseMenu.squareImages[0].getWidth(), GameResources.screenHeight / 2, Graphics.VCENTER | Graphics.LEFT);
            }
        } else {
            if (this.selectedIndex != itemCount) {
                g.drawImage(GameResources.adsImage, this.canvas.pauseMenu.squareImages[0].getWidth(), 0, Graphics.TOP | Graphics.LEFT);
            } else {
                g.drawImage(GameResources.adsImage, this.canvas.pauseMenu.squareImages[0].getWidth(), GameResources.screenHeight / 2, Graphics.VCENTER | Graphics.LEFT);
            }
        }
    }

    public final void onKeyPressed(int keyCode) {
        // -5 activates the current entry, -2 and -1 step forward and back with wrap-around, and
        // the other listed codes are ignored.
        switch (keyCode) {
            case -7:
                return;
            case -6:
                return;
            case -5:
                activate();
                break;
            case -4:
                return;
            case -3:
                return;
            case -2:
                //if selected is last, change to first else keep incrementing
                moveSelection(this.itemCount, 0, 1);
                return;
            case -1:
                //if selected is first, change to last else keep decrementing
                moveSelection(0, this.itemCount, -1);
                return;
            default:
                break;
        }
    }

    /**
     * Dispatches on selectedIndex: 0 restarts play, 1 calls showLoading with stateIdle and
     * MenuCanvas.stateCharacters, and 2, equal to itemCount, opens the advert.
     */
    private void activate() {
        // menu option activated
        if (this.selectedIndex == 0) {
            // restart
            this.canvas.changeState(GameCanvas.playingScreen);
        } else if (this.selectedIndex == 1) {//exit
            this.canvas.game.showLoading(GameResources.stateIdle, MenuCanvas.stateCharacters);
        } else if (this.selectedIndex == 2) {//more fun
            this.canvas.Advertisement();
        }
    }

    protected final void pointerPressed(int x, int y) {
        // Uses the same column layout as paint() so that taps line up with the drawn squares.
        int menuHeight = canvas.pauseMenu.squareImages[0].getHeight() * (itemCount / 2);
        if ((itemCount % 2) != 0) {
            menuHeight += (this.canvas.pauseMenu.squareImages[0].getHeight() / 2);
        }

        int yPos = (GameResources.screenHeight / 2) - menuHeight;

        //get which item is clicked from the game menu
        for (int i = 0; i < this.itemCount; i++) {
            // The strict comparisons leave square edges unhit. A tap here only selects an entry;
            // it does not activate it.
            if (x < this.canvas.pauseMenu.squareImages[0].getWidth() && yPos < y && yPos + this.canvas.pauseMenu.squareImages[0].getHeight() > y) {
                this.selectedIndex = i;
                // Resetting centerX puts the button's left edge at the screen width, so a tap that
                // just selected an entry cannot also pass the button test below.
                this.centerX = this.canvas.pauseMenu.largeSquareImages[0].getWidth() / 2 + GameResources.screenWidth;
            }
            yPos += this.canvas.pauseMenu.squareImages[0].getHeight();
        }

        // The hit box is the large square's width around centerX and its height centred on the
        // screen.
        if (x > this.centerX - this.canvas.pauseMenu.largeSquareImages[0].getWidth() / 2 && x < this.centerX + this.canvas.pauseMenu.largeSquareImages[0].getWidth() / 2 && y > ((GameResources.screenHeight - this.canvas.pauseMenu.largeSquareImages[0].getHeight()) / 2) && y < ((GameResources.screenHeight + this.canvas.pauseMenu.largeSquareImages[0].getHeight()) / 2)) {
            //button pressed
            this.activate();
            return;
        }

        if (AdManager.adImage != null) {
            // A tap anywhere right of the column and above the banner's height opens the advert.
            if (x > this.canvas.pauseMenu.squareImages[0].getWidth() && y < AdManager.adImage.getHeight()) {
                this.canvas.Advertisement();
                return;
            }
        } else {
            if (x > this.canvas.pauseMenu.squareImages[0].getWidth() && y < GameResources.adsImage.getHeight()) {
                this.canvas.Advertisement();
                return;
            }
        }
    }

    private void moveSelection(int moveCondition, int defaultPos, int alter) {
        // moveCondition is the boundary that wraps. With itemCount 2, moving forward goes 0, 1, 2,
        // 0 and moving back goes 0, 2, 1, 0.
        if (this.selectedIndex == moveCondition) {
            this.selectedIndex = defaultPos;
        } else {
            this.selectedIndex += alter;
        }
        this.centerX = this.canvas.pauseMenu.largeSquareImages[0].getWidth() / 2 + GameResources.screenWidth;
    }

    public final void update() {
        // slide the preview image in from the right edge
        if (this.centerX > this.canvas.pauseMenu.squareImages[0].getWidth() + (GameResources.screenWidth - this.canvas.pauseMenu.squareImages[0].getWidth()) / 2) {
            this.centerX -= (int) (GameResources.screenWidth * 0.02);
        }
    }
}
