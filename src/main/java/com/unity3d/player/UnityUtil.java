/*
 * Wraps a UnityPlayer, forwarding lifecycle, input, memory and configuration events to it, and
 * plays game sounds in one of two modes chosen by initSound. Fish-hunter mode delegates every
 * sound to SoundFishHunterManager. The other mode uses SoundEffectManager plus seven MediaPlayer
 * fields. The mode flag, the stored volume and the background-music flag are shared by closeAudio,
 * stopAudio, setVolumeForType and soundClickButton. Call initUnityPlayer before onNewIntent,
 * injectEvent or destroy, and call initSound before the audio methods, since some of them
 * dereference their objects without checks.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.Objects;

public class UnityUtil {
	/**
	 * Stays null until initUnityPlayer runs. Several forwarders check for this, but onNewIntent,
	 * both injectEvent overloads and destroy do not.
	 */
	public UnityPlayer unityPlayer;
	private SoundEffectManager soundEffectManager;
	/**
	 * These players are used only outside fish-hunter mode. initSound creates them, and closeAudio
	 * releases and nulls them.
	 */
	MediaPlayer soundCollectIcoin;
	MediaPlayer soundCountdown;
	MediaPlayer soundCountdownting;
	MediaPlayer soundShakeDice;
	MediaPlayer soundShowResult;
	MediaPlayer soundStartBetting;
	MediaPlayer soundTop3;

	private SoundFishHunterManager soundFishHunterManager;
	private boolean isFishHunterGame = false;
	/**
	 * Set true only when soundClickButton receives "bgm_main" and never reset, so playSoundBgmMain
	 * does nothing until that call.
	 */
	private boolean isPlaySoundBg = false;

	/**
	 * Starts at 0 until setVolume is called, and the recreated shake-dice player copies it at
	 * creation.
	 */
	float volume = 0f;

	public void initUnityPlayer(Activity activity) {
		// Both lifecycle callbacks are empty, so unloading or quitting the player triggers nothing
		// here.
		unityPlayer = new UnityPlayer(
			activity, new IUnityPlayerLifecycleEvents() {
				@Override
				public void onUnityPlayerUnloaded() {
				}

				@Override
				public void onUnityPlayerQuitted() {
				}
			}
		);
	}

	public void initSound(Context context, Boolean isFishHunterGame) {
		// The Boolean is auto-unboxed here, so it must not be null or a NullPointerException is
		// thrown.
		this.isFishHunterGame = isFishHunterGame;

		if (isFishHunterGame) {
			soundFishHunterManager = new SoundFishHunterManager();
			soundFishHunterManager.loadSoundBgmMain(context);
			soundFishHunterManager.loadSoundSfxButton(context);
			soundFishHunterManager.loadSoundSfxCoin(context);
			soundFishHunterManager.loadSoundSfxFire(context);
			soundFishHunterManager.loadSoundSfxKillBig(context);
			soundFishHunterManager.loadSoundSfxKillBoss(context);
		} else {
			soundEffectManager = new SoundEffectManager();
			soundEffectManager.loadSoundFallIcoin(context);
			soundEffectManager.loadsoundClickButton(context);

			// MediaPlayer.create returns a prepared player or null. The null checks in closeAudio
			// and setVolumeForType tolerate a missing player.
			soundCollectIcoin = MediaPlayer.create(context, R.raw.sound_collect_icoin);
			soundCountdown = MediaPlayer.create(context, R.raw.sound_countdown);
			soundCountdownting = MediaPlayer.create(context, R.raw.sound_countdownting);
			soundShakeDice = MediaPlayer.create(context, R.raw.sound_shake_dice);
			// Looping keeps the dice sound going until stopAudio stops it or soundClickButton
			// replaces it.
			soundShakeDice.setLooping(true);
			soundShowResult = MediaPlayer.create(context, R.raw.sound_show_result);
			soundStartBetting = MediaPlayer.create(context, R.raw.sound_start_betting);
			soundTop3 = MediaPlayer.create(context, R.raw.sound_top3);
		}
	}

	public void callMethod(String gameObject, String method, String message) {
		// A static call, so it works even before initUnityPlayer.
		UnityPlayer.UnitySendMessage(gameObject, method, message);
	}

	public void onNewIntent(Intent intent) {
		unityPlayer.newIntent(intent);
	}

	public void windowFocusChanged(boolean hasFocus) {
		if (unityPlayer != null) {
			unityPlayer.windowFocusChanged(hasFocus);
		}
	}

	public boolean injectEvent(KeyEvent event) {
		return unityPlayer.injectEvent(event);
	}

	public boolean injectEvent(MotionEvent event) {
		return unityPlayer.injectEvent(event);
	}

	public void onTrimMemory(int level) {
		// 15 is ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
		if (level == 15 && unityPlayer != null) {
			unityPlayer.lowMemory();
		}
	}

	public void onLowMemory() {
		if (unityPlayer != null) {
			unityPlayer.lowMemory();
		}
	}

	public void onConfigurationChange(Configuration newConfig) {
		if (newConfig != null && unityPlayer != null) {
			unityPlayer.configurationChanged(newConfig);
		}
	}

	public void onResume(Activity activity) {
		if (unityPlayer != null) {
			unityPlayer.resume();
		}
	}

	public void pause(Activity activity) {
		// The multi-window mode is saved before the player pauses.
		MultiWindowSupport.saveMultiWindowMode(activity);
		if (unityPlayer != null) {
			unityPlayer.pause();
		}
	}

	public void start(Activity activity) {
		if (unityPlayer != null) {
			// start and stop mirror onResume and pause, so the player resumes and pauses on both
			// pairs of Activity callbacks.
			unityPlayer.resume();
		}
	}

	public void stop(Activity activity) {
		if (unityPlayer != null) {
			unityPlayer.pause();
		}
	}

	public void destroy() {
		unityPlayer.kill();
	}

	public void closeAudio() {
		// The managers are released but not nulled, while each MediaPlayer is nulled so a second
		// call skips it.
		if (isFishHunterGame) {
			if (soundFishHunterManager != null) {
				soundFishHunterManager.release();
			}
		} else {
			if (soundCollectIcoin != null) {
				soundCollectIcoin.release();
				soundCollectIcoin = null;
			}

			if (soundCountdown != null) {
				soundCountdown.release();
				soundCountdown = null;
			}

			if (soundCountdownting != null) {
				soundCountdownting.release();
				soundCountdownting = null;
			}

			if (soundShakeDice != null) {
				soundShakeDice.release();
				soundShakeDice = null;
			}

			if (soundShowResult != null) {
				soundShowResult.release();
				soundShowResult = null;
			}

			if (soundStartBetting != null) {
				soundStartBetting.release();
				soundStartBetting = null;
			}

			if (soundTop3 != null) {
				soundTop3.release();
				soundTop3 = null;
			}

			if (soundEffectManager != null) {
				soundEffectManager.release();
			}
		}
	}

	public void stopAudio() {
		if (isFishHunterGame) {
			// In fish-hunter mode only the background music stops.
			soundFishHunterManager.stopSoundBgmMain();
		} else {
			if (soundShakeDice != null) {
				try {
					if (soundShakeDice.isPlaying()) {
						soundShakeDice.stop();
					}
					// After reset the player must be prepared again before it can start, which is
					// why soundClickButton recreates it rather than restarting it.
					soundShakeDice.reset();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void setVolume(float volume) {
		// For example, setVolume(0.5f) stores 0.5, then sets each loaded player to 0.5 on both
		// channels, or passes it to the active manager.
		this.volume = volume;

		setVolumeForType();
	}

	public void setVolumeForType() {
		if (isFishHunterGame) {
			if (soundFishHunterManager != null) {
				soundFishHunterManager.setVolumeSound(volume);
			}
		} else {
			if (soundCollectIcoin != null) {
				soundCollectIcoin.setVolume(volume, volume);
			}
			if (soundCountdown != null) {
				soundCountdown.setVolume(volume, volume);
			}

			if (soundCountdownting != null) {
				soundCountdownting.setVolume(volume, volume);
			}

			if (soundShakeDice != null) {
				soundShakeDice.setVolume(volume, volume);
			}

			if (soundShowResult != null) {
				soundShowResult.setVolume(volume, volume);
			}

			if (soundStartBetting != null) {
				soundStartBetting.setVolume(volume, volume);
			}

			if (soundTop3 != null) {
				soundTop3.setVolume(volume, volume);
			}


			if (soundEffectManager != null) {
				soundEffectManager.setVolumeSound(volume);
			}
		}
	}

	public void playSoundBgmMain() {
		// Plays only in fish-hunter mode and only after "bgm_main" has been requested once.
		if (isFishHunterGame && isPlaySoundBg) {
			soundFishHunterManager.playSoundBgmMain();
		}
	}

	public void setVolumeBgmMain(float volumeBgmMain) {
		if (isFishHunterGame) {
			soundFishHunterManager.setVolumeBgmMain(volumeBgmMain);
		}
	}

	/**
	 * The file name selects the sound to play. Each name is tested independently, and an unknown
	 * or null name plays nothing.
	 */
	public void soundClickButton(Context context, String file) {
		if (isFishHunterGame) {
			if (Objects.equals(file, "bgm_main")){
				// Recording the request lets later playSoundBgmMain calls replay the background
				// music.
				isPlaySoundBg = true;
				soundFishHunterManager.playSoundBgmMain();
			}
			if (Objects.equals(file, "sfx_button")){
				soundFishHunterManager.playSoundSfxButton();
			}
			if (Objects.equals(file, "sfx_coin")){
				soundFishHunterManager.playSoundSfxCoin();
			}
			if (Objects.equals(file, "sfx_fire")){
				soundFishHunterManager.playSoundSfxFire();
			}
			if (Objects.equals(file, "sfx_kill_big")){
				soundFishHunterManager.playSoundSfxKillBig();
			}
			if (Objects.equals(file, "sfx_kill_boss")){
				soundFishHunterManager.playSoundSfxKillBoss();
			}


		} else {

			if (Objects.equals(file, "sound_fall_icoin")) {
				soundEffectManager.playSoundFallIcoin();
			}

			if (Objects.equals(file, "sound_click_button")) {
				soundEffectManager.playsoundClickButton();
			}

			if (Objects.equals(file, "sound_collect_icoin")) {
				soundCollectIcoin.start();
			}

			if (Objects.equals(file, "sound_countdown")) {
				soundCountdown.start();
			}

			if (Objects.equals(file, "sound_countdownting")) {
				soundCountdownting.start();
			}

			if (Objects.equals(file, "sound_shake_dice")) {
				// Recreate the looping player so the sound restarts from the beginning
				if (soundShakeDice != null) {
					// The old player is reset and released before the field is replaced, so the
					// looping instance does not keep playing.
					soundShakeDice.reset();
					soundShakeDice.release();
					soundShakeDice = null;
				}
				soundShakeDice = MediaPlayer.create(context, R.raw.sound_shake_dice);

				if (soundShakeDice != null) {
					// A new player does not inherit the earlier setVolume call, so the stored
					// volume is applied before it starts.
					soundShakeDice.setVolume(volume, volume);
					soundShakeDice.setLooping(true);
					soundShakeDice.start();
				}
			}

			if (Objects.equals(file, "sound_show_result")) {
				soundShowResult.start();
			}

			if (Objects.equals(file, "sound_start_betting")) {
				soundStartBetting.start();
			}

			if (Objects.equals(file, "sound_top3")) {
				soundTop3.start();
			}
		}
	}
}
