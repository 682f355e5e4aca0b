/*
 * Plays runs frame by frame. Game.play() starts a run with the boy and idles the game loop, and
 * tick() then calls GameCanvas.update() directly so that frames can be counted. The tests cover
 * lane hops, jumps, goodies, the crash and game-over flow, the pause menu and the in-run banners.
 * They check the runner's position, Player.state, the HUD score and coins, painted pixels, the
 * music player and the host's page requests. -3 and -4 hop left and right, -5 selects, -6 pauses,
 * and -1 and -2 move through menus.
 */
package MyGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest {
	private static midMain midlet;

	private static GameCanvas canvas;

	private static int width, height;

	@BeforeClass
	public static void startGame() throws Exception {
		midlet = Game.start();
		canvas = midlet.gameCanvas;
		width = GameResources.screenWidth;
		height = GameResources.screenHeight;
	}

	private static int score() {
		// The HUD keeps score in a private field, so it is read by reflection.
		return (Integer) Game.field(canvas.playScreen.scoreHud, "score");
	}

	private static void crash() {
		// Ticks up to 3000 frames for the runner to hit something by itself; the test fails if it
		// never does.
		assertTrue(Game.tickUntil(() -> Player.state == canvas.playScreen.player.deadState, 3000));
	}

	@Test
	public void keysHopTheRunnerOneLaneNeverPastTheOuterLanesAndTheScoreCounts() throws Exception {
		final Player runner = Game.play(0).player;
		// A lane is a third of the width, so with width 240 one hop moves the runner 80 px.
		final int lane = GameResources.screenWidth / 3, centre = runner.x;
		Game.tick(1);
		final int score = score();

		Game.press(canvas, -4);
		// Five frames finish a hop. A second hop right from the right lane leaves x unchanged.
		Game.tick(5);
		assertEquals(centre + lane, runner.x);
		Game.press(canvas, -4);
		Game.tick(1);
		assertEquals(centre + lane, runner.x);
		Game.press(canvas, -3);
		Game.tick(5);
		Game.press(canvas, -3);
		Game.tick(5);
		assertEquals(centre - lane, runner.x);
		assertEquals(runner.runState, Player.state);
		// The score gains one point per frame: 5 + 1 + 5 + 5 ticks since it was read gives 16.
		assertEquals(score + 16, score());
	}

	@Test
	public void swipesHopTheRunnerAndASwipeUpJumps() throws Exception {
		final Player runner = Game.play(0).player;
		final int centre = runner.x, y = height / 2;
		// A release 30 px left of the press is a swipe left. A drag 40 px up makes the runner jump
		// at once, before any tick.
		canvas.pointerPressed(width / 2, y);
		canvas.pointerReleased(width / 2 - 30, y);
		Game.tick(5);
		assertEquals(centre - width / 3, runner.x);

		canvas.pointerPressed(width / 2, y);
		canvas.pointerDragged(width / 2, y - 40);
		assertEquals(runner.jumpState, Player.state);
	}

	@Test
	public void selectJumpsAndLandsAndAJumpingRunnerCollectsNoGoodie() throws Exception {
		final Player runner = Game.play(0).player;
		Game.tick(1);
		// ground is the running height, and one frame after select the jump must lift the runner
		// above it.
		final int ground = runner.y, coins = ScoreHud.coins;
		Game.press(canvas, -5);
		Game.tick(1);
		assertEquals(runner.jumpState, Player.state);
		assertTrue(runner.y < ground);

		// A goodie dropped on a jumping runner is left alone: no coin is added and its sprite
		// stays visible.
		final Train train = Game.goodieOnRunner();
		Game.tick(1);
		assertEquals(coins, ScoreHud.coins);
		assertTrue(train.sprites[0].isVisible());
		// Nineteen frames after select the runner has landed and runs at the ground height again.
		Game.tick(17);
		assertEquals(runner.runState, Player.state);
		assertEquals(ground, runner.y);
	}

	@Test
	public void aGoodieAddsACoinPlaysItsSoundAndLightsTheGlow() throws Exception {
		final Player runner = Game.play(0).player;
		Game.tick(10);
		final int coins = ScoreHud.coins;
		final Train train = Game.goodieOnRunner();
		Game.tick(1);
		assertTrue(ScoreHud.coins > coins);
		assertFalse(train.sprites[0].isVisible());
		// Right after the pickup, the runner's top-centre pixel shows the glow. Once the goodie
		// sound has played out and ten more frames have passed, it shows the plain runner sprite.
		assertEquals(Game.colour("/page3/play/glow0.png"), Game.pixel(runner.x + runner.runSprite.getWidth() / 2, runner.y + 2));
		Game.waitFor(() -> Game.played.contains(Game.sound("goodiePlayer")));
		Game.tick(10);
		assertEquals(Game.colour("/page3/play/player1.png"), Game.pixel(runner.x + runner.runSprite.getWidth() / 2, runner.y + 2));
	}

	@Test
	public void goodieColumnsFallVanishUnderATrainAndComeBackAtTheTop() throws Exception {
		final PlayScreen play = Game.play(0);
		// trains[1] is a goodie column; one frame moves it down by height/30, which is 10 px on a
		// 300 px screen.
		final Train train = ((Train[]) Game.field(play, "trains"))[1];
		final int y = train.y;
		Game.tick(1);
		assertEquals(y + height / 30, train.y);

		Sprite train0 = null;
		// The last visible obstacle is the train the goodie is hidden under.
		for (Obstacle obstacle : (Obstacle[]) Game.field(play, "obstacles")) {
			if (obstacle.sprite.isVisible()) {
				train0 = obstacle.sprite;
			}
		}
		// The column is placed one speed step above the train, so the next frame lands it there
		// and the goodie must vanish.
		train.x = train0.getX();
		train.y = train0.getY() - train.speed;
		train.sprites[0].setVisible(true);
		Game.tick(1);
		assertFalse(train.sprites[0].isVisible());

		// A column far below the screen returns to the top, with x at a lane's left edge plus half
		// the lane's free space. With width 240 and a 20 px sprite, x is 30, 110 or 190.
		train.y = 2 * height;
		Game.tick(1);
		assertEquals(0, train.y);
		assertEquals(0, (train.x - (width / 3 - train.sprites[0].getWidth()) / 2) % (width / 3));
		assertTrue(train.activeCount >= 1 && train.activeCount <= train.spriteCount);
	}

	@Test
	public void aCrashPlaysTheDeadAnimationThenGameOverWhoseMenuRestartsOrExits() throws Exception {
		final Player runner = Game.play(0).player;
		crash();
		// After the crash the dead flag is set, the music stops and the hit sound plays to its end
		// before the dead sprite is checked.
		assertTrue(runner.dead);
		assertFalse(Game.musicPlaying());
		Game.waitFor(() -> Game.played.contains(Game.sound("enemyHitPlayer")));
		assertEquals(Game.colour("/page3/play/playerdead.png"), Game.pixel(runner.x + runner.runSprite.getWidth() / 2, runner.y + 2));

		// Within 20 frames the run stops and the game-over image fills the centre. The game-over
		// screen follows within 40 more frames.
		assertTrue(Game.tickUntil(() -> !GameCanvas.running, 20));
		assertEquals(Game.colour("/page3/play/gameover.png"), Game.pixel(width / 2, height / 2));
		assertTrue(Game.tickUntil(() -> GameCanvas.currentScreen == GameCanvas.gameOverScreen, 40));
		assertSame(canvas, Display.getDisplay(midlet).getCurrent());

		// Select on game over restarts straight into a running run.
		Game.press(canvas, -5);
		assertTrue(GameCanvas.running);
		assertEquals(GameCanvas.playingScreen, GameCanvas.currentScreen);
		assertEquals(runner.runState, Player.state);

		crash();
		assertTrue(Game.tickUntil(() -> GameCanvas.currentScreen == GameCanvas.gameOverScreen, 60));
		// Down then select on game over leaves for the character choice on the menu canvas.
		Game.press(canvas, -2);
		Game.press(canvas, -5);
		Game.waitFor(() -> MenuCanvas.state == MenuCanvas.stateCharacters && Display.getDisplay(midlet).getCurrent() == midlet.canvas);
	}

	@Test
	public void thePauseMenuResumesTheRunRestartsItOrExits() throws Exception {
		Game.play(0);
		Game.tick(5);
		// While paused, the music stops and ticks leave the score alone. After select resumes the
		// run, one frame adds one point.
		Game.press(canvas, -6);
		assertEquals(GameCanvas.pauseScreen, GameCanvas.currentScreen);
		assertFalse(Game.musicPlaying());
		assertSame(canvas, Display.getDisplay(midlet).getCurrent());
		final int score = score();
		Game.tick(3);
		assertEquals(score, score());

		Game.press(canvas, -5);
		assertEquals(GameCanvas.playingScreen, GameCanvas.currentScreen);
		assertTrue(Game.musicPlaying());
		Game.tick(1);
		assertEquals(score + 1, score());

		// A tap in the bottom-left corner also pauses. Down then select restarts the run, so one
		// frame later the score is 1.
		Game.tap(canvas, 2, height - 2);
		assertEquals(GameCanvas.pauseScreen, GameCanvas.currentScreen);
		// The record is read before the restart, so the comparison below sees any write the
		// restart makes.
		final String record = SettingsStore.getString("highScoreTime");
		Game.press(canvas, -2);
		Game.press(canvas, -5);
		assertEquals(GameCanvas.playingScreen, GameCanvas.currentScreen);
		Game.tick(1);
		assertEquals(1, score());
		// the new round's score is not stored over the record
		assertEquals(record, SettingsStore.getString("highScoreTime"));

		// Pausing, then two steps up and select, leaves the run for the character choice.
		Game.press(canvas, -6);
		Game.press(canvas, -1);
		Game.press(canvas, -1);
		Game.press(canvas, -5);
		Game.waitFor(() -> MenuCanvas.state == MenuCanvas.stateCharacters && Display.getDisplay(midlet).getCurrent() == midlet.canvas);
	}

	@Test
	public void selectedBannersPauseTheRunAndOpenTheAd() throws Exception {
		Game.play(0);
		Game.tick(1);
		final int score = score();
		// During a run, -1 puts the run on the banner: the score stops and the music with it.
		// Select then opens the ad page, and -2 returns to the run.
		Game.press(canvas, -1);
		Game.tick(3);
		assertEquals(score, score());
		assertFalse(Game.musicPlaying());
		Game.requests.clear();
		Game.press(canvas, -5);
		Game.waitFor(() -> Game.requests.toString().contains(AdCanvas.adUrl));

		Game.press(canvas, -2);
		assertTrue(Game.musicPlaying());
		Game.tick(1);
		assertEquals(score + 1, score());

		Game.requests.clear();
		// A tap at the top centre hits the banner, which opens the ad and leaves the pause screen
		// up.
		Game.tap(canvas, width / 2, 2);
		Game.waitFor(() -> Game.requests.toString().contains(AdCanvas.adUrl));
		assertEquals(GameCanvas.pauseScreen, GameCanvas.currentScreen);
	}
}
