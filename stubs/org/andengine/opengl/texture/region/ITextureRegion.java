package org.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine's ITextureRegion: the size of one image in an atlas. Nothing is drawn;
 * the region keeps the asset name it was read from.
 */
public interface ITextureRegion {
	public float getWidth();

	public float getHeight();

	/** The asset name as the game wrote it (without the base path). */
	public String getName();
}
