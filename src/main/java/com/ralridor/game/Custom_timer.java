/*
 * Wraps the engine's timer with a pause flag: while paused, update ticks are dropped, so elapsed
 * time stops counting until resume.
 */
package com.ralridor.game;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

public class Custom_timer extends TimerHandler{

	private Boolean mpaused = false;

	public Custom_timer(float pTimerSeconds, boolean pAutoReset,ITimerCallback pTimerCallback) {
		super(pTimerSeconds, pAutoReset, pTimerCallback);
	}
	
	public void pause(){
		mpaused = true;
	}
	
	public void resume(){
		mpaused = false;
	}

	public void onUpdate(float pSecondsElapsed) {

		if(!mpaused){
			super.onUpdate(pSecondsElapsed);
		}
	}
}
