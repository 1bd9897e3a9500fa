package com.badlogic.gdx.math;

/**
 * Stand-in for libGDX's Vector2: a plain pair of floats.
 */
public class Vector2 {
	public float x;
	public float y;

	public Vector2(final float pX, final float pY) {
		this.x = pX;
		this.y = pY;
	}
}
