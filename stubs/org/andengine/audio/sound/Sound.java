package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's Sound: a short sound effect. Nothing is heard; plays are counted.
 */
public class Sound {
	private int mPlayCount;
	private float mVolume = 1;

	public void play() {
		this.mPlayCount++;
	}

	public void stop() {
	}

	public void release() {
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	/** How many times play() was called (for tests). */
	public int getPlayCount() {
		return this.mPlayCount;
	}
}
