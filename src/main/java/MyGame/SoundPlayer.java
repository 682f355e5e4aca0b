/*
 * Loads five sounds from bundled resources into media players, prefetches them, and plays or stops
 * one by numeric id: 1 music, 2 goodie, 3 enemy hit, 4 skate hit and 5 train hit. A player that
 * was not created stays null and is skipped by play and stop, so that sound is silent rather than
 * raising an error. play does nothing while GameResources.soundOn is false, and unmatched ids are
 * ignored.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundPlayer {
	private Player enemyHitPlayer;

	private Player goodiePlayer;

	private Player musicPlayer;

	private Player skateHitPlayer;

	private Player trainHitPlayer;

	public SoundPlayer(final midMain gameInstance) {
		final SoundPlayer soundPlayer = this;

		// Players are created in order inside one try, so once one creation throws, it and every
		// later player stay null.
		try {
			soundPlayer.musicPlayer = Manager.createPlayer(soundPlayer
					.getClass().getResourceAsStream("/music.mid"),
					"audio/midi");

			soundPlayer.goodiePlayer = Manager.createPlayer(soundPlayer
					.getClass().getResourceAsStream("/goodie.wav"),
					"audio/x-wav");

			soundPlayer.enemyHitPlayer = Manager.createPlayer(soundPlayer
					.getClass().getResourceAsStream("/enemyhit.wav"),
					"audio/x-wav");

			soundPlayer.skateHitPlayer = Manager.createPlayer(soundPlayer
					.getClass().getResourceAsStream("/skatehit.wav"),
					"audio/x-wav");

			soundPlayer.trainHitPlayer = Manager.createPlayer(soundPlayer
					.getClass().getResourceAsStream("/trainhit.wav"),
					"audio/x-wav");
		} catch (final IOException ex) {
		} catch (final MediaException mediaException) {
		} catch (final IllegalArgumentException cannotCreatePlayer) {
		}
		// Prefetching acquires each player's resources before first use; these calls also share
		// one try, so a failure skips prefetching of the later players.
		try {
			if (soundPlayer.musicPlayer != null) {
				soundPlayer.musicPlayer.prefetch();
			}
			if (soundPlayer.enemyHitPlayer != null) {
				soundPlayer.enemyHitPlayer.prefetch();
			}
			if (soundPlayer.goodiePlayer != null) {
				soundPlayer.goodiePlayer.prefetch();
			}
			if (soundPlayer.skateHitPlayer != null) {
				soundPlayer.skateHitPlayer.prefetch();
			}
			if (soundPlayer.trainHitPlayer != null) {
				soundPlayer.trainHitPlayer.prefetch();
			}
		} catch (final MediaException mediaException6) {
			// don't care
		}

		if (soundPlayer.musicPlayer != null) {
			// A loop count of -1 repeats the music indefinitely.
			soundPlayer.musicPlayer.setLoopCount(-1);
		}
	}

	public final void play(final int id) {

		if (GameResources.soundOn) {
			if (id == 1 && musicPlayer != null) {
				final SoundPlayer soundPlayer = this;

				// Each branch returns after its start call whether or not it throws, so a
				// MediaException is dropped silently.
				try {
					soundPlayer.musicPlayer.start();
					return;
				} catch (final MediaException ex) {
					return;
				}
			}

			if (id == 3 && enemyHitPlayer != null) {
				final SoundPlayer soundPlayer2 = this;

				try {
					soundPlayer2.enemyHitPlayer.start();
					return;
				} catch (final MediaException ex2) {
					return;
				}
			}

			if (id == 2 && goodiePlayer != null) {
				final SoundPlayer soundPlayer3 = this;

				try {
					soundPlayer3.goodiePlayer.start();
					return;
				} catch (final MediaException ex3) {
					return;
				}
			}

			if (id == 4 && skateHitPlayer != null) {
				final SoundPlayer soundPlayer4 = this;

				try {
					soundPlayer4.skateHitPlayer.start();
					return;
				} catch (final MediaException ex4) {
					return;
				}
			}

			if (id == 5 && trainHitPlayer != null) {
				final SoundPlayer soundPlayer5 = this;

				try {
					soundPlayer5.trainHitPlayer.start();
					return;
				} catch (final MediaException ex5) {
					return;
				}
			}
			return;
		}
	}

	/**
	 * Unlike play, stop ignores the sound setting, so music can still be stopped after sound is
	 * turned off.
	 */
	public final void stop(final int id) {
		if (id == 1 && musicPlayer != null) {
			final SoundPlayer soundPlayer = this;

			try {
				soundPlayer.musicPlayer.stop();
				return;
			} catch (final MediaException ex) {
				return;
			}
		}

		if (id == 3 && enemyHitPlayer != null) {
			final SoundPlayer soundPlayer2 = this;

			try {
				soundPlayer2.enemyHitPlayer.stop();
				return;
			} catch (final MediaException ex2) {
				return;
			}
		}

		if (id == 2 && goodiePlayer != null) {
			final SoundPlayer soundPlayer3 = this;

			try {
				soundPlayer3.goodiePlayer.stop();
				return;
			} catch (final MediaException ex3) {
				return;
			}
		}

		if (id == 4 && skateHitPlayer != null) {
			final SoundPlayer soundPlayer4 = this;

			try {
				soundPlayer4.skateHitPlayer.stop();
				return;
			} catch (final MediaException ex4) {
				return;
			}
		}
		
		if (id == 5 && trainHitPlayer != null) {
			final SoundPlayer soundPlayer5 = this;

			try {
				soundPlayer5.trainHitPlayer.stop();
				return;
			} catch (final MediaException ex5) {
				return;
			}
		}
	}

}
