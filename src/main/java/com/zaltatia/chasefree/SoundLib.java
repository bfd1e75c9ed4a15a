/*
 * Plays short effects through a SoundPool and one music track at a time through a MediaPlayer,
 * with on/off volumes that are saved to the activity's settings. Effects are addressed by SoundIds
 * index, which is turned into a resource id and then into a SoundPool sound id through
 * mSoundsRefToStream. Music is addressed by raw resource id; mCurrentMusic, mCurrentMusicPos and
 * mMusicLooping remember the track so that pauseAllSounds/resumeAllSounds and close/restart can
 * release the player and rebuild it. lightPause/lightResume keep the player alive instead, and
 * mClosing blocks music loading between close and restart.
 */
package com.zaltatia.chasefree;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseIntArray;

import java.io.IOException;

public class SoundLib {
	
	/**
	 * Passed as the maxStreams argument to every SoundPool created here.
	 */
	public static final int MAX_SIMULTANEOUS_SFX_STREAMS = 3;
	/**
	 * These are plain named booleans for the loop and restart parameters; they are not final.
	 */
	public static boolean LOOP = true;
	public static boolean NO_LOOP = false;
	public static boolean RESTART = true;
	public static boolean NO_RESTART = false;
	/**
	 * Music is either 0 or this value; every on-state snaps to 0.6.
	 */
	private static final float MUSIC_VOL = 0.6f;
	private static final float SFX_VOL = 1.0f;
	
	
	/**
	 * Set by close and cleared by restart. While it is set, prepareMusic, loadMusicFromTime,
	 * playMusic and lightPause do nothing.
	 */
	private boolean mClosing;
	/**
	 * This is this class's own flag and not the player's state; playMusic, toggleMusic, stopMusic
	 * and lightResume decide from it.
	 */
	private boolean mMusicPlaying;
	private MediaPlayer mMusicPlayer;
	private float mMusicVol = MUSIC_VOL;
	private float mSFXVol = SFX_VOL;
	/**
	 * Holds the raw resource id last passed to prepareMusic or loadMusicFromTime, and -1 until
	 * then; resumeAllSounds and restart rebuild the player only when it is set.
	 */
	private int mCurrentMusic = -1;
	/**
	 * Set from getCurrentPosition by pauseAllSounds, close and lightPause, and used as the seek
	 * target when the player is rebuilt or resumed.
	 */
	private int mCurrentMusicPos = 0;
	private boolean mMusicLooping;

	private SoundPool mSoundPool;
	/**
	 * Keyed by raw resource id, not by SoundIds index, and maps to the sound id that
	 * SoundPool.load returned.
	 */
	private SparseIntArray mSoundsRefToStream;
	private MainActivity mContext;

	/**
	 * Sets the volumes from the on/off flags, then loads every effect, so a pool exists as soon as
	 * the constructor returns.
	 */
	public SoundLib(MainActivity mainActivity, boolean musicOn, boolean sFXOn) {
		mContext = mainActivity;
		mSoundsRefToStream = new SparseIntArray();
		if (musicOn)
			mMusicVol = MUSIC_VOL;
		else
			mMusicVol = 0;
		if (sFXOn)
			mSFXVol = SFX_VOL;
		else
			mSFXVol = 0;
		preloadAllSFX();
	}

	/*
	 * Load all the SFX so they can be played immediately
	 */
	public void preloadAllSFX() {
		// Releases the old pool and clears the map, so that sound ids from the released pool are
		// never looked up again.
		if (mSoundPool!=null) {
			mSoundPool.release();
			mSoundPool = null;
			mSoundsRefToStream.clear();
		}
		// The last argument is srcQuality 0, and effects play on the music stream type.
		mSoundPool = new SoundPool(MAX_SIMULTANEOUS_SFX_STREAMS,
				AudioManager.STREAM_MUSIC, 0);

		// SoundPool.load works asynchronously, so a play right after construction can fail until
		// decoding has finished.
		for (int i = 0; i < SoundIds.SFX_FILENAME.length; i++) {
			mSoundsRefToStream.put(
					SoundIds.SFX_FILENAME[i],
							mSoundPool.load(mContext, SoundIds.SFX_FILENAME[i], 1));
		}
	}

	/*
	 * Preload an array of sound files. Pass an array of integers each
	 * representing an index of SoundIds.SFX_FILENAME
	 */
	public void preloadSfx(int[] soundIDs) {
		// Replaces the whole pool, so only the listed effects stay playable; for example, passing
		// {5, 12} leaves only the correct-answer and wrong-answer sounds loaded.
		if (mSoundPool!=null) {
			mSoundPool.release();
			mSoundPool = null;
			mSoundsRefToStream.clear();
		}
		mSoundPool = new SoundPool(MAX_SIMULTANEOUS_SFX_STREAMS,
				AudioManager.STREAM_MUSIC, 0);

		for (int i = 0; i < soundIDs.length; i++) {
			mSoundsRefToStream.put(
					SoundIds.SFX_FILENAME[soundIDs[i]],
							mSoundPool
									.load(mContext,
											SoundIds.SFX_FILENAME[soundIDs[i]],
											1));
		}		
	}

	/*
	 * Play a SFX once and return its stream id, or -1 when SFX are off
	 */
	public int playSfx(int sfxId) {
		int resId = SoundIds.SFX_FILENAME[sfxId];
		int ret = -1;
		// With SFX off, the pool is never touched and -1 is returned, which stopSfx ignores.
		if (mSFXVol > 0) {
			// Left and right volume are mSFXVol times the multiplier, for example 1.0 × 1f = 1.0,
			// with priority 0, loop 0 (play once) and rate 1.0.
			ret = mSoundPool.play(mSoundsRefToStream.get(resId),
					mSFXVol * SoundIds.SFX_VOL_MUX[sfxId],
					mSFXVol * SoundIds.SFX_VOL_MUX[sfxId], 0, 0, 1.0f);
			// SparseIntArray.get returns 0 for a key that is missing, and SoundPool.play returns 0
			// when it fails, so an effect left out by preloadSfx ends up logged here.
			if (ret == 0) {
				Log.e("no sfx loaded", "id:" + mContext.getResources().getResourceEntryName(resId));
			}

		}
		return ret;
	}
	
	/**
	 * Loads the track without starting it; startPreparedMusic starts it later.
	 */
	public void prepareMusic(int musicID, boolean loop) {
		if (!mClosing) {
			mCurrentMusic = musicID;
			if (mMusicPlayer != null) {
				// Reusing the player needs reset first, which returns it to the idle state where
				// setDataSource is allowed.
				mMusicPlayer.reset();
				// Try-with-resources closes the descriptor after prepare. A failure is only
				// printed, and the method then goes on to set the volume and looping.
				try (AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(musicID)) {
					mMusicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					mMusicPlayer.prepare();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// MediaPlayer.create returns a player that is already prepared, so this branch
				// skips prepare.
				mMusicPlayer = MediaPlayer.create(mContext, musicID);
			}
	
			mMusicPlayer.setVolume(mMusicVol, mMusicVol);
			mMusicPlayer.setLooping(loop);
		}
	}
	
	public void startPreparedMusic() {
		// Starts only when music is on and a player exists; it does not check mClosing.
		if (mMusicVol > 0 && mMusicPlayer!=null) {
			mMusicPlaying = true;
			mMusicPlayer.start();
		}
	}
	
	public void loadMusic(int musicID, boolean loop) {
		loadMusicFromTime(musicID,loop,0);
	}
	
	/**
	 * Follows the same load path as prepareMusic, but then seeks to time in milliseconds and
	 * starts when music is on; loadMusic passes 0.
	 */
	public void loadMusicFromTime(int musicID, boolean loop, int time) {
		if (!mClosing) {
			mCurrentMusic = musicID;
			if (mMusicPlayer != null) {
				mMusicPlayer.reset();
				try (AssetFileDescriptor afd = mContext.getResources().openRawResourceFd(musicID)) {
					mMusicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
					mMusicPlayer.prepare();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				mMusicPlayer = MediaPlayer.create(mContext, musicID);
			}
	
			mMusicPlayer.setVolume(mMusicVol, mMusicVol);
			mMusicPlayer.setLooping(loop);
			if (mMusicVol > 0) {
				mMusicPlaying = true;
				mMusicPlayer.seekTo(time);
				mMusicPlayer.start();
			}
		}
	}

	/*
	 * Play music from start if restart is flagged or continue where you left
	 * off
	 */
	public void playMusic(boolean loop, boolean restart) {
		// Does nothing while mMusicPlaying is set or music is off, so calling it twice does not
		// restart a track that is already running.
		if (!mClosing && !mMusicPlaying && mMusicPlayer!=null) {
			if (mMusicVol!=0) {
				mMusicPlayer.setLooping(loop);
				if (restart) {
					mMusicPlayer.seekTo(0);
				}
				mMusicPlayer.start();
				mMusicPlaying = true;
			}
		}
	}

	public boolean isMusicPlaying() {
		if (mMusicPlayer != null) {
			// Reports the player's real state, which can differ from mMusicPlaying.
			return mMusicPlayer.isPlaying();
		}
		return false;
	}

	/*
	 * Pause the SFX and release the music player, remembering the music
	 * position so it can be resumed later
	 */
	public void pauseAllSounds() {
		// Skipped while closing, because close has already released the pool.
		if (!mClosing && mSoundPool != null) {
			mSoundPool.autoPause();
		}
		if (mMusicPlayer != null) {
			// A negative position is clamped to 0, so the later seekTo always gets a valid start.
			mCurrentMusicPos = mMusicPlayer.getCurrentPosition();
			if (mCurrentMusicPos < 0)
				mCurrentMusicPos = 0;
			mMusicLooping = mMusicPlayer.isLooping();
			// The player is fully released and nulled here. Until resumeAllSounds or restart
			// rebuilds it, the music methods that check for null do nothing.
			mMusicPlayer.reset();
			mMusicPlayer.release();
			mMusicPlayer = null;			
		}
	}

	/*
	 * Resume the SFX and recreate the music player at the remembered position
	 */
	public void resumeAllSounds(boolean startMusic) {
		if (mSoundPool != null) {
			mSoundPool.autoResume();
		}
		if (mCurrentMusic != -1) {
			if (mMusicPlayer == null) {
				// Rebuilds the player from the saved resource id, volume, looping and position; an
				// existing player is left as it is.
				mMusicPlayer = MediaPlayer.create(mContext, mCurrentMusic);
				mMusicPlayer.setVolume(mMusicVol, mMusicVol);
				mMusicPlayer.setLooping(mMusicLooping);
				mMusicPlayer.seekTo(mCurrentMusicPos);
			}
			if (mMusicVol > 0 && startMusic) {
				mMusicPlayer.start();
			}
		}
	}

	public void toggleMusic(boolean start) {
		// Gives the direction explicitly; when music is off, neither branch runs.
		if (mMusicVol != 0) {
			if (!start) {
				stopMusic();
			} else {
				if (mMusicPlayer != null) {
					mMusicPlayer.start();
					mMusicPlaying = true;
				}
				
			}
		}
	}

	public void toggleMusic() {
		if (mMusicVol != 0) {
			// Flips according to mMusicPlaying rather than the player's own state.
			if (mMusicPlaying) {
				stopMusic();
			} else {
				if (mMusicPlayer != null) {
					mMusicPlayer.start();
					mMusicPlaying = true;
				}				
			}
		}
	}

	public void stopMusic() {
		// Uses pause rather than stop, so a later start continues from the same point.
		if (mMusicPlaying && mMusicPlayer != null) {
			mMusicPlayer.pause();
			mMusicPlaying = false;
		}
	}

	public void setMusicVol(float musicVol) {
		// Any nonzero value becomes MUSIC_VOL, for example 0.25 becomes 0.6. The choice is written
		// into mSaveData and saved at once.
		if (musicVol == 0) {
			mMusicVol = 0;
			mContext.mSaveData.mMusicOn = false;
		} else {
			mMusicVol = MUSIC_VOL;
			mContext.mSaveData.mMusicOn = true;
		}
		mContext.saveSettings();
		if (mMusicPlayer != null) {
			mMusicPlayer.setVolume(mMusicVol, mMusicVol);
			// Turning music on also starts the current player.
			if (mMusicVol > 0) {
				mMusicPlayer.start();
			}
		}
	}

	public void setSFXVol(float sfxVol) {
		// Snaps in the same way to 0 or SFX_VOL. playSfx reads mSFXVol on each call, so the change
		// applies from the next effect.
		if (sfxVol == 0) {
			mSFXVol = 0;
			mContext.mSaveData.mSFXOn = false;
		} else {
			mSFXVol = SFX_VOL;
			mContext.mSaveData.mSFXOn = true;
		}
		mContext.saveSettings();
	}

	public float getMusicVol() {
		return mMusicVol;
	}
	public float getSFXVol() {
		return mSFXVol;
	}

	
	public void close() {
		// Sets mClosing first so that music calls are ignored, then saves the position and looping
		// for restart before the player is released.
		mClosing = true;
		mSoundPool.release();
		if (mMusicPlayer != null) {
			mCurrentMusicPos = mMusicPlayer.getCurrentPosition();
			if (mCurrentMusicPos < 0)
				mCurrentMusicPos = 0;
			mMusicLooping = mMusicPlayer.isLooping();
			mMusicPlayer.reset();
			mMusicPlayer.release();
			mMusicPlayer = null;
		}
	}

	/**
	 * Undoes close: builds a new pool with every effect, rebuilds the player paused at the saved
	 * position, and only then clears mClosing.
	 */
	public void restart() {
		preloadAllSFX();
		if (mCurrentMusic != -1 && mMusicPlayer == null) {
			mMusicPlayer = MediaPlayer.create(mContext, mCurrentMusic);
			mMusicPlayer.setVolume(mMusicVol, mMusicVol);
			mMusicPlayer.setLooping(mMusicLooping);
			mMusicPlayer.seekTo(mCurrentMusicPos);
		}
		mClosing = false;
	}

	public void stopSfx(int id) {
		if (id != -1) {
			mSoundPool.stop(id);
		}
	}

	/**
	 * Keeps the player alive. mMusicPlaying records whether it was really playing, so lightResume
	 * restarts only a track that was running.
	 */
	public void lightPause() {
		if (!mClosing) {
			mSoundPool.autoPause();
			if (mMusicPlayer != null) {
				mMusicPlaying = mMusicPlayer.isPlaying();
				if (mMusicPlaying) {
					mCurrentMusicPos=mMusicPlayer.getCurrentPosition();
					mMusicPlayer.pause();
				}
			}
		}
	}

	public void lightResume() {
		mSoundPool.autoResume();
		if (mMusicPlaying && mMusicPlayer!=null) {
			// A position of 0 needs no seek, since the player resumes from where pause left it.
			if (mCurrentMusicPos > 0) {
				mMusicPlayer.seekTo(mCurrentMusicPos);
			}
			mMusicPlayer.start();
		}
		
	}

	/**
	 * Applies the saved flags without saving them and without touching a player that exists; that
	 * player keeps its old volume until setVolume is next called.
	 */
	public void setUp(SaveData mSaveData) {
		if (mSaveData.mMusicOn) {
			mMusicVol = MUSIC_VOL;
		} else {
			mMusicVol = 0;
		}
		if (mSaveData.mSFXOn) {
			mSFXVol = SFX_VOL;
		} else {
			mSFXVol = 0;
		}
	}
}
