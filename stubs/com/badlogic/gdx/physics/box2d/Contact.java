package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D Contact, wrapping a jbox2d contact; fixtures A and B keep jbox2d's order.
 */
public class Contact {
	private final org.jbox2d.dynamics.contacts.Contact mContact;

	public Contact(final org.jbox2d.dynamics.contacts.Contact pContact) {
		this.mContact = pContact;
	}

	public Fixture getFixtureA() {
		return new Fixture(this.mContact.getFixtureA());
	}

	public Fixture getFixtureB() {
		return new Fixture(this.mContact.getFixtureB());
	}
}
