/*
 * Steps the jbox2d world eight velocity and eight position iterations per update, skipping zero or
 * negative time, then moves connected shapes.
 */
package org.andengine.extension.physics.box2d;

import org.andengine.engine.handler.IUpdateHandler;
import org.jbox2d.callbacks.ContactImpulse;
import org.jbox2d.collision.Manifold;
import org.jbox2d.common.Vec2;
import org.jbox2d.dynamics.World;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;

/**
 * Stand-in for the AndEngine Box2D extension's PhysicsWorld, handing the work on to a jbox2d World:
 * each update steps it by the elapsed seconds, then moves every connected shape to its body.
 */
public class PhysicsWorld implements IUpdateHandler {
	private final World mWorld;
	private final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();

	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep) {
		this.mWorld = new World(new Vec2(pGravity.x, pGravity.y));
		this.mWorld.setAllowSleep(pAllowSleep);
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (pSecondsElapsed <= 0) {
			return;
		}
		this.mWorld.step(pSecondsElapsed, 8, 8);
		for (int i = 0; i < this.mPhysicsConnectorManager.size(); i++) {
			this.mPhysicsConnectorManager.get(i).update();
		}
	}

	@Override
	public void reset() {
	}

	public Body createBody(final BodyDef pBodyDef) {
		final org.jbox2d.dynamics.BodyDef def = new org.jbox2d.dynamics.BodyDef();
		def.type = org.jbox2d.dynamics.BodyType.values()[pBodyDef.type.ordinal()];
		def.position.set(pBodyDef.position.x, pBodyDef.position.y);
		return new Body(this.mWorld.createBody(def));
	}

	public void destroyBody(final Body pBody) {
		this.mWorld.destroyBody(pBody.getJBox2DBody());
	}

	public void setContactListener(final ContactListener pListener) {
		// preSolve and postSolve always get these same two objects, never filled here, while Box2D
		// hands over the contact's real manifold and impulse.
		final com.badlogic.gdx.physics.box2d.Manifold manifold = new com.badlogic.gdx.physics.box2d.Manifold();
		final com.badlogic.gdx.physics.box2d.ContactImpulse impulse = new com.badlogic.gdx.physics.box2d.ContactImpulse();
		this.mWorld.setContactListener(new org.jbox2d.callbacks.ContactListener() {
			@Override
			public void beginContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pListener.beginContact(new Contact(pContact));
			}

			@Override
			public void endContact(final org.jbox2d.dynamics.contacts.Contact pContact) {
				pListener.endContact(new Contact(pContact));
			}

			@Override
			public void preSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final Manifold pOldManifold) {
				pListener.preSolve(new Contact(pContact), manifold);
			}

			@Override
			public void postSolve(final org.jbox2d.dynamics.contacts.Contact pContact, final ContactImpulse pImpulse) {
				pListener.postSolve(new Contact(pContact), impulse);
			}
		});
	}

	public void registerPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.add(pPhysicsConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pPhysicsConnector) {
		this.mPhysicsConnectorManager.remove(pPhysicsConnector);
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return this.mPhysicsConnectorManager;
	}
}
