package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's Sound: a short sound effect. Nothing is heard.
 */
public class Sound {

	public void play() {
	}

	public void stop() {
	}

	public void release() {
	}

	public void setVolume(final float pVolume) {
	}
}
