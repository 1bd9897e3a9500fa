package org.andengine.entity.shape;

/**
 * Stand-in for AndEngine's IAreaShape: a shape with a size, positioned by its top-left corner
 * relative to its parent (y grows downward), as the Box2D extension connects it to a body.
 */
public interface IAreaShape {
	public float getX();

	public float getY();

	public float getWidth();

	public float getHeight();

	public void setPosition(final float pX, final float pY);

	public void setRotation(final float pRotation);
}
