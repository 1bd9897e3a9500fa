package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for AndEngine's Font: glyphs on a texture; load() loads the texture. Nothing is rendered.
 */
public class Font {
	private final ITexture mTexture;

	public Font(final ITexture pTexture) {
		this.mTexture = pTexture;
	}

	public void load() {
		this.mTexture.load();
	}
}
