package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

/**
 * Stand-in for AndEngine's IEntityModifier: changes an entity over time until it is finished.
 */
public interface IEntityModifier {
	public void onUpdate(final float pSecondsElapsed, final Entity pEntity);

	public boolean isFinished();
}
