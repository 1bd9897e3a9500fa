package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

import com.badlogic.gdx.math.Vector2;

/**
 * Stand-in for libGDX's Box2D Body, handing the work on to a jbox2d body (metres, radians).
 * The jbox2d body's user data points back to this wrapper, so a fixture can find it.
 */
public class Body {
	private final org.jbox2d.dynamics.Body mBody;
	private Object mUserData;

	public Body(final org.jbox2d.dynamics.Body pBody) {
		this.mBody = pBody;
		pBody.setUserData(this);
	}

	public org.jbox2d.dynamics.Body getJBox2DBody() {
		return this.mBody;
	}

	public void applyForce(final float pForceX, final float pForceY, final float pPointX, final float pPointY) {
		this.mBody.applyForce(new Vec2(pForceX, pForceY), new Vec2(pPointX, pPointY));
	}

	public void applyLinearImpulse(final float pImpulseX, final float pImpulseY, final float pPointX, final float pPointY) {
		this.mBody.applyLinearImpulse(new Vec2(pImpulseX, pImpulseY), new Vec2(pPointX, pPointY));
	}

	public void applyTorque(final float pTorque) {
		this.mBody.applyTorque(pTorque);
	}

	public Vector2 getWorldCenter() {
		final Vec2 c = this.mBody.getWorldCenter();
		return new Vector2(c.x, c.y);
	}

	public Vector2 getPosition() {
		final Vec2 p = this.mBody.getPosition();
		return new Vector2(p.x, p.y);
	}

	public void setTransform(final float pX, final float pY, final float pAngle) {
		this.mBody.setTransform(new Vec2(pX, pY), pAngle);
	}

	public void setActive(final boolean pActive) {
		this.mBody.setActive(pActive);
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}
}
