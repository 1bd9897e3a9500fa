package org.andengine.engine.handler;

/**
 * Stand-in for AndEngine's IUpdateHandler: called once a tick with the seconds that passed.
 */
public interface IUpdateHandler {
	public void onUpdate(final float pSecondsElapsed);

	public void reset();
}
