/*
 * Ticks on the main looper, whereas AndEngine's Engine runs its own update thread, so tests move
 * game time by idling that looper.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for AndEngine's Engine: while started it ticks on the main looper at fixed times
 * (runnables from runOnUpdateThread, then its update handlers, then the scene), and hands touches
 * from the view to the scene at once. Nothing is drawn.
 */
public class Engine {
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mTickRunnable = new Runnable() {
		@Override
		public void run() {
			Engine.this.onTick();
		}
	};
	private final List<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private volatile Scene mScene;
	private final int mFramesPerSecond;
	private boolean mRunning;
	private long mStartTime;
	private long mTickCount;
	private long mLastTickTime;

	public Engine(final EngineOptions pEngineOptions) {
		this(pEngineOptions, 60);
	}

	protected Engine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		this.mFramesPerSecond = pFramesPerSecond;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.remove(pUpdateHandler);
	}

	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/** Starts ticking on the main looper; call on the main thread. */
	public void start() {
		if (this.mRunning) {
			return;
		}
		this.mRunning = true;
		this.mStartTime = SystemClock.uptimeMillis();
		this.mLastTickTime = this.mStartTime;
		this.mTickCount = 0;
		this.scheduleNextTick();
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTickRunnable);
	}

	private void scheduleNextTick() {
		this.mTickCount++;
		this.mHandler.postAtTime(this.mTickRunnable, this.mStartTime + this.mTickCount * 1000 / this.mFramesPerSecond);
	}

	private void onTick() {
		if (!this.mRunning) {
			return;
		}
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTickTime) / 1000f;
		this.mLastTickTime = now;
		this.scheduleNextTick();
		this.onUpdate(secondsElapsed);
	}

	/** One tick: queued runnables, the engine's update handlers, then the scene. */
	public void onUpdate(final float pSecondsElapsed) {
		final List<Runnable> runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
			this.mUpdateThreadRunnables.clear();
		}
		for (final Runnable runnable : runnables) {
			runnable.run();
		}
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.onUpdate(pSecondsElapsed);
		}
		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	/** Called by the view with each MotionEvent, whose x and y are scene coordinates. */
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		final Scene scene = this.mScene;
		if (scene == null) {
			return false;
		}
		final int index = pMotionEvent.getActionIndex();
		final int action;
		switch (pMotionEvent.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				action = TouchEvent.ACTION_DOWN;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				action = TouchEvent.ACTION_UP;
				break;
			case MotionEvent.ACTION_MOVE:
				action = TouchEvent.ACTION_MOVE;
				break;
			case MotionEvent.ACTION_CANCEL:
				action = TouchEvent.ACTION_CANCEL;
				break;
			default:
				return false;
		}
		// Pointer x and y reach the scene unchanged, whereas AndEngine's Engine first converts
		// surface coordinates through the camera.
		final TouchEvent touchEvent = new TouchEvent(pMotionEvent.getX(index), pMotionEvent.getY(index), action, pMotionEvent.getPointerId(index));
		return scene.onSceneTouchEvent(touchEvent);
	}
}
