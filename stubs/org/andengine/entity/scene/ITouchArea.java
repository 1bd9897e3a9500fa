package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's ITouchArea: something a scene hit-tests and hands touches to.
 */
public interface ITouchArea {
	/** Whether the point, in scene coordinates, lies on the area. */
	public boolean contains(final float pX, final float pY);

	/** The point, in scene coordinates, relative to the area's top-left. */
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);

	/** Returns true to take the touch. */
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY);
}
