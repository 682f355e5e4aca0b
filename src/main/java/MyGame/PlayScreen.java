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
    private int laneCount;
    private Obstacle[] obstacles;
    public int trainCount;
    private Train[] trains;
    public ScoreHud scoreHud;
    public Image pauseImage;
    private static int[] counts;
    public Image trainImage;
    public int trainX;
    public int trainCols;
    public int goodiesRows;
    public int goodiesCols;
    public Image goodiesImage;
    private Image gameOverImage;
    private int startX;
    private int startY;
    private int idleTicks;
    private Image smokeSprite;
    private Sprite smokeSpriteAnim;
    private int smokeRows;
    private int smokeCols;
    private int[] laneOffsets;
    private int frameTicks;
    private int frameInterval;
    private int playerX;
    private int playerY;
    private boolean crashed;
    private int flashTicks;
    private int flashDuration;
    private Image opaqueButton;
    private int floorX;
    private int floorY;
    public boolean reviveAvailable;
    private int tapCount;
    // true while on foot, false while riding the skateboard
    public boolean jumpFlag = true;
    private int[][] lanePatterns;
    private int laneIndex;
    private int state;
    private int stateMax;
    private int scrollOffset;
    private boolean paused;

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

    public PlayScreen(GameCanvas mGameCanvas) {
        laneCount = 3;
        state = 0;
        stateMax = 3;
        obstacles = new Obstacle[laneCount];
        trainCount = 6;
        trains = new Train[trainCount];
        trainX = 1;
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
        laneIndex = -(Utils.screenHeight / 4);
        obstacles[0] = new Obstacle(0, mGameCanvas);
        obstacles[1] = new Obstacle(Utils.screenWidth / 3, mGameCanvas);
        obstacles[2] = new Obstacle(2 * Utils.screenWidth / 3, mGameCanvas);
        for (int i = 0; i < trainCount; i++) {
            trains[i] = new Train(mGameCanvas);
        }
    }

    public void loadResources() {
        try {
            background.image = Utils.resizeImage(Image.createImage("/page3/play/bg.png"), Utils.screenWidth, Utils.screenHeight);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (Settings.character == 0) {
            Image runImage = null;
            try {
                if (Utils.screenHeight < Utils.screenWidth) {
                    runImage = Utils.resizeImage(Image.createImage("/page3/play/player1.png"),
                        (int) (0.25 * Utils.screenHeight) * player.runCols,
                        (int) (0.25 * Utils.screenHeight) * player.runRows);
                } else {
                    runImage = Utils.resizeImage(Image.createImage("/page3/play/player1.png"),
                        (int) (0.3333333333333333 * Utils.screenWidth) * player.runCols,
                        (int) (0.3333333333333333 * Utils.screenWidth) * player.runRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.runSprite = new Sprite(runImage, runImage.getWidth() / player.runCols, runImage.getHeight() / player.runRows);
            player.runSprite.setFrameSequence(player.runSequence);
            Image altImage = null;
            try {
                if (Utils.screenHeight < Utils.screenWidth) {
                    altImage = Utils.resizeImage(Image.createImage("/page3/play/player2.png"),
                        (int) (0.25 * Utils.screenHeight) * player.altCols,
                        (int) (0.25 * Utils.screenHeight) * player.altRows);
                } else {
                    altImage = Utils.resizeImage(Image.createImage("/page3/play/player2.png"),
                        (int) (0.3333333333333333 * Utils.screenWidth) * player.altCols,
                        (int) (0.3333333333333333 * Utils.screenWidth) * player.altRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.altSprite = new Sprite(altImage, altImage.getWidth() / player.altCols, altImage.getHeight() / player.altRows);
            Image deadImage = null;
            try {
                if (Utils.screenHeight < Utils.screenWidth) {
                    deadImage = Utils.resizeImage(Image.createImage("/page3/play/playerdead.png"),
                        (int) (0.25 * Utils.screenHeight) * player.deadCols,
                        (int) (0.25 * Utils.screenHeight) * player.deadRows);
                } else {
                    deadImage = Utils.resizeImage(Image.createImage("/page3/play/playerdead.png"),
                        (int) (0.3333333333333333 * Utils.screenWidth) * player.deadCols,
                        (int) (0.3333333333333333 * Utils.screenWidth) * player.deadRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.deadSprite = new Sprite(deadImage, deadImage.getWidth() / player.deadCols, deadImage.getHeight() / player.deadRows);
            player.deadSprite.setFrameSequence(player.deadSequence);
        } else if (Settings.character == 1) {
            Image runImage = null;
            try {
                if (Utils.screenHeight < Utils.screenWidth) {
                    runImage = Utils.resizeImage(Image.createImage("/page3/play/playergirl1.png"),
                        (int) (0.25 * Utils.screenHeight) * player.runCols,
                        (int) (0.25 * Utils.screenHeight) * player.runRows);
                } else {
                    runImage = Utils.resizeImage(Image.createImage("/page3/play/playergirl1.png"),
                        (int) (0.3333333333333333 * Utils.screenWidth) * player.runCols,
                        (int) (0.3333333333333333 * Utils.screenWidth) * player.runRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.runSprite = new Sprite(runImage, runImage.getWidth() / player.runCols, runImage.getHeight() / player.runRows);
            player.runSprite.setFrameSequence(player.runSequence);
            Image altImage = null;
            try {
                if (Utils.screenHeight < Utils.screenWidth) {
                    altImage = Utils.resizeImage(Image.createImage("/page3/play/playergirl2.png"),
                        (int) (0.25 * Utils.screenHeight) * player.altCols,
                        (int) (0.25 * Utils.screenHeight) * player.altRows);
                } else {
                    altImage = Utils.resizeImage(Image.createImage("/page3/play/playergirl2.png"),
                        (int) (0.3333333333333333 * Utils.screenWidth) * player.altCols,
                        (int) (0.3333333333333333 * Utils.screenWidth) * player.altRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.altSprite = new Sprite(altImage, altImage.getWidth() / player.altCols, altImage.getHeight() / player.altRows);
            Image deadImage = null;
            try {
                if (Utils.screenHeight < Utils.screenWidth) {
                    deadImage = Utils.resizeImage(Image.createImage("/page3/play/playergirldead.png"),
                        (int) (0.25 * Utils.screenHeight) * player.deadCols,
                        (int) (0.25 * Utils.screenHeight) * player.deadRows);
                } else {
                    deadImage = Utils.resizeImage(Image.createImage("/page3/play/playergirldead.png"),
                        (int) (0.3333333333333333 * Utils.screenWidth) * player.deadCols,
                        (int) (0.3333333333333333 * Utils.screenWidth) * player.deadRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            player.deadSprite = new Sprite(deadImage, deadImage.getWidth() / player.deadCols, deadImage.getHeight() / player.deadRows);
            player.deadSprite.setFrameSequence(player.deadSequence);
        }
        Image glowImage = null;
        try {
            if (Utils.screenHeight < Utils.screenWidth) {
                glowImage = Utils.resizeImage(Image.createImage("/page3/play/glow" + Settings.character + ".png"),
                    (int) (0.25 * Utils.screenHeight) * player.glowCols,
                    (int) (0.25 * Utils.screenHeight) * player.glowRows);
            } else {
                glowImage = Utils.resizeImage(Image.createImage("/page3/play/glow" + Settings.character + ".png"),
                    (int) (0.3333333333333333 * Utils.screenWidth) * player.glowCols,
                    (int) (0.3333333333333333 * Utils.screenWidth) * player.glowRows);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        player.glowSprite = new Sprite(glowImage, glowImage.getWidth() / player.glowCols, glowImage.getHeight() / player.glowRows);
        scoreHud.load();
        if (Settings.character == 0) {
            Image boardImage = null;
            try {
                if (Utils.screenHeight < Utils.screenWidth) {
                    boardImage = Utils.resizeImage(Image.createImage("/page3/play/playerskateboard.png"),
                        (int) (0.25 * Utils.screenHeight) * skater.boardCols,
                        (int) (0.25 * Utils.screenHeight) * skater.boardRows);
                } else {
                    boardImage = Utils.resizeImage(Image.createImage("/page3/play/playerskateboard.png"),
                        (int) (0.3333333333333333 * Utils.screenWidth) * skater.boardCols,
                        (int) (0.3333333333333333 * Utils.screenWidth) * skater.boardRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            skater.boardSprite = new Sprite(boardImage, boardImage.getWidth() / skater.boardCols, boardImage.getHeight() / skater.boardRows);
            skater.boardSprite.setFrameSequence(skater.boardSequence);
            Image jumpImage = null;
            try {
                if (Utils.screenHeight < Utils.screenWidth) {
                    jumpImage = Utils.resizeImage(Image.createImage("/page3/play/playerskatejump.png"),
                        (int) (0.25 * Utils.screenHeight) * skater.jumpCols,
                        (int) (0.25 * Utils.screenHeight) * skater.jumpRows);
                } else {
                    jumpImage = Utils.resizeImage(Image.createImage("/page3/play/playerskatejump.png"),
                        (int) (0.3333333333333333 * Utils.screenWidth) * skater.jumpCols,
                        (int) (0.3333333333333333 * Utils.screenWidth) * skater.jumpRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            skater.jumpSprite = new Sprite(jumpImage, jumpImage.getWidth() / skater.jumpCols, jumpImage.getHeight() / skater.jumpRows);
        } else if (Settings.character == 1) {
            Image boardImage = null;
            try {
                if (Utils.screenHeight < Utils.screenWidth) {
                    boardImage = Utils.resizeImage(Image.createImage("/page3/play/playergirlskateboard.png"),
                        (int) (0.25 * Utils.screenHeight) * skater.boardCols,
                        (int) (0.25 * Utils.screenHeight) * skater.boardRows);
                } else {
                    boardImage = Utils.resizeImage(Image.createImage("/page3/play/playergirlskateboard.png"),
                        (int) (0.3333333333333333 * Utils.screenWidth) * skater.boardCols,
                        (int) (0.3333333333333333 * Utils.screenWidth) * skater.boardRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            skater.boardSprite = new Sprite(boardImage, boardImage.getWidth() / skater.boardCols, boardImage.getHeight() / skater.boardRows);
            skater.boardSprite.setFrameSequence(skater.boardSequence);
            Image jumpImage = null;
            try {
                if (Utils.screenHeight < Utils.screenWidth) {
                    jumpImage = Utils.resizeImage(Image.createImage("/page3/play/playergirlskatejump.png"),
                        (int) (0.25 * Utils.screenHeight) * skater.jumpCols,
                        (int) (0.25 * Utils.screenHeight) * skater.jumpRows);
                } else {
                    jumpImage = Utils.resizeImage(Image.createImage("/page3/play/playergirlskatejump.png"),
                        (int) (0.3333333333333333 * Utils.screenWidth) * skater.jumpCols,
                        (int) (0.3333333333333333 * Utils.screenWidth) * skater.jumpRows);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            skater.jumpSprite = new Sprite(jumpImage, jumpImage.getWidth() / skater.jumpCols, jumpImage.getHeight() / skater.jumpRows);
        }
        try {
            if (Utils.screenHeight < Utils.screenWidth) {
                pauseImage = Utils.resizeImage(Image.createImage("/page3/play/pause.png"),
                    (int) (0.125 * Utils.screenHeight),
                    (int) (0.125 * Utils.screenHeight));
            } else {
                pauseImage = Utils.resizeImage(Image.createImage("/page3/play/pause.png"),
                    (int) (0.16666666666666663 * Utils.screenWidth),
                    (int) (0.16666666666666663 * Utils.screenWidth));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            trainImage = Utils.resizeImage(Image.createImage("/page3/play/trains.png"), (int) (0.25 * Utils.screenHeight) * trainCols, (int) (0.25 * Utils.screenHeight) * trainX);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (Utils.screenHeight < Utils.screenWidth) {
                goodiesImage = Utils.resizeImage(Image.createImage("/page3/play/goodies.png"), (int) (0.09375 * Utils.screenHeight) * goodiesCols, (int) (0.09375 * Utils.screenHeight) * goodiesRows);
            } else {
                goodiesImage = Utils.resizeImage(Image.createImage("/page3/play/goodies.png"), (int) (0.125 * Utils.screenWidth) * goodiesCols, (int) (0.125 * Utils.screenWidth) * goodiesRows);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (Utils.screenHeight < Utils.screenWidth) {
                gameOverImage = Utils.resizeImage(Image.createImage("/page3/play/gameover.png"),
                    (int) (0.46875 * Utils.screenHeight),
                    (int) (0.46875 * Utils.screenHeight));
            } else {
                gameOverImage = Utils.resizeImage(Image.createImage("/page3/play/gameover.png"),
                    (int) (0.625 * Utils.screenWidth),
                    (int) (0.625 * Utils.screenWidth));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            if (Utils.screenHeight < Utils.screenWidth) {
                smokeSprite = Utils.resizeImage(Image.createImage("/page3/play/smoke.png"), (int) (0.3125 * Utils.screenHeight) * smokeCols, (int) (0.3125 * Utils.screenHeight) * smokeRows);
            } else {
                smokeSprite = Utils.resizeImage(Image.createImage("/page3/play/smoke.png"), (int) (0.4166666666666667 * Utils.screenWidth) * smokeCols, (int) (0.4166666666666667 * Utils.screenWidth) * smokeRows);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        smokeSpriteAnim = new Sprite(smokeSprite, smokeSprite.getWidth() / smokeCols, smokeSprite.getHeight() / smokeRows);
        for (int i = 0; i < trainCount; i++) {
            trains[i].load();
        }
        for (int i = 0; i < laneCount; i++) {
            Obstacle obstacle = obstacles[i];
            obstacle.sprite = new Sprite(obstacle.game.playScreen.trainImage,
                obstacle.game.playScreen.trainImage.getWidth() / obstacle.game.playScreen.trainCols,
                obstacle.game.playScreen.trainImage.getHeight() / obstacle.game.playScreen.trainX);
        }
        try {
            if (Utils.screenHeight < Utils.screenWidth) {
                opaqueButton = Utils.resizeImage(Image.createImage("/page3/play/opaquebutton.png"),
                    (int) (0.125 * Utils.screenHeight),
                    (int) (0.125 * Utils.screenHeight));
            } else {
                opaqueButton = Utils.resizeImage(Image.createImage("/page3/play/opaquebutton.png"),
                    (int) (0.16666666666666663 * Utils.screenWidth),
                    (int) (0.16666666666666663 * Utils.screenWidth));
            }
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    public void releaseResources() {
        background.image = null;
        player.runSprite = null;
        player.deadSprite = null;
        player.glowSprite = null;
        skater.boardSprite = null;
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

    public void resetGame() {
        background.x = 0;
        background.y = 0;
        background.speed = Utils.screenHeight / 30;
        player.reset();
        scoreHud.reset();
        state = 2;
        skater.reset();
        idleTicks = 0;
        int[] staggeredY = new int[trainCount];
        for (int i = 0; i < trainCount; i++) {
            staggeredY[i] = i * (-3 * Utils.screenHeight) / trainCount;
        }
        for (int i = 0; i < trainCount; i++) {
            Train train = trains[i];
            train.ticks = 0;
            train.frameDelay = 300 / Utils.frameDelay;
            train.speed = Utils.screenHeight / 30;
            train.y = staggeredY[i];
            train.respawn();
            for (int j = 0; j < train.spriteCount; j++) {
                train.sprites[j].setFrameSequence(train.sequence);
            }
        }
        for (int i = 0; i < laneCount; i++) {
            counts[i] = 0;
        }
        startX = Utils.screenWidth / 2;
        startY = Utils.screenHeight / 2;
        floorX = Utils.screenWidth;
        floorY = Utils.screenHeight - opaqueButton.getHeight();
        reviveAvailable = false;
        tapCount = 0;
        smokeSpriteAnim.setFrameSequence(laneOffsets);
        playerX = game.playScreen.skater.x;
        playerY = game.playScreen.skater.y;
        frameTicks = 0;
        frameInterval = 300 / Utils.frameDelay;
        crashed = false;
        flashDuration = 500 / Utils.frameDelay;
        flashTicks = flashDuration;
        laneIndex = -Utils.screenHeight;
        jumpFlag = true;
        placeObstacles();
        ScoreHud.resetScore();
        ScoreHud.resetStats();
        skater.game.sound.play(1);
    }

    private void placeObstacles() {
        laneIndex = -2 * obstacles[0].sprite.getHeight();
        scrollOffset = Utils.randomInt(0, 7);
        for (int i = 0; i < laneCount; i++) {
            if (lanePatterns[scrollOffset][i] == 1) {
                obstacles[i].sprite.setVisible(true);
                Utils.randomInt(0, 3);
                obstacles[i].sprite.setFrame(i);
            } else {
                obstacles[i].sprite.setVisible(false);
            }
            int speedIncrement = Utils.screenHeight / 30;
            Obstacle.speed = speedIncrement;
        }
    }

    public void render(Graphics g) {
        g.drawImage(background.image, 0, background.y, 20);
        g.drawImage(background.image, 0, background.y - background.image.getHeight(), 20);
        g.drawImage(background.image, 0, background.y - 2 * background.image.getHeight(), 20);
        for (int j = 0; j < trainCount; j++) {
            Train train = trains[j];
            for (int m = 0; m < train.activeCount; m++) {
                train.sprites[m].setPosition(train.x, train.y - train.sprites[m].getHeight() * m);
                train.sprites[m].paint(g);
            }
            for (int m = 0; m < trains[j].activeCount; m++) {
                if ((Player.state != game.playScreen.player.jumpState && jumpFlag && game.playScreen.player.runSprite.collidesWith(trains[j].sprites[m], true))
                    || (!jumpFlag && game.playScreen.skater.boardSprite.collidesWith(trains[j].sprites[m], true))) {
                    game.playScreen.player.glowTicks = 0;
                    trains[j].sprites[m].setVisible(false);
                    scoreHud.addCoins(1);
                    skater.game.sound.play(2);
                }
                for (int n = 0; n < laneCount; n++) {
                    if ((jumpFlag && game.playScreen.obstacles[n].sprite.collidesWith(trains[j].sprites[m], true))) {
                        trains[j].sprites[m].setVisible(false);
                    }
                }
            }
        }
        for (int i = 0; i < laneCount; i++) {
            int y = laneIndex;
            obstacles[i].sprite.setPosition(obstacles[i].x, y);
            obstacles[i].sprite.paint(g);
            if (jumpFlag && ((player.runSprite.getY() + (player.runSprite.getHeight() / 2)) > (game.playScreen.obstacles[i].sprite.getY() + (game.playScreen.obstacles[i].sprite.getHeight() / 2)))
                && (game.playScreen.obstacles[i].sprite.collidesWith(game.playScreen.player.runSprite, true) && (Player.state == player.runState))) {
                game.playScreen.player.dead = true;
                Player.state = game.playScreen.player.deadState;
                skater.game.sound.play(3);
                skater.game.sound.stop(1);
                skater.game.sound.stop(5);
            }
            if ((!jumpFlag && ((skater.boardSprite.getY() + (skater.boardSprite.getHeight() / 2)) > (game.playScreen.obstacles[i].sprite.getY() + (game.playScreen.obstacles[i].sprite.getHeight() / 2)))
                && (game.playScreen.obstacles[i].sprite.collidesWith(game.playScreen.skater.boardSprite, true)) && (Skater.state == skater.rideState))) {
                game.playScreen.obstacles[i].sprite.setVisible(false);
                crashed = true;
                flashTicks = 0x0;
                skater.game.sound.play(4);
                Utils.frameDelay = ScoreHud.baseFrameDelay;
                toggleJumpFlag();
            }
        }
        g.drawImage(pauseImage, 0, Utils.screenHeight - pauseImage.getHeight(), 20);
        if (reviveAvailable) {
            g.drawImage(opaqueButton, floorX, floorY, 24);
        }
        playerX = game.playScreen.skater.x;
        playerY = game.playScreen.skater.y;
        if (!jumpFlag) {
            Skater skater = this.skater;
            skater.boardSprite.setPosition(skater.x, skater.y);
            skater.boardSprite.paint(g);
            skater.jumpSprite.setPosition(skater.x, skater.y);
            skater.jumpSprite.paint(g);
        } else {
            player.paint(g);
        }
        if (crashed) {
            smokeSpriteAnim.setPosition(playerX + (skater.boardSprite.getWidth() / 2) - (smokeSpriteAnim.getWidth() / 2), playerY);
            smokeSpriteAnim.paint(g);
        }

        if (Settings.bannerImage != null) {
            if (state == 1) {
                g.setColor(0, 0, 255);
                g.fillRect((Utils.screenWidth / 2) - (Settings.bannerImage.getWidth() / 2) - 5, 0, Settings.bannerImage.getWidth() + 20, Settings.bannerImage.getHeight() + 5);
            } else if (state == 3) {
                g.setColor(0, 0, 255);
                g.fillRect((Utils.screenWidth / 2) - (Settings.bannerImage.getWidth() / 2) - 5, Utils.screenHeight - Settings.bannerImage.getHeight() - 5, Settings.bannerImage.getWidth() + 20, Settings.bannerImage.getHeight() + 20);
            }
            g.drawImage(Settings.bannerImage, Utils.screenWidth / 2, Utils.screenHeight, 33);
            g.drawImage(Settings.bannerImage, Utils.screenWidth / 2, 0, 17);
        } else {
            if (state == 1) {
                g.setColor(0, 0, 255);
                g.fillRect((Utils.screenWidth / 2) - (Utils.adsImage.getWidth() / 2) - 5, 0, Utils.adsImage.getWidth() + 20, Utils.adsImage.getHeight() + 5);
            } else if (state == 3) {
                g.setColor(0, 0, 255);
                g.fillRect((Utils.screenWidth / 2) - (Utils.adsImage.getWidth() / 2) - 5, Utils.screenHeight - Utils.adsImage.getHeight() - 5, Utils.adsImage.getWidth() + 20, Utils.adsImage.getHeight() + 20);
            }
            g.drawImage(Utils.adsImage, Utils.screenWidth / 2, Utils.screenHeight, 33);
            g.drawImage(Utils.adsImage, Utils.screenWidth / 2, 0, 17);
        }
        scoreHud.paint(g);
        if (!GameCanvas.running) {
            g.drawImage(gameOverImage, startX, startY, 3);
        }
    }

    public void handleKeyPressed(int keyCode) {
        if (GameCanvas.running) {
            switch (keyCode) {
                case -7:
                    break;
                case -6:
                    goToMenu();
                    break;
                case -5:
                    if (state == 1 || state == 3) {
                        skater.game.Advertisement();
                        break;
                    }

                    if (Player.state == player.runState) {
                        Player.state = player.jumpState;
                    }
                    if (Skater.state == skater.rideState) {
                        Skater.state = skater.jumpState;
                    }
                    break;
                case -4:
                    player.moveRight();
                    skater.moveRight();
                    break;
                case -3:
                    player.moveLeft();
                    skater.moveLeft();

                    break;
                case -2:
                    changeState(stateMax, 1, 1);

                    break;
                case -1:
                    changeState(1, stateMax, -1);

                    break;
            }
        }
    }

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

    public void handlePointerPressed(int x, int y) {
        if (GameCanvas.running && ((x >= Utils.pauseButtonSize || y <= Utils.screenHeight - Utils.pauseButtonSize))) {
            player.pressX = x;
            player.pressY = y;
            skater.pressX = x;
            skater.pressY = y;
        }
    }

    public void handlePointerReleased(int x, int y) {
        if (GameCanvas.running) {
            if (x < Utils.pauseButtonSize && y > Utils.screenHeight - Utils.pauseButtonSize) {
                goToMenu();
            } else if (x > Utils.screenWidth - opaqueButton.getWidth() && x < Utils.screenWidth && y > Utils.screenHeight - opaqueButton.getHeight() && y < Utils.screenHeight) {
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
            } else if (y > Utils.screenHeight - Utils.adsImage.getHeight() || y < Utils.adsImage.getHeight()) {
                skater.game.Advertisement();
                goToMenu();

            } else {
                player.handleTap(x);
                skater.handleTap(x);
            }
        }
    }

    public void handlePointerDragged(int x, int y) {
        if (GameCanvas.running && ((x >= Utils.pauseButtonSize || y <= Utils.screenHeight - Utils.pauseButtonSize))) {
            if (Player.state == player.runState) {
                if ((player.pressY - y) > 30) {
                    Player.state = player.jumpState;
                }
            }
            if (Skater.state == skater.rideState) {
                if ((skater.pressY - y) > 30) {
                    Skater.state = skater.jumpState;
                }

            }
        }
    }

    public void goToMenu() {
        GameCanvas.currentScreen = GameCanvas.menuScreen;
        skater.game.sound.stop(1);
        skater.game.full();
    }

    public void update() {
        if (!paused) {
            if (GameCanvas.running) {
                background.y = background.y + background.speed;
                if (background.y - background.image.getHeight() > Utils.screenHeight) {
                    background.y -= background.image.getHeight();
                }
                player.update();
                scoreHud.update();
                skater.update();
                for (int i = 0; i < trainCount; i++) {
                    Train mTrain = trains[i];
                    mTrain.ticks = mTrain.ticks + 1;
                    if (mTrain.ticks == mTrain.frameDelay) {
                        for (int j = 0; j < mTrain.activeCount; j++) {
                            mTrain.sprites[j].nextFrame();
                        }
                        mTrain.ticks = 0;
                    }
                    mTrain.y = mTrain.y + mTrain.speed;
                    for (int j = 0; j < mTrain.activeCount; j++) {
                        if ((mTrain.y - mTrain.sprites[j].getHeight() * j) > 2 * Utils.screenHeight) {
                            mTrain.y = j * (-3 * Utils.screenHeight) / mTrain.game.playScreen.trainCount;
                            mTrain.respawn();
                        }
                    }
                    for (int j = 0; j < mTrain.activeCount; j++) {
                        if ((mTrain.y - mTrain.sprites[j].getHeight() * j) < Utils.screenHeight / 4) {
                            mTrain.sprites[j].setVisible(true);
                        }
                    }
                }
                frameTicks++;
                if (frameTicks == frameInterval) {
                    smokeSpriteAnim.nextFrame();
                    frameTicks = 0;
                }
                laneIndex += Obstacle.speed;
                if (laneIndex >= Utils.screenHeight) {
                    placeObstacles();
                }
                flashTicks++;
                if (flashTicks == flashDuration) {
                    crashed = false;
                }
            } else {
                int idleDelay = 2000 / Utils.frameDelay;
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

    private void toggleJumpFlag() {
        if (jumpFlag == true) {
            jumpFlag = false;
        } else {
            jumpFlag = true;
        }
    }

    static {
        counts = new int[] {
            0, 0, 0
        };
    }
}
