package org.andengine.audio.music;

/**
 * Stand-in for AndEngine's MusicManager. Nothing is heard, so it holds nothing.
 */
public class MusicManager {
}
