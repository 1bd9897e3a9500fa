package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's ITexture: a texture of a given size that can be loaded and unloaded
 * (nothing is uploaded).
 */
public interface ITexture {
	public int getWidth();

	public int getHeight();

	public void load();

	public void unload();
}
