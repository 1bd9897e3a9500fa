package org.andengine.opengl.util;

/**
 * Stand-in for AndEngine's GLState. Nothing is drawn, so its switches do nothing.
 */
public class GLState {
	public void enableDither() {
	}
}
