package org.andengine.opengl.font;

/**
 * Stand-in for AndEngine's FontManager. Nothing is rendered, so it holds nothing.
 */
public class FontManager {
}
