package org.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine's ITiledTextureRegion: an image cut into equal tiles, columns first.
 * getWidth and getHeight give the size of one tile.
 */
public interface ITiledTextureRegion extends ITextureRegion {
	public int getTileCount();
}
