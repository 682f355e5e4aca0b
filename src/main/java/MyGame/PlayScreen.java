/*
 * Runs the in-game screen of a lane runner. loadResources scales and builds the sprites for the
 * current level, and resetGame places them and starts play. update advances scrolling, collectible
 * columns, the obstacle row and timers once per tick. render draws the frame and also does the
 * collision checks that collect items, kill the runner or knock it off the skateboard. Input
 * handlers turn keys, taps and upward swipes into lane moves, jumps, pause states, revives and
 * menu exits. jumpFlag decides whether the on-foot Player or the skateboard Skater is drawn and
 * tested, and loadResources must run before resetGame and again after releaseResources.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class PlayScreen {

    private GameCanvas game;
    private Sprite2 background;
    private Skater skater;
    public Player player;
    /**
     * Number of obstacle lanes; it sizes obstacles and is the loop bound for counts and each
     * three-entry lanePatterns row.
     */
    private int laneCount;
    /**
     * One obstacle per lane at x = 0, W/3 and 2W/3; all share the y held in laneIndex and scroll
     * together.
     */
    private Obstacle[] obstacles;
    public int trainCount;
    /**
     * Columns of collectible sprites; each Train stacks its sprites upward from its y, and
     * activeCount of them are drawn and tested.
     */
    private Train[] trains;
    public ScoreHud scoreHud;
    public Image pauseImage;
    /**
     * Per-lane counters shared by all instances, set to three zeros in the static block and zeroed
     * again by resetGame.
     */
    private static int[] counts;
    public Image trainImage;
    /**
     * Frame grid of trainImage, one row by three columns; obstacles cut their frames from it, so
     * lane i can show frame i.
     */
    public int trainRows;
    public int trainCols;
    /**
     * Frame grid of goodiesImage, one row by six columns.
     */
    public int goodiesRows;
    public int goodiesCols;
    public Image goodiesImage;
    private Image gameOverImage;
    /**
     * Centre point for the game-over image, which render draws with HCENTER|VCENTER (3) anchoring.
     */
    private int startX;
    private int startY;
    /**
     * Ticks counted after the game stops running, until the switch to the game-over screen.
     */
    private int idleTicks;
    private Image smokeSprite;
    /**
     * Three-frame smoke animation shown over the skater while crashed is true.
     */
    private Sprite smokeSpriteAnim;
    private int smokeRows;
    private int smokeCols;
    /**
     * Frame sequence 0, 1, 2 given to the smoke animation in resetGame.
     */
    private int[] laneOffsets;
    /**
     * frameTicks counts up to frameInterval, which is 300 ms expressed in ticks, before the smoke
     * steps one frame.
     */
    private int frameTicks;
    private int frameInterval;
    /**
     * Copy of the skater's position taken on each render, used to place the smoke.
     */
    private int playerX;
    private int playerY;
    /**
     * While true, render draws smoke; update clears it once flashTicks reaches flashDuration.
     */
    private boolean crashed;
    private int flashTicks;
    private int flashDuration;
    private Image opaqueButton;
    /**
     * Anchor of the revive button: x is the screen width and the button is drawn TOP|RIGHT (24),
     * so it sits flush with the right edge, one button height above the bottom.
     */
    private int floorX;
    private int floorY;
    /**
     * When true, render shows the revive button, and tapping it or releasing key -7 spends 50
     * coins to flip jumpFlag.
     */
    public boolean reviveAvailable;
    /**
     * Counts revives taken from the current offer; any value above zero withdraws the offer and
     * resets to 0.
     */
    private int tapCount;
    // true while on foot, false while riding the skateboard
    public boolean jumpFlag = true;
    /**
     * Seven obstacle layouts, one row per wave and one entry per lane, where 1 shows that lane's
     * obstacle. Every row has at least one 1, so each wave blocks a lane, and the last row blocks
     * all three.
     */
    private int[][] lanePatterns;
    /**
     * Shared y coordinate of the obstacle row; it starts above the screen and grows by
     * Obstacle.speed each tick.
     */
    private int laneIndex;
    /**
     * 0 before the first reset, 2 while playing, and 1 or 3 while paused with the top or bottom ad
     * strip highlighted by render.
     */
    private int state;
    private int stateMax;
    /**
     * Index of the lanePatterns row used by the current obstacle wave.
     */
    private int scrollOffset;
    /**
     * Set only by changeState; while true, update does nothing at all, including the idle
     * countdown.
     */
    private boolean paused;

    /**
     * Steps state with wraparound: if it equals currentState it jumps to nextState, otherwise it
     * shifts by direction. With the calls in handleKeyPressed, key -2 goes 1 to 2 to 3 to 1 and
     * key -1 goes 3 to 2 to 1 to 3. Any state but 2 pauses update and stops sound 1; state 2
     * resumes and plays it again.
     */
    private void changeState(int currentState, int nextState, int direction) {
        if (state == currentState) {
            state = nextState;
        } else {
            state += direction;
        }
        if (state != 2) {
            paused = true;
            skater.game.sound.stop(1);
        } else {
            paused = false;
            skater.game.sound.play(1);
        }
    }

    /**
     * Builds only the fixed tables and child objects; no images exist yet, so loadResources must
     * run before any sprite is touched.
     */
    public PlayScreen(GameCanvas mGameCanvas) {
        laneCount = 3;
        state = 0;
        stateMax = 3;
        obstacles = new Obstacle[laneCount];
        trainCount = 6;
        trains = new Train[trainCount];
        trainRows = 1;
        trainCols = 3;
        goodiesRows = 1;
        goodiesCols = 6;
        smokeCols = 3;
        smokeRows = 1;
        laneOffsets = new int[] {
            0, 1, 2
        };
        lanePatterns = new int[][] {
            {
                0,
                1,
                0
            },
            {
                0,
                0,
                1
            },
            {
                1,
                0,
                0
            },
            {
                0,
                1,
                1
            },
            {
                1,
                0,
                1
            },
            {
                1,
                1,
                0
            },
            {
                1,
                1,
                1
            }
        };

        game = mGameCanvas;
        background = new Sprite2(mGameCanvas);
        player = new Player(mGameCanvas);

        scoreHud = new ScoreHud(mGameCanvas);
        skater = new Skater(mGameCanvas);
        // Initial obstacle y, a quarter screen above the top; placeObstacles replaces it before
        // play.
        laneIndex = -(GameResources.screenHeight / 4);
        obstacles[0] = new Obstacle(0, mGameCanvas);
        // Lane x positions split the width in thirds, e.g. W = 240 gives 0, 80 and 160.
        obstacles[1] = new Obstacle(GameResources.screenWidth / 3, mGameCanvas);
        obstacles[2] = new Obstacle(2 * GameResources.screenWidth / 3, mGameCanvas);
        for (int i = 0; i < trainCount; i++) {
            trains[i] = new Train(mGameCanvas);
        }
    }

    /**
     * Loads and scales the images for the current level. Each sprite sheet is scaled so one frame
     * is a square a quarter of the height wide in landscape, or a third of the width in portrait,
     * multiplied by the grid's columns and rows. It is then cut into frames by dividing the sheet
     * back by the same grid. If an image fails to load, the trace is printed and the variable
     * stays null, so the following getWidth call throws.
     */
    public void loadResources() {
        try {
            // The background is scaled to exactly one screen, which the three stacked copies in
            // render and the wrap in update rely on.
            background.image = GameResources.scaleImage(Image.createImage("/page3/play/bg.png"), GameResources.screenWidth, GameResources.screenHeight);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Levels 0 and 1 pick different sheet files; any other level leaves the player's run, alt
        // and dead sprites as they were.
        if (LevelLocks.currentLevel == 0) {
            Image runImage = null;
            try {
                // Example: a 320x240 landscape screen gives square frames of (int)(0.25 * 240) =
                // 60 px, so a run sheet is 60 * runCols by 60 * runRows pixels.
                if (GameResources.screenHeight < GameResources.screenWidth) {
                    runImage = GameResources.scaleImage(Image.createImage("/page3/play/player1.png"),
                        (int) (0.25 * GameResources.screenHeight) * player.runCols,
                        (int) (0.25 * GameResources.screenHeight) * player.runRows);
                } else {
                    runImage = GameResources.scaleImage(Image.createImage("/page3/play/player1.png"),
                        (int) (0.3333333333333333 * GameResources.screenWidth) * player.runCols,
                        (int) (0.3333333333333333 * GameResources.screenWidth) * player.runRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.runSprite = new Sprite(runImage, runImage.getWidth() / player.runCols, runImage.getHeight() / player.runRows);
            player.runSprite.setFrameSequence(player.runSequence);
            Image altImage = null;
            try {
                if (GameResources.screenHeight < GameResources.screenWidth) {
                    altImage = GameResources.scaleImage(Image.createImage("/page3/play/player2.png"),
                        (int) (0.25 * GameResources.screenHeight) * player.altCols,
                        (int) (0.25 * GameResources.screenHeight) * player.altRows);
                } else {
                    altImage = GameResources.scaleImage(Image.createImage("/page3/play/player2.png"),
                        (int) (0.3333333333333333 * GameResources.screenWidth) * player.altCols,
                        (int) (0.3333333333333333 * GameResources.screenWidth) * player.altRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.altSprite = new Sprite(altImage, altImage.getWidth() / player.altCols, altImage.getHeight() / player.altRows);
            Image deadImage = null;
            try {
                if (GameResources.screenHeight < GameResources.screenWidth) {
                    deadImage = GameResources.scaleImage(Image.createImage("/page3/play/playerdead.png"),
                        (int) (0.25 * GameResources.screenHeight) * player.deadCols,
                        (int) (0.25 * GameResources.screenHeight) * player.deadRows);
                } else {
                    deadImage = GameResources.scaleImage(Image.createImage("/page3/play/playerdead.png"),
                        (int) (0.3333333333333333 * GameResources.screenWidth) * player.deadCols,
                        (int) (0.3333333333333333 * GameResources.screenWidth) * player.deadRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.deadSprite = new Sprite(deadImage, deadImage.getWidth() / player.deadCols, deadImage.getHeight() / player.deadRows);
            player.deadSprite.setFrameSequence(player.deadSequence);
        } else if (LevelLocks.currentLevel == 1) {
            Image runImage = null;
            try {
                if (GameResources.screenHeight < GameResources.screenWidth) {
                    runImage = GameResources.scaleImage(Image.createImage("/page3/play/playergirl1.png"),
                        (int) (0.25 * GameResources.screenHeight) * player.runCols,
                        (int) (0.25 * GameResources.screenHeight) * player.runRows);
                } else {
                    runImage = GameResources.scaleImage(Image.createImage("/page3/play/playergirl1.png"),
                        (int) (0.3333333333333333 * GameResources.screenWidth) * player.runCols,
                        (int) (0.3333333333333333 * GameResources.screenWidth) * player.runRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.runSprite = new Sprite(runImage, runImage.getWidth() / player.runCols, runImage.getHeight() / player.runRows);
            player.runSprite.setFrameSequence(player.runSequence);
            Image altImage = null;
            try {
                if (GameResources.screenHeight < GameResources.screenWidth) {
                    altImage = GameResources.scaleImage(Image.createImage("/page3/play/playergirl2.png"),
                        (int) (0.25 * GameResources.screenHeight) * player.altCols,
                        (int) (0.25 * GameResources.screenHeight) * player.altRows);
                } else {
                    altImage = GameResources.scaleImage(Image.createImage("/page3/play/playergirl2.png"),
                        (int) (0.3333333333333333 * GameResources.screenWidth) * player.altCols,
                        (int) (0.3333333333333333 * GameResources.screenWidth) * player.altRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.altSprite = new Sprite(altImage, altImage.getWidth() / player.altCols, altImage.getHeight() / player.altRows);
            Image deadImage = null;
            try {
                if (GameResources.screenHeight < GameResources.screenWidth) {
                    deadImage = GameResources.scaleImage(Image.createImage("/page3/play/playergirldead.png"),
                        (int) (0.25 * GameResources.screenHeight) * player.deadCols,
                        (int) (0.25 * GameResources.screenHeight) * player.deadRows);
                } else {
                    deadImage = GameResources.scaleImage(Image.createImage("/page3/play/playergirldead.png"),
                        (int) (0.3333333333333333 * GameResources.screenWidth) * player.deadCols,
                        (int) (0.3333333333333333 * GameResources.screenWidth) * player.deadRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.deadSprite = new Sprite(deadImage, deadImage.getWidth() / player.deadCols, deadImage.getHeight() / player.deadRows);
            player.deadSprite.setFrameSequence(player.deadSequence);
        }
        Image glowImage = null;
        try {
            if (GameResources.screenHeight < GameResources.screenWidth) {
                // The glow sheet name is built from the level number, so each level needs its own
                // glow file.
                glowImage = GameResources.scaleImage(Image.createImage("/page3/play/glow" + LevelLocks.currentLevel + ".png"),
                    (int) (0.25 * GameResources.screenHeight) * player.glowCols,
                    (int) (0.25 * GameResources.screenHeight) * player.glowRows);
            } else {
                glowImage = GameResources.scaleImage(Image.createImage("/page3/play/glow" + LevelLocks.currentLevel + ".png"),
                    (int) (0.3333333333333333 * GameResources.screenWidth) * player.glowCols,
                    (int) (0.3333333333333333 * GameResources.screenWidth) * player.glowRows);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.glowSprite = new Sprite(glowImage, glowImage.getWidth() / player.glowCols, glowImage.getHeight() / player.glowRows);
        scoreHud.loadImages();
        // Skateboard sheets follow the same per-level choice and sizing as the player sheets.
        if (LevelLocks.currentLevel == 0) {
            Image boardImage = null;
            try {
                if (GameResources.screenHeight < GameResources.screenWidth) {
                    boardImage = GameResources.scaleImage(Image.createImage("/page3/play/playerskateboard.png"),
                        (int) (0.25 * GameResources.screenHeight) * skater.boardCols,
                        (int) (0.25 * GameResources.screenHeight) * skater.boardRows);
                } else {
                    boardImage = GameResources.scaleImage(Image.createImage("/page3/play/playerskateboard.png"),
                        (int) (0.3333333333333333 * GameResources.screenWidth) * skater.boardCols,
                        (int) (0.3333333333333333 * GameResources.screenWidth) * skater.boardRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            skater.runSprite = new Sprite(boardImage, boardImage.getWidth() / skater.boardCols, boardImage.getHeight() / skater.boardRows);
            skater.runSprite.setFrameSequence(skater.runFrames);
            Image jumpImage = null;
            try {
                if (GameResources.screenHeight < GameResources.screenWidth) {
                    jumpImage = GameResources.scaleImage(Image.createImage("/page3/play/playerskatejump.png"),
                        (int) (0.25 * GameResources.screenHeight) * skater.jumpCols,
                        (int) (0.25 * GameResources.screenHeight) * skater.jumpRows);
                } else {
                    jumpImage = GameResources.scaleImage(Image.createImage("/page3/play/playerskatejump.png"),
                        (int) (0.3333333333333333 * GameResources.screenWidth) * skater.jumpCols,
                        (int) (0.3333333333333333 * GameResources.screenWidth) * skater.jumpRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            skater.turnSprite = new Sprite(jumpImage, jumpImage.getWidth() / skater.jumpCols, jumpImage.getHeight() / skater.jumpRows);
        } else if (LevelLocks.currentLevel == 1) {
            Image boardImage = null;
            try {
                if (GameResources.screenHeight < GameResources.screenWidth) {
                    boardImage = GameResources.scaleImage(Image.createImage("/page3/play/playergirlskateboard.png"),
                        (int) (0.25 * GameResources.screenHeight) * skater.boardCols,
                        (int) (0.25 * GameResources.screenHeight) * skater.boardRows);
                } else {
                    boardImage = GameResources.scaleImage(Image.createImage("/page3/play/playergirlskateboard.png"),
                        (int) (0.3333333333333333 * GameResources.screenWidth) * skater.boardCols,
                        (int) (0.3333333333333333 * GameResources.screenWidth) * skater.boardRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            skater.runSprite = new Sprite(boardImage, boardImage.getWidth() / skater.boardCols, boardImage.getHeight() / skater.boardRows);
            skater.runSprite.setFrameSequence(skater.runFrames);
            Image jumpImage = null;
            try {
                if (GameResources.screenHeight < GameResources.screenWidth) {
                    jumpImage = GameResources.scaleImage(Image.createImage("/page3/play/playergirlskatejump.png"),
                        (int) (0.25 * GameResources.screenHeight) * skater.jumpCols,
                        (int) (0.25 * GameResources.screenHeight) * skater.jumpRows);
                } else {
                    jumpImage = GameResources.scaleImage(Image.createImage("/page3/play/playergirlskatejump.png"),
                        (int) (0.3333333333333333 * GameResources.screenWidth) * skater.jumpCols,
                        (int) (0.3333333333333333 * GameResources.screenWidth) * skater.jumpRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            skater.turnSprite = new Sprite(jumpImage, jumpImage.getWidth() / skater.jumpCols, jumpImage.getHeight() / skater.jumpRows);
        }
        try {
            if (GameResources.screenHeight < GameResources.screenWidth) {
                pauseImage = GameResources.scaleImage(Image.createImage("/page3/play/pause.png"),
                    (int) (0.125 * GameResources.screenHeight),
                    (int) (0.125 * GameResources.screenHeight));
            } else {
                pauseImage = GameResources.scaleImage(Image.createImage("/page3/play/pause.png"),
                    (int) (0.16666666666666663 * GameResources.screenWidth),
                    (int) (0.16666666666666663 * GameResources.screenWidth));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The obstacle sheet is sized from the height in both orientations; at H = 240 each of
            // its three frames is 60 px square, giving a 180x60 sheet.
            trainImage = GameResources.scaleImage(Image.createImage("/page3/play/trains.png"), (int) (0.25 * GameResources.screenHeight) * trainCols, (int) (0.25 * GameResources.screenHeight) * trainRows);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (GameResources.screenHeight < GameResources.screenWidth) {
                // At H = 240 in landscape each goodies cell is (int)22.5 = 22 px, so the six-cell
                // sheet is 132x22.
                goodiesImage = GameResources.scaleImage(Image.createImage("/page3/play/goodies.png"), (int) (0.09375 * GameResources.screenHeight) * goodiesCols, (int) (0.09375 * GameResources.screenHeight) * goodiesRows);
            } else {
                goodiesImage = GameResources.scaleImage(Image.createImage("/page3/play/goodies.png"), (int) (0.125 * GameResources.screenWidth) * goodiesCols, (int) (0.125 * GameResources.screenWidth) * goodiesRows);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (GameResources.screenHeight < GameResources.screenWidth) {
                gameOverImage = GameResources.scaleImage(Image.createImage("/page3/play/gameover.png"),
                    (int) (0.46875 * GameResources.screenHeight),
                    (int) (0.46875 * GameResources.screenHeight));
            } else {
                gameOverImage = GameResources.scaleImage(Image.createImage("/page3/play/gameover.png"),
                    (int) (0.625 * GameResources.screenWidth),
                    (int) (0.625 * GameResources.screenWidth));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (GameResources.screenHeight < GameResources.screenWidth) {
                smokeSprite = GameResources.scaleImage(Image.createImage("/page3/play/smoke.png"), (int) (0.3125 * GameResources.screenHeight) * smokeCols, (int) (0.3125 * GameResources.screenHeight) * smokeRows);
            } else {
                smokeSprite = GameResources.scaleImage(Image.createImage("/page3/play/smoke.png"), (int) (0.4166666666666667 * GameResources.screenWidth) * smokeCols, (int) (0.4166666666666667 * GameResources.screenWidth) * smokeRows);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        smokeSpriteAnim = new Sprite(smokeSprite, smokeSprite.getWidth() / smokeCols, smokeSprite.getHeight() / smokeRows);
        // Each train builds its sprites here; resetGame later sets frame sequences on them, so
        // this must come first.
        for (int i = 0; i < trainCount; i++) {
            trains[i].load();
        }
        // Obstacles reach trainImage through their game's playScreen, so that field must already
        // point at a screen whose trainImage was loaded above.
        for (int i = 0; i < laneCount; i++) {
            Obstacle obstacle = obstacles[i];
            obstacle.sprite = new Sprite(obstacle.game.playScreen.trainImage,
                obstacle.game.playScreen.trainImage.getWidth() / obstacle.game.playScreen.trainCols,
                obstacle.game.playScreen.trainImage.getHeight() / obstacle.game.playScreen.trainRows);
        }
        // Revive button, the same size as the pause icon; its size sets floorY in resetGame and
        // its hit area in handlePointerReleased.
        try {
            if (GameResources.screenHeight < GameResources.screenWidth) {
                opaqueButton = GameResources.scaleImage(Image.createImage("/page3/play/opaquebutton.png"),
                    (int) (0.125 * GameResources.screenHeight),
                    (int) (0.125 * GameResources.screenHeight));
            } else {
                opaqueButton = GameResources.scaleImage(Image.createImage("/page3/play/opaquebutton.png"),
                    (int) (0.16666666666666663 * GameResources.screenWidth),
                    (int) (0.16666666666666663 * GameResources.screenWidth));
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Drops references to images and sprites so they can be garbage collected. After this, render
     * and resetGame need loadResources again. trainImage and goodiesImage are cleared through each
     * obstacle's and each train's game.playScreen.
     */
    public void releaseResources() {
        background.image = null;
        player.runSprite = null;
        player.deadSprite = null;
        player.glowSprite = null;
        skater.runSprite = null;
        for (int i = 0; i < laneCount; i++) {
            obstacles[i].game.playScreen.trainImage = null;
            obstacles[i].sprite = null;
        }
        for (int i = 0; i < trainCount; i++) {
            Train train = trains[i];
            train.game.playScreen.goodiesImage = null;
            for (int j = 0; j < train.spriteCount; j++) {
                train.sprites[j] = null;
            }
        }
    }

    /**
     * Starts a fresh run. It resets scrolling, player, skater, HUD, collectible columns,
     * obstacles, smoke and revive state, sets state 2 and starts sound 1. It needs loadResources
     * first, because it uses opaqueButton, smokeSpriteAnim and the obstacle and train sprites.
     */
    public void resetGame() {
        background.x = 0;
        background.y = 0;
        // Ground speed is a thirtieth of the height per tick, e.g. 8 px at H = 240; trains and
        // obstacles use the same value so everything scrolls together.
        background.speed = GameResources.screenHeight / 30;
        player.reset();
        scoreHud.resetLayout();
        // State 2 is the playing state; paused is not touched here, so it keeps whatever value
        // changeState last left.
        state = 2;
        skater.reset();
        idleTicks = 0;
        int[] staggeredY = new int[trainCount];
        for (int i = 0; i < trainCount; i++) {
            // Multiplication happens before the integer division. At H = 240 with six trains this
            // gives 0, -120, -240, -360, -480 and -600, spreading the columns over three screens
            // above the top.
            staggeredY[i] = i * (-3 * GameResources.screenHeight) / trainCount;
        }
        for (int i = 0; i < trainCount; i++) {
            Train train = trains[i];
            train.ticks = 0;
            // Ticks per animation frame for 300 ms, e.g. 6 when frameDelayMs is 50.
            train.frameDelay = 300 / GameResources.frameDelayMs;
            train.speed = GameResources.screenHeight / 30;
            train.y = staggeredY[i];
            train.respawn();
            for (int j = 0; j < train.spriteCount; j++) {
                train.sprites[j].setFrameSequence(train.sequence);
            }
        }
        for (int i = 0; i < laneCount; i++) {
            counts[i] = 0;
        }
        startX = GameResources.screenWidth / 2;
        startY = GameResources.screenHeight / 2;
        floorX = GameResources.screenWidth;
        // Bottom edge minus the button height puts the revive button's top-right corner one button
        // height above the bottom-right corner.
        floorY = GameResources.screenHeight - opaqueButton.getHeight();
        reviveAvailable = false;
        tapCount = 0;
        smokeSpriteAnim.setFrameSequence(laneOffsets);
        playerX = game.playScreen.skater.posX;
        playerY = game.playScreen.skater.posY;
        frameTicks = 0;
        frameInterval = 300 / GameResources.frameDelayMs;
        crashed = false;
        // Smoke lasts 500 ms in ticks, e.g. 10 at 50 ms. Starting flashTicks at that value means
        // update's equality check cannot fire again until a crash resets it to 0.
        flashDuration = 500 / GameResources.frameDelayMs;
        flashTicks = flashDuration;
        laneIndex = -GameResources.screenHeight;
        jumpFlag = true;
        // Replaces laneIndex with the first wave's start position and picks its layout.
        placeObstacles();
        ScoreHud.resetScore();
        ScoreHud.resetStats();
        skater.game.sound.play(1);
    }

    /**
     * Starts a new obstacle wave two obstacle heights above the top. It picks a lanePatterns row
     * at random and shows lane i's obstacle, with frame i, wherever that row has a 1. Example: row
     * 3, {0,1,1}, hides lane 0 and shows lanes 1 and 2.
     */
    private void placeObstacles() {
        laneIndex = -2 * obstacles[0].sprite.getHeight();
        scrollOffset = GameResources.randomInRange(0, 7);
        for (int i = 0; i < laneCount; i++) {
            if (lanePatterns[scrollOffset][i] == 1) {
                obstacles[i].sprite.setVisible(true);
                GameResources.randomInRange(0, 3);
                obstacles[i].sprite.setFrame(i);
            } else {
                obstacles[i].sprite.setVisible(false);
            }
            // Obstacle.speed is static and shared by all obstacles; it is set to the same H/30
            // used for the background.
            int speedIncrement = GameResources.screenHeight / 30;
            Obstacle.speed = speedIncrement;
        }
    }

    /**
     * Draws the frame in layers: background, collectible columns, obstacles, buttons, runner,
     * smoke, ad strips, HUD and game-over image. All collision handling happens here, so hits are
     * tested once per paint rather than in update.
     */
    public void render(Graphics g) {
        // Three copies stacked upward with TOP|LEFT (20) anchoring. For any y from 0 to 2H they
        // span from y - 2H to y + H, so the screen is always covered.
        g.drawImage(background.image, 0, background.y, 20);
        g.drawImage(background.image, 0, background.y - background.image.getHeight(), 20);
        g.drawImage(background.image, 0, background.y - 2 * background.image.getHeight(), 20);
        for (int j = 0; j < trainCount; j++) {
            Train train = trains[j];
            for (int m = 0; m < train.activeCount; m++) {
                // Sprite m of a column sits m sprite heights above the column's y, so the column
                // extends upward from y.
                train.sprites[m].setPosition(train.x, train.y - train.sprites[m].getHeight() * m);
                train.sprites[m].paint(g);
            }
            for (int m = 0; m < trains[j].activeCount; m++) {
                // On foot, the runner collects unless Player.state is the jump state; on the
                // skateboard any overlap collects. Collecting hides the sprite, restarts the glow
                // timer, adds one coin and plays sound 2. With pixel checks off, bounding boxes
                // decide, and a hidden sprite never collides, so each item counts once.
                if ((Player.state != game.playScreen.player.jumpState && jumpFlag && game.playScreen.player.runSprite.collidesWith(trains[j].sprites[m], false))
                    || (!jumpFlag && game.playScreen.skater.runSprite.collidesWith(trains[j].sprites[m], false))) {
                    game.playScreen.player.glowTicks = 0;
                    trains[j].sprites[m].setVisible(false);
                    scoreHud.addCoins(1);
                    skater.game.sound.play(2);
                }
                // While on foot, any item overlapping an obstacle is hidden.
                for (int n = 0; n < laneCount; n++) {
                    if ((jumpFlag && game.playScreen.obstacles[n].sprite.collidesWith(trains[j].sprites[m], false))) {
                        trains[j].sprites[m].setVisible(false);
                    }
                }
            }
        }
        for (int i = 0; i < laneCount; i++) {
            // Every lane uses the same y, so a whole wave moves as one row.
            int y = laneIndex;
            obstacles[i].sprite.setPosition(obstacles[i].lane, y);
            obstacles[i].sprite.paint(g);
            // A hit counts only when the runner's vertical centre is below the obstacle's, and
            // only in the run state, so a jump clears obstacles. Example: an obstacle at y 100
            // with height 60 has centre 130, and a runner at y 150 with height 60 has centre 180,
            // so they qualify once the boxes overlap. A hit marks the player dead, plays sound 3
            // and stops sounds 1 and 5.
            if (jumpFlag && ((player.runSprite.getY() + (player.runSprite.getHeight() / 2)) > (game.playScreen.obstacles[i].sprite.getY() + (game.playScreen.obstacles[i].sprite.getHeight() / 2)))
                && (game.playScreen.obstacles[i].sprite.collidesWith(game.playScreen.player.runSprite, false) && (Player.state == player.runState))) {
                game.playScreen.player.dead = true;
                Player.state = game.playScreen.player.deadState;
                skater.game.sound.play(3);
                skater.game.sound.stop(1);
                skater.game.sound.stop(5);
            }
            // The same test on the skateboard costs the board instead of the run. It hides the
            // obstacle, starts the smoke timer, plays sound 4, resets frameDelayMs to
            // ScoreHud.baseSpeed and flips jumpFlag back to on foot.
            if ((!jumpFlag && ((skater.runSprite.getY() + (skater.runSprite.getHeight() / 2)) > (game.playScreen.obstacles[i].sprite.getY() + (game.playScreen.obstacles[i].sprite.getHeight() / 2)))
                && (game.playScreen.obstacles[i].sprite.collidesWith(game.playScreen.skater.runSprite, false)) && (Skater.state == skater.stateRunning))) {
                game.playScreen.obstacles[i].sprite.setVisible(false);
                crashed = true;
                flashTicks = 0x0;
                skater.game.sound.play(4);
                GameResources.frameDelayMs = ScoreHud.baseSpeed;
                toggleJumpFlag();
            }
        }
        // Pause icon at the bottom-left corner; its tap area in handlePointerReleased is
        // GameResources.buttonSize square.
        g.drawImage(pauseImage, 0, GameResources.screenHeight - pauseImage.getHeight(), 20);
        if (reviveAvailable) {
            g.drawImage(opaqueButton, floorX, floorY, 24);
        }
        playerX = game.playScreen.skater.posX;
        playerY = game.playScreen.skater.posY;
        // On the skateboard, both skater sprites are painted at the same spot, board first and
        // then the turn sprite on top.
        if (!jumpFlag) {
            Skater skater = this.skater;
            skater.runSprite.setPosition(skater.posX, skater.posY);
            skater.runSprite.paint(g);
            skater.turnSprite.setPosition(skater.posX, skater.posY);
            skater.turnSprite.paint(g);
        } else {
            player.paint(g);
        }
        if (crashed) {
            // Smoke is centred horizontally over the board sprite, with its top at the skater's y.
            smokeSpriteAnim.setPosition(playerX + (skater.runSprite.getWidth() / 2) - (smokeSpriteAnim.getWidth() / 2), playerY);
            smokeSpriteAnim.paint(g);
        }

        // Uses AdManager.adImage when present, otherwise GameResources.adsImage. In state 1 or 3,
        // a blue band with a 5 px lead and extra margin is filled behind the top or bottom copy.
        // Both copies are then drawn: the bottom one BOTTOM|HCENTER (33), the top one TOP|HCENTER
        // (17).
        if (AdManager.adImage != null) {
            if (state == 1) {
                g.setColor(0, 0, 255);
                g.fillRect((GameResources.screenWidth / 2) - (AdManager.adImage.getWidth() / 2) - 5, 0, AdManager.adImage.getWidth() + 20, AdManager.adImage.getHeight() + 5);
            } else if (state == 3) {
                g.setColor(0, 0, 255);
                g.fillRect((GameResources.screenWidth / 2) - (AdManager.adImage.getWidth() / 2) - 5, GameResources.screenHeight - AdManager.adImage.getHeight() - 5, AdManager.adImage.getWidth() + 20, AdManager.adImage.getHeight() + 20);
            }
            g.drawImage(AdManager.adImage, GameResources.screenWidth / 2, GameResources.screenHeight, 33);
            g.drawImage(AdManager.adImage, GameResources.screenWidth / 2, 0, 17);
        } else {
            if (state == 1) {
                g.setColor(0, 0, 255);
                g.fillRect((GameResources.screenWidth / 2) - (GameResources.adsImage.getWidth() / 2) - 5, 0, GameResources.adsImage.getWidth() + 20, GameResources.adsImage.getHeight() + 5);
            } else if (state == 3) {
                g.setColor(0, 0, 255);
                g.fillRect((GameResources.screenWidth / 2) - (GameResources.adsImage.getWidth() / 2) - 5, GameResources.screenHeight - GameResources.adsImage.getHeight() - 5, GameResources.adsImage.getWidth() + 20, GameResources.adsImage.getHeight() + 20);
            }
            g.drawImage(GameResources.adsImage, GameResources.screenWidth / 2, GameResources.screenHeight, 33);
            g.drawImage(GameResources.adsImage, GameResources.screenWidth / 2, 0, 17);
        }
        scoreHud.draw(g);
        // Once the game stops running, the game-over image is drawn centred until update's idle
        // delay switches screens.
        if (!GameCanvas.running) {
            g.drawImage(gameOverImage, startX, startY, 3);
        }
    }

    /**
     * Acts only while the game runs. -3 and -4 move both runner objects, -5 jumps, -1 and -2 step
     * the pause state, -6 leaves for the menu, and -7 is left to the release handler.
     */
    public void handleKeyPressed(int keyCode) {
        if (GameCanvas.running) {
            switch (keyCode) {
                case -7:
                    break;
                case -6:
                    goToMenu();
                    break;
                case -5:
                    // With an ad strip selected (state 1 or 3), this key calls
                    // game.Advertisement() instead of jumping.
                    if (state == 1 || state == 3) {
                        skater.game.Advertisement();
                        break;
                    }

                    // Both objects are updated whichever is drawn. Each changes only from its
                    // running state, so a press during a jump or after death does nothing.
                    if (Player.state == player.runState) {
                        Player.state = player.jumpState;
                    }
                    if (Skater.state == skater.stateRunning) {
                        Skater.state = skater.stateJumping;
                    }
                    break;
                case -4:
                    // Both objects are moved, whichever one jumpFlag currently shows.
                    player.moveRight();
                    skater.moveRight();
                    break;
                case -3:
                    player.moveLeft();
                    skater.moveLeft();

                    break;
                case -2:
                    // From 3 this wraps to 1; from 1 or 2 it adds one.
                    changeState(stateMax, 1, 1);

                    break;
                case -1:
                    // From 1 this wraps to 3; from 2 or 3 it subtracts one.
                    changeState(1, stateMax, -1);

                    break;
            }
        }
    }

    /**
     * Releasing -7 while a revive is offered spends 50 coins, saves them, starts smoke, plays
     * sound 4 and flips jumpFlag. tapCount then clears the offer, so one release uses it up.
     */
    public void handleKeyReleased(int keyCode) {
        if (GameCanvas.running) {
            switch (keyCode) {
                case -7:
                    if (reviveAvailable) {
                        skater.game.sound.play(4);
                        ScoreHud.coins -= 50;
                        tapCount++;
                        crashed = true;
                        flashTicks = 0x0;
                        ScoreHud.saveCoins();
                        toggleJumpFlag();
                    }
                    if (tapCount > 0) {
                        reviveAvailable = false;
                        tapCount = 0;
                    }
                    break;
            }
        }
    }

    /**
     * Records the press point for swipe detection, unless it lands in the bottom-left buttonSize
     * square kept for the menu button.
     */
    public void handlePointerPressed(int x, int y) {
        if (GameCanvas.running && ((x >= GameResources.buttonSize || y <= GameResources.screenHeight - GameResources.buttonSize))) {
            player.pressX = x;
            player.pressY = y;
            skater.lastTouchX = x;
            skater.pressY = y;
        }
    }

    /**
     * Sends a tap by region, checked in this order: the bottom-left square goes to the menu, the
     * revive button's bottom-right rectangle takes a revive, and the top and bottom ad strips call
     * Advertisement and go to the menu. Anything else moves lanes by x.
     */
    public void handlePointerReleased(int x, int y) {
        if (GameCanvas.running) {
            if (x < GameResources.buttonSize && y > GameResources.screenHeight - GameResources.buttonSize) {
                goToMenu();
            } else if (x > GameResources.screenWidth - opaqueButton.getWidth() && x < GameResources.screenWidth && y > GameResources.screenHeight - opaqueButton.getHeight() && y < GameResources.screenHeight) {
                if (reviveAvailable) {
                    skater.game.sound.play(4);
                    ScoreHud.coins -= 50;
                    tapCount++;
                    crashed = true;
                    flashTicks = 0x0;
                    ScoreHud.saveCoins();
                    toggleJumpFlag();
                }
                if (tapCount > 0) {
                    reviveAvailable = false;
                    tapCount = 0;
                }
            } else if (y > GameResources.screenHeight - GameResources.adsImage.getHeight() || y < GameResources.adsImage.getHeight()) {
                skater.game.Advertisement();
                goToMenu();

            } else {
                // Both runner objects get the tap x, whichever is drawn.
                player.handleTap(x);
                skater.onDrag(x);
            }
        }
    }

    /**
     * An upward drag of more than 30 px from the press point starts a jump. Pressing at y 200 and
     * dragging to 165 gives 35 and jumps; dragging to 175 gives 25 and does not.
     */
    public void handlePointerDragged(int x, int y) {
        if (GameCanvas.running && ((x >= GameResources.buttonSize || y <= GameResources.screenHeight - GameResources.buttonSize))) {
            if (Player.state == player.runState) {
                if ((player.pressY - y) > 30) {
                    Player.state = player.jumpState;
                }
            }
            if (Skater.state == skater.stateRunning) {
                if ((skater.pressY - y) > 30) {
                    Skater.state = skater.stateJumping;
                }

            }
        }
    }

    /**
     * Switches the canvas to its pause screen, stops sound 1 and calls game.full().
     */
    public void goToMenu() {
        GameCanvas.currentScreen = GameCanvas.pauseScreen;
        skater.game.sound.stop(1);
        skater.game.full();
    }

    /**
     * Advances one tick unless paused. While running, it scrolls the background, updates runner
     * and score, moves and animates the collectible columns, steps the smoke, and moves and
     * refills the obstacle row. After the game stops, it waits about two seconds of ticks, then
     * moves to the game-over screen.
     */
    public void update() {
        if (!paused) {
            if (GameCanvas.running) {
                background.y = background.y + background.speed;
                // With a 240 px background moving 8 px per tick, y climbs past 480 and drops back
                // by 240, so the three copies keep covering the screen.
                if (background.y - background.image.getHeight() > GameResources.screenHeight) {
                    background.y -= background.image.getHeight();
                }
                player.update();
                scoreHud.addScore();
                skater.update();
                for (int i = 0; i < trainCount; i++) {
                    Train mTrain = trains[i];
                    mTrain.ticks = mTrain.ticks + 1;
                    // Sprite frames advance every frameDelay ticks; ticks goes back to 0 so the
                    // cycle repeats.
                    if (mTrain.ticks == mTrain.frameDelay) {
                        for (int j = 0; j < mTrain.activeCount; j++) {
                            mTrain.sprites[j].nextFrame();
                        }
                        mTrain.ticks = 0;
                    }
                    mTrain.y = mTrain.y + mTrain.speed;
                    for (int j = 0; j < mTrain.activeCount; j++) {
                        // Once sprite j is more than two screen heights down, the column returns
                        // near the top and respawns. The new y reuses the staggering formula from
                        // resetGame with j as the index, so j = 0 puts the column's base at y 0.
                        if ((mTrain.y - mTrain.sprites[j].getHeight() * j) > 2 * GameResources.screenHeight) {
                            mTrain.y = j * (-3 * GameResources.screenHeight) / mTrain.game.playScreen.trainCount;
                            mTrain.respawn();
                        }
                    }
                    for (int j = 0; j < mTrain.activeCount; j++) {
                        // Any sprite whose position is above a quarter of the screen is made
                        // visible again, so collected items reappear only after their column has
                        // come back up.
                        if ((mTrain.y - mTrain.sprites[j].getHeight() * j) < GameResources.screenHeight / 4) {
                            mTrain.sprites[j].setVisible(true);
                        }
                    }
                }
                frameTicks++;
                if (frameTicks == frameInterval) {
                    smokeSpriteAnim.nextFrame();
                    frameTicks = 0;
                }
                // When the row's top reaches the bottom edge, the next wave starts above the
                // screen.
                laneIndex += Obstacle.speed;
                if (laneIndex >= GameResources.screenHeight) {
                    placeObstacles();
                }
                flashTicks++;
                // Equality fires once per crash, because the counter keeps growing past
                // flashDuration until the next reset to 0.
                if (flashTicks == flashDuration) {
                    crashed = false;
                }
            } else {
                // Two seconds in ticks, e.g. 40 at 50 ms per tick.
                int idleDelay = 2000 / GameResources.frameDelayMs;
                if (idleTicks >= idleDelay) {
                    idleTicks = 0;
                    GameCanvas.currentScreen = GameCanvas.gameOverScreen;
                    skater.game.full();
                } else {
                    idleTicks++;
                }
            }
        }
    }

    /**
     * Flips between on foot (true) and skateboard (false); skateboard crashes and revives both
     * call it.
     */
    private void toggleJumpFlag() {
        if (jumpFlag == true) {
            jumpFlag = false;
        } else {
            jumpFlag = true;
        }
    }

    static {
        // All three lane counters start at zero.
        counts = new int[] {
            0, 0, 0
        };
    }
}
