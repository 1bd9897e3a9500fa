package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D Fixture, wrapping a jbox2d fixture.
 */
public class Fixture {
	private final org.jbox2d.dynamics.Fixture mFixture;

	public Fixture(final org.jbox2d.dynamics.Fixture pFixture) {
		this.mFixture = pFixture;
	}

	public Body getBody() {
		return (Body) this.mFixture.getBody().getUserData();
	}
}
