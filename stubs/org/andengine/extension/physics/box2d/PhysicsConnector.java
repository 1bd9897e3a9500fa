/*
 * Sets the shape's top-left so its centre sits on the body at 32 pixels a metre, and its rotation
 * in degrees, only when PhysicsWorld calls update.
 */
package org.andengine.extension.physics.box2d;

import org.andengine.entity.shape.IAreaShape;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;

import com.badlogic.gdx.physics.box2d.Body;

/**
 * Stand-in for the AndEngine Box2D extension's PhysicsConnector: ties a shape to a body;
 * PhysicsWorld moves the shape to the body after each step.
 */
public class PhysicsConnector {
	private final IAreaShape mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(final IAreaShape pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	public IAreaShape getShape() {
		return this.mShape;
	}

	void update() {
		final org.jbox2d.dynamics.Body body = this.mBody.getJBox2DBody();
		if (this.mUpdatePosition) {
			final float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
			this.mShape.setPosition(body.getPosition().x * ratio - this.mShape.getWidth() / 2,
					body.getPosition().y * ratio - this.mShape.getHeight() / 2);
		}
		if (this.mUpdateRotation) {
			this.mShape.setRotation((float) Math.toDegrees(body.getAngle()));
		}
	}
}
