package org.andengine.engine.camera;

/**
 * Stand-in for AndEngine's Camera: the visible rectangle of the scene, top-left origin.
 */
public class Camera {
	/**
	 * Final fields, so this camera can never be moved, unlike AndEngine's Camera.
	 */
	private final float mX;
	private final float mY;
	private final float mWidth;
	private final float mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public float getWidth() {
		return this.mWidth;
	}

	public float getHeight() {
		return this.mHeight;
	}

	public float getCenterX() {
		return this.mX + this.mWidth / 2;
	}

	public float getCenterY() {
		return this.mY + this.mHeight / 2;
	}
}
