/*
 * Moves a runner between three equal lanes and animates running, a sideways hop, a jump and death,
 * drawing the sprite that matches the current state. The state field is static and holds one of
 * the codes 0 to 4 kept in leftState through deadState, so every Player shares it. reset needs all
 * four sprites assigned first, update runs once per tick, and paint places every sprite at x, y
 * before drawing one.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

// the runner on foot, as Skater.java rides the board
public final class Player {
	/**
	 * jumpHeight 7 sets both moves: a lane hop takes 7/2+1 = 4 steps of laneWidth/4 and rises for
	 * two, while a jump rises 9 steps and falls 9.
	 */
	private int stepCount, laneWidth, lane, jumpHeight = 7, frameCounter,
			glowLength = 5, leftState = 0, rightState = 1;

	public int x, y, pressX, pressY, glowTicks;

	public int runCols = 3, runRows = 1, altCols = 1, altRows = 1,
			deadCols = 3, deadRows = 1, glowCols = 1, glowRows = 1;

	public int runSequence[] = new int[] { 0, 1, 2, 1 },
			deadSequence[] = new int[] { 0, 1, 2 };

	public int runState = 2, jumpState = 3, deadState = 4;

	public Sprite runSprite, altSprite, deadSprite, glowSprite;

	public boolean dead;

	private GameCanvas game;

	public static int state;

	public Player(final GameCanvas gameCanvas) {
		game = gameCanvas;
	}

	public final void reset() {
		laneWidth = GameResources.screenWidth / 3;
		lane = 1;
		// Centres the sprite in its lane; a 240-wide screen and a 30-wide sprite give laneWidth 80
		// and x = 80 + 25 = 105.
		x = lane * laneWidth + (laneWidth - runSprite.getWidth()) / 2;
		y = GameResources.screenHeight - runSprite.getHeight();
		state = runState;
		dead = false;
		stepCount = 0;
		frameCounter = 0;
		glowTicks = glowLength;
		deadSprite.setFrame(0);
		runSprite.setPosition(x, y);
	}

	public final void moveLeft() {
		if (lane != 0 && state == runState) {
			state = leftState;
		}
	}

	public final void moveRight() {
		if (lane != 2 && state == runState) {
			state = rightState;
		}
	}

	// a swipe from pressX
	public final void handleTap(final int x) {
		final int dragThreshold = 10;
		if (x - pressX > dragThreshold) {
			moveRight();
		} else if (pressX - x > dragThreshold) {
			moveLeft();
		}
	}

	public final void update() {
		// This counts ticks per animation frame, about 200 ms; a tick longer than 200 ms gives 0,
		// so frames then advance every tick.
		final int frameDelay = 200 / GameResources.frameDelayMs;
		glowTicks++;
		frameCounter++;

		if (state == deadState) {
			if (frameCounter >= frameDelay) {
				frameCounter = 0;
				if (deadSprite.getFrame() == deadSequence.length - 1) {
					GameCanvas.running = false;
				} else {
					deadSprite.nextFrame();
				}
			}
			return;
		}

		if (frameCounter >= frameDelay) {
			runSprite.nextFrame();
			frameCounter = 0;
		}

		if (state == leftState || state == rightState) {
			final int direction = state == leftState ? -1 : 1;

			// After four steps stepCount is 4, above 3, so the next tick snaps x to the new lane's
			// centre instead of keeping any rounding drift.
			if (stepCount > jumpHeight / 2) {
				stepCount = 0;
				state = runState;
				lane += direction;
				x = lane * laneWidth + (laneWidth - runSprite.getWidth()) / 2;
				return;
			}
			x += direction * (laneWidth / (jumpHeight / 2 + 1));
			stepCount++;
			if (stepCount <= jumpHeight / 3) {
				y -= altSprite.getWidth() / 5;
			} else {
				y += altSprite.getWidth() / 5;
			}
		} else if (state == jumpState) {
			if (stepCount < (jumpHeight << 1) + 4) {
				stepCount++;
				if (stepCount <= jumpHeight + 2) {
					y -= altSprite.getWidth() / 5;
				} else {
					y += altSprite.getWidth() / 5;
				}
			} else {
				stepCount = 0;
				state = runState;
			}
		} else if (y + runSprite.getHeight() > GameResources.screenHeight
				- game.playScreen.pauseImage.getHeight()) {
			// rise above the bottom bar
			y -= runSprite.getHeight() / 16 + 1;
		}
	}

	public final void paint(final Graphics g) {
		runSprite.setPosition(x, y);
		altSprite.setPosition(x, y);
		deadSprite.setPosition(x, y);
		glowSprite.setPosition(x, y);

		if (state == deadState) {
			deadSprite.paint(g);
		} else if (state == runState) {
			runSprite.paint(g);
		} else {
			altSprite.paint(g);
		}
		// reset sets glowTicks to glowLength, which hides the glow; a lower value shows it until
		// update counts it back up to 5.
		if (glowTicks < glowLength) {
			glowSprite.paint(g);
		}
	}
}
