package com.ixnevan.utils.sound;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;

import com.dewakartu.indo.R;

/**
 * Plays the short game sounds from one SoundPool. Sounds are loaded into numbered slots
 * (LoginHomeActivity.loadSounds) and played by slot; a slot with nothing loaded plays nothing.
 * Sound and vibration follow the settings screen (pref_enable_sound, pref_enable_vibration).
 */
public final class SoundManager {
	/** slot played while a table screen is shown (playClick / stopClick) */
	public static final int SOUND_CLICK = 0;
	/** slot played for the dice shake */
	public static final int SOUND_SHAKE = 10;

	private static SoundManager instance;

	private final Context context;
	private final SoundPool soundPool;
	private final SparseIntArray soundIds = new SparseIntArray();
	private final AudioManager audioManager;
	private final Vibrator vibrator;
	private boolean soundEnabled;
	private boolean vibrationEnabled;
	private int clickStreamId;

	private SoundManager(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		this.soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
		this.vibrator = (Vibrator) this.context.getSystemService(Context.VIBRATOR_SERVICE);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
		this.soundEnabled = prefs.getBoolean(this.context.getString(R.string.pref_enable_sound), true);
		this.vibrationEnabled = prefs.getBoolean(this.context.getString(R.string.pref_enable_vibration), true);
	}

	public static synchronized SoundManager getInstance(Context context) {
		if (instance == null) {
			instance = new SoundManager(context);
		}
		return instance;
	}

	public final void loadSound(int slot, int resId) {
		this.soundIds.put(slot, this.soundPool.load(this.context, resId, 1));
	}

	public final int playSound(int slot) {
		return play(slot, 0);
	}

	private int play(int slot, int loop) {
		if (!this.soundEnabled) {
			return 0;
		}
		int soundId = this.soundIds.get(slot, 0);
		if (soundId == 0) {
			return 0;
		}
		float volume = 1.0f;
		if (this.audioManager != null) {
			int max = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			if (max > 0) {
				volume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max;
			}
		}
		return this.soundPool.play(soundId, volume, volume, 1, loop, 1.0f);
	}

	public final void playClick() {
		stopClick();
		this.clickStreamId = play(SOUND_CLICK, 0);
	}

	public final void stopClick() {
		if (this.clickStreamId != 0) {
			this.soundPool.stop(this.clickStreamId);
			this.clickStreamId = 0;
		}
	}

	public final void playShakeSound() {
		playSound(SOUND_SHAKE);
	}

	public final void startVibration() {
		if (this.vibrationEnabled && this.vibrator != null) {
			this.vibrator.vibrate(new long[]{0, 200, 100}, 0);
		}
	}

	public final void cancelVibration() {
		if (this.vibrator != null) {
			this.vibrator.cancel();
		}
	}

	public final void setSoundEnabled(boolean enabled) {
		this.soundEnabled = enabled;
		if (!enabled) {
			stopClick();
		}
	}

	public final void setVibrationEnabled(boolean enabled) {
		this.vibrationEnabled = enabled;
		if (!enabled) {
			cancelVibration();
		}
	}

	public final boolean isSoundEnabled() {
		return this.soundEnabled;
	}

	public final boolean isVibrationEnabled() {
		return this.vibrationEnabled;
	}
}
