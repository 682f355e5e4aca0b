/*
 * Moves a player sprite between three lanes with a per-tick state machine of running, turning
 * left, turning right and jumping. moveLeft, moveRight and onDrag only start a turn from running
 * and toward a lane that exists, and update then animates the hop over several ticks and commits
 * the lane change at the end. Two sprites share one position, and swapSprites flips which is
 * visible. Both sprites must be assigned before reset, which places the skater at the bottom
 * centre in the middle lane.
 */
package MyGame;

import javax.microedition.lcdui.game.Sprite;

public final class Skater {
	private int stepCount, laneWidth, centerX,
			laneTargetX, laneLeft, laneCenter, laneRight, jumpHeight;

	/**
	 * Lane index runs from 0 (left) to 2 (right); it is static, so like state it is shared by
	 * every instance.
	 */
	private static int lane;

	public int posX, posY, lastTouchX, boardRows, boardCols, jumpCols,
					jumpRows, stateRunning, stateJumping;

	public int pressY;

	/**
	 * Turning left is state 0 and turning right is state 1; running (2) and jumping (3) are set in
	 * the constructor.
	 */
	int runFrames[] = new int[] { 0, 1 }, turnFrames[] = new int[] {0},
			stateTurningLeft = 0, stateTurningRight = 1;

	private int frameDelay, frameCounter, stepHeight;

	public Sprite runSprite, turnSprite;

	private boolean runVisible = true;

	GameCanvas game;

	public static int state;

	public Skater(final GameCanvas gameCanvas) {
		jumpCols = 1;

		jumpRows = 1;

		boardRows = 1;

		// Half of this, 3 by integer division, limits a turn to four moving ticks, and a jump
		// lasts 2*7+4 = 18 steps.
		jumpHeight = 7;

		boardCols = 2;

		stateRunning = 2;

		stateJumping = 3;

		laneLeft = 0;

		laneCenter = 1;

		laneRight = 2;

		game = gameCanvas;
	}

	public final void reset() {
		final int screenWidth = GameResources.screenWidth;

		// The screen splits into three equal lanes, e.g. 80-pixel lanes on a 240-pixel screen.
		laneWidth = screenWidth / 3;

		centerX = GameResources.screenWidth / 2;

		state = stateRunning;

		laneTargetX = centerX;

		posX = laneTargetX - runSprite.getWidth() / 2;

		posY = GameResources.screenHeight - runSprite.getHeight();

		frameCounter = 0;

		runSprite.setFrameSequence(runFrames);

		lane = laneCenter;

		stepCount = 0;

		runVisible = true;

		// While running, the sprite climbs a sixteenth of its height per tick.
		final int spriteHeight = runSprite.getHeight() / 16;

		stepHeight = spriteHeight;

		turnSprite.setFrameSequence(turnFrames);

		// runVisible was just set true, so this swap shows the running sprite and hides the turn
		// sprite.
		swapSprites();
	}

	public final void moveLeft() {
		if (lane != 0 && state == stateRunning) {
			state = stateTurningLeft;

			swapSprites();
		}
	}

	public final void moveRight() {
		if (lane != laneRight && state == stateRunning) {
			state = stateTurningRight;

			swapSprites();
		}
	}

	public final void onDrag(final int x) {
		final int dragThreshold = 10;
		// A drag more than 10 pixels right of lastTouchX starts a right turn, and the return then
		// skips the leftward check.
		if (lane != laneRight) {
			final int moveAmount = x - lastTouchX;
			if (moveAmount > dragThreshold) {
				if (state == stateRunning) {
					state = stateTurningRight;

					swapSprites();
				}
				return;
			}
		}
		if (lane != 0) {
			final int moveAmount = lastTouchX - x;
			if (moveAmount > dragThreshold) {
				if (state == stateRunning) {
					state = stateTurningLeft;

					swapSprites();
				}
			}
		}
	}

	public final void update() {
		// This is recomputed each tick so run frames keep roughly a 200 ms period as the delay
		// shrinks: 60 ms gives a frame every 3 ticks, and 20 ms every 10.
		frameDelay = 200 / GameResources.frameDelayMs;

		frameCounter++;

		if (frameCounter == frameDelay) {
			runSprite.nextFrame();

			frameCounter = 0;
		}

		if (state == stateTurningLeft) {
			final Skater count = this;

			final int jumpWidth = count.laneWidth
					/ count.jumpHeight;

			final Sprite transform = count.turnSprite;

			final int transformations = 0;

			// Left turns draw the turn sprite untransformed, while right turns mirror it with
			// transform 2.
			transform.setTransform(transformations);

			// The turn finishes once stepCount reaches 4, which is more than 7/2: the counter
			// resets, the state returns to running, the lane drops by one and the running sprite
			// shows again.
			if (count.stepCount > count.jumpHeight / 2) {
				if (count.stepCount > 0) {
					final Skater jump = count;

					jump.stepCount = 0;

					state = jump.stateRunning;

					jump.lane--;

					final int lastTurn = jump.laneCenter;

					swapSprites();

					final Skater transformed = count;

					transformed.laneTargetX -= transformed.laneWidth;
				}
				return;
			}

			// Each step moves twice laneWidth/7 minus a twentieth of the sprite width; with
			// 80-pixel lanes and a 20-pixel sprite that is 22 - 1 = 21 pixels, or 84 over four
			// steps.
			count.posX -= (jumpWidth << 1)
					- count.runSprite.getWidth() / 20;

			count.stepCount++;

			// Steps 1 and 2 rise and steps 3 and 4 fall by a fifth of the turn sprite width, so
			// the hop ends at its starting height.
			if (count.stepCount <= count.jumpHeight / 3) {
				count.posY -= count.turnSprite.getWidth() / 5;
			} else {
				final Skater y = count;

				y.posY += y.turnSprite.getWidth() / 5;
			}
		} else if (state == stateTurningRight) {
			final Skater position = this;

			// This is the same step size as the left turn, applied rightward.
			final int widthPercentage = (position.laneWidth
					/ position.jumpHeight << 1)
					- position.runSprite.getWidth() / 20;

			final Skater plusY = this;
			final Sprite turnTransformation = this.turnSprite;

			turnTransformation.setTransform(2);

			if (plusY.stepCount > plusY.jumpHeight / 2) {
				if (plusY.stepCount > 0) {
					final Skater jumpRight = plusY;

					jumpRight.stepCount = 0;

					state = jumpRight.stateRunning;

					jumpRight.lane++;

					final int lastTurn = jumpRight.laneCenter;

					swapSprites();

					final Skater downwards = plusY;

					downwards.laneTargetX += downwards.laneWidth;
				}

				return;
			}
			position.posX += (widthPercentage);

			position.stepCount++;

			if (position.stepCount <= position.jumpHeight / 3) {
				position.posY -= position.turnSprite.getWidth() / 5;
			} else {
				final Skater skater = position;

				skater.posY += skater.turnSprite.getWidth() / 5;
			}

		} else if (state == stateRunning) {
			final int skaterBottom = posY + runSprite
					.getHeight();

			final int screenBottom = GameResources.screenHeight
					- game.playScreen.pauseImage.getHeight();

			final int yPos = posY;

			final int adjustedScreenBottom = screenBottom;

			// While the sprite's bottom is below the area above the pause image, it climbs by
			// stepHeight each tick until it fits.
			if (skaterBottom > adjustedScreenBottom) {
				final Skater halfSkaterHeight = this;

				final int updatedPosY = yPos;

				halfSkaterHeight.posY = updatedPosY
						- halfSkaterHeight.stepHeight;

				final Skater skaterPosY = this;

				if (skaterPosY.posY == GameResources.screenWidth / 2) {
					skaterPosY.stepHeight = skaterPosY.runSprite
							.getHeight() / 5;
				}
			}

		} else if (state == stateJumping) {
			final Skater skater = this;

			final Skater pos = skater;

			// The jump rises while stepCount is at most 9 and falls for the next 9 steps, landing
			// back at its start height.
			if (pos.stepCount < (pos.jumpHeight << 1) + 4) {
				skater.stepCount++;

				final Skater pos1 = skater;

				if (pos1.stepCount <= pos1.jumpHeight + 2) {
					skater.posY -= skater.turnSprite.getWidth() / 5;
				} else {
					skater.posY += skater.turnSprite.getWidth() / 5;
				}
			} else {
				if (skater.stepCount > 0) {
					skater.stepCount = 0;

					state = skater.stateRunning;

					final Skater laneCenter = skater;

					laneCenter.laneTargetX -= laneCenter.laneWidth;
				}
			}
		}
	}

	/**
	 * Each call flips visibility: one call at turn start shows the turn sprite, and one at turn
	 * end restores the running sprite.
	 */
	private void swapSprites() {
		if (runVisible) {
			runSprite.setVisible(true);
			turnSprite.setVisible(false);
			runVisible = false;
		} else {
			runSprite.setVisible(false);
			turnSprite.setVisible(true);
			runVisible = true;
		}
	}
}
