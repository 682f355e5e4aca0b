/*
 * Runs the game on its own thread, calling update() on the menu or the game canvas depending on
 * GameResources.gameState, then sleeping frameDelayMs before the next tick. In the scroll state it
 * watches LoadingCanvas.scrollPos, resets the game canvas and switches it to
 * LoadingCanvas.nextState. A tick counter pauses play and calls full() at a fixed interval.
 */
package MyGame;

public final class GameLoop implements Runnable {

    private MenuCanvas menu;
    private GameCanvas canvas;
    private LoadingCanvas loading;
    private int sleepCounter = 0;

    public GameLoop(MenuCanvas menu, GameCanvas canvas, LoadingCanvas loading) {
        this.menu = menu;
        this.canvas = canvas;
        this.loading = loading;
        // This is set before the thread starts because run() divides by frameDelayMs, and a zero
        // value would throw ArithmeticException.
        GameResources.frameDelayMs = 100;
        sleepCounter = 0;
        // The loop starts as soon as the object is built, and the fields are assigned first so
        // run() sees them set.
        Thread t = new Thread(this);
        t.start();
    }

    public final void run() {
        while (true) {
            if (GameResources.gameState == GameResources.stateIdle) {
                this.menu.update();
            } else if (GameResources.gameState == GameResources.statePlay) {
                this.canvas.update();
            } else if (GameResources.gameState == GameResources.stateScroll) {
                // Both checks test for equality, so they fire only when scrollPos lands exactly on
                // these values. Reaching a quarter of the width resets the canvas and sets
                // scrollPos to width - 20, so the second check also fires in the same tick.
                if (loading.scrollPos == (int)(GameResources.screenWidth / 4)) {
                    loading.scrollPos = (int)(GameResources.screenWidth / 2);

                    if (LoadingCanvas.savedState == GameResources.stateIdle) {
                        loading.midlet.canvas.reset();
                    }
                    else if (LoadingCanvas.savedState == GameResources.statePlay) {
                        loading.midlet.canvas.reset();
                    }
                    loading.scrollPos = GameResources.screenWidth - 20;
                }
                if (loading.scrollPos == (GameResources.screenWidth - 20)) {
                    // Scrolled Full!
                    if (LoadingCanvas.savedState == GameResources.stateIdle) {
                        loading.midlet.canvas.changeState(LoadingCanvas.nextState);
                    }
                    else if (LoadingCanvas.savedState == GameResources.statePlay) {
                        loading.midlet.canvas.changeState(LoadingCanvas.nextState);
                    }
                    loading.scrollPos = 10;
                }
            }

            // every 90000 / frameDelayMs ticks: pause a run, stop the music and call full()
            int sleepTime = 90000 / GameResources.frameDelayMs;
            // With frameDelayMs at 100, sleepTime is 900. The counter climbs from 0 to 900, so the
            // block runs once every 901 ticks, which is about 90 seconds plus update time.
            if (sleepCounter >= sleepTime) {
                sleepCounter = 0;
                if (GameCanvas.currentScreen == GameCanvas.playingScreen) {
                    GameCanvas.currentScreen = GameCanvas.pauseScreen;
                    canvas.game.sound.stop(1);
                }
                canvas.game.full();
            }
            else {
                sleepCounter++;
            }
            try {
                Thread.sleep(GameResources.frameDelayMs);
            }
            catch (Exception e) {
            }
        }
    }
}
