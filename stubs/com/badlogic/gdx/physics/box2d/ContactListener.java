package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D ContactListener, called from within the world step.
 */
public interface ContactListener {
	public void beginContact(final Contact pContact);

	public void endContact(final Contact pContact);

	public void preSolve(final Contact pContact, final Manifold pOldManifold);

	public void postSolve(final Contact pContact, final ContactImpulse pImpulse);
}
