/*
 * Reads a size from the PNG header instead of decoding the image, so only PNG assets work, where
 * AndEngine takes any image Android decodes.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: makes regions from PNG assets, reading
 * each image's size from its header. Throws IllegalArgumentException when the asset cannot be read or the
 * image does not fit the atlas at its offset.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = readSize(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY);
		return new TextureRegion(pAssetPath, pTextureX, pTextureY, size[0], size[1]);
	}

	public static TextureRegion createFromAsset(final BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, final Context pContext, final String pAssetPath) {
		final int[] size = readSize(pContext, pAssetPath);
		// The region sits at 0,0 until the atlas builder sets its position.
		final TextureRegion textureRegion = new TextureRegion(pAssetPath, 0, 0, size[0], size[1]);
		pBuildableBitmapTextureAtlas.addTextureAtlasSource(textureRegion);
		return textureRegion;
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY, final int pTileColumns, final int pTileRows) {
		final int[] size = readSize(pBitmapTextureAtlas, pContext, pAssetPath, pTextureX, pTextureY);
		return new TiledTextureRegion(pAssetPath, pTextureX, pTextureY, size[0], size[1], pTileColumns, pTileRows);
	}

	private static int[] readSize(final BitmapTextureAtlas pBitmapTextureAtlas, final Context pContext, final String pAssetPath, final int pTextureX, final int pTextureY) {
		final int[] size = readSize(pContext, pAssetPath);
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + size[0] > pBitmapTextureAtlas.getWidth() || pTextureY + size[1] > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException("Image " + sAssetBasePath + pAssetPath + " (" + size[0] + "x" + size[1] + ") does not fit at " + pTextureX + "," + pTextureY
					+ " in an atlas of " + pBitmapTextureAtlas.getWidth() + "x" + pBitmapTextureAtlas.getHeight() + ".");
		}
		return size;
	}

	/** Width and height from the PNG's IHDR chunk (bytes 16..23, big-endian). */
	private static int[] readSize(final Context pContext, final String pAssetPath) {
		final String path = sAssetBasePath + pAssetPath;
		try (InputStream in = pContext.getAssets().open(path)) {
			final byte[] header = new byte[24];
			new DataInputStream(in).readFully(header);
			if ((header[0] & 0xFF) != 0x89 || header[1] != 'P' || header[2] != 'N' || header[3] != 'G') {
				throw new IllegalArgumentException("Asset " + path + " is not a PNG image.");
			}
			// Width is at byte 16 and height at byte 20, four bytes each, big-endian; for example
			// 00 00 01 00 reads as 256.
			return new int[] { readInt(header, 16), readInt(header, 20) };
		} catch (final IOException e) {
			throw new IllegalArgumentException("Could not read asset " + path + ".", e);
		}
	}

	private static int readInt(final byte[] pBytes, final int pOffset) {
		return ((pBytes[pOffset] & 0xFF) << 24) | ((pBytes[pOffset + 1] & 0xFF) << 16) | ((pBytes[pOffset + 2] & 0xFF) << 8) | (pBytes[pOffset + 3] & 0xFF);
	}
}
