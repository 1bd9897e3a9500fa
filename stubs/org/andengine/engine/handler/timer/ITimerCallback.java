package org.andengine.engine.handler.timer;

/**
 * Stand-in for AndEngine's ITimerCallback: told when a TimerHandler's seconds have passed.
 */
public interface ITimerCallback {
	public void onTimePassed(final TimerHandler pTimerHandler);
}
