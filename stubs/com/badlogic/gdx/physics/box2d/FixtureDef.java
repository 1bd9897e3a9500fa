package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D FixtureDef: the material of a fixture (its shape is given by PhysicsFactory).
 */
public class FixtureDef {
	public float friction = 0.2f;
	public float restitution;
	public float density;
	public boolean isSensor;
}
