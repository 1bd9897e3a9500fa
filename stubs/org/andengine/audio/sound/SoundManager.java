package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's SoundManager. Nothing is heard, so it holds nothing.
 */
public class SoundManager {
}
