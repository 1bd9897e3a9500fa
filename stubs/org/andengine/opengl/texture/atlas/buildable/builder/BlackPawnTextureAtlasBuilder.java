/*
 * Uses rows (shelf packing) instead of AndEngine's binary-tree packing.
 */
package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: places the images in rows (shelf packing), keeping
 * the border spacing from the atlas edges, the source spacing between images and the padding around each.
 */
public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends ITexture> implements ITextureAtlasBuilder<S, T> {
	private final int mTextureAtlasBorderSpacing;
	private final int mTextureAtlasSourceSpacing;
	private final int mTextureAtlasSourcePadding;

	public BlackPawnTextureAtlasBuilder(final int pTextureAtlasBorderSpacing, final int pTextureAtlasSourceSpacing, final int pTextureAtlasSourcePadding) {
		this.mTextureAtlasBorderSpacing = pTextureAtlasBorderSpacing;
		this.mTextureAtlasSourceSpacing = pTextureAtlasSourceSpacing;
		this.mTextureAtlasSourcePadding = pTextureAtlasSourcePadding;
	}

	@Override
	public void build(final T pTextureAtlas, final List<S> pSources) throws TextureAtlasBuilderException {
		final int border = this.mTextureAtlasBorderSpacing;
		final int padding = this.mTextureAtlasSourcePadding;
		final int right = pTextureAtlas.getWidth() - border;
		final int bottom = pTextureAtlas.getHeight() - border;
		int x = border;
		int y = border;
		int rowHeight = 0;
		for (final S source : pSources) {
			final int width = source.getTextureWidth() + 2 * padding;
			final int height = source.getTextureHeight() + 2 * padding;
			// With a 100-wide atlas, a border of 1 and spacing of 1, a first 50-wide image goes at
			// x 1; the second would end at 102, past 99, so it opens a new row.
			if (x > border && x + width > right) {
				x = border;
				y += rowHeight + this.mTextureAtlasSourceSpacing;
				rowHeight = 0;
			}
			if (x + width > right || y + height > bottom) {
				throw new TextureAtlasBuilderException("Could not fit an image of " + source.getTextureWidth() + "x" + source.getTextureHeight() + " into the atlas.");
			}
			source.setTexturePosition(x + padding, y + padding);
			x += width + this.mTextureAtlasSourceSpacing;
			rowHeight = Math.max(rowHeight, height);
		}
	}
}
