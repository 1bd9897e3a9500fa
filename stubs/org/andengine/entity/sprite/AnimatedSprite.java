package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's AnimatedSprite: steps through tiles first..last, each shown for its
 * duration in milliseconds of update time, once or in a loop. A new animate() replaces the
 * running one. The listener hears the start (at the first update), each frame change (frame
 * indices count from 0 within the animation), each finished loop, and the end of a one-shot
 * animation after its last frame.
 */
public class AnimatedSprite extends TiledSprite {
	private static final int LOOP_CONTINUOUS = -1;

	private long[] mFrameDurations;
	private int mFirstTileIndex;
	private int mFrameCount;
	private boolean mLoop;
	private IAnimationListener mListener;
	private boolean mRunning;
	private boolean mStartPending;
	private int mFrame;
	private double mFrameElapsedMs;
	private int mAnimationId;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		this.animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop, final IAnimationListener pAnimationListener) {
		this.mFrameDurations = pFrameDurations;
		this.mFirstTileIndex = pFirstTileIndex;
		this.mFrameCount = pLastTileIndex - pFirstTileIndex + 1;
		this.mLoop = pLoop;
		this.mListener = pAnimationListener;
		this.mRunning = true;
		this.mStartPending = true;
		this.mFrame = 0;
		this.mFrameElapsedMs = 0;
		this.mAnimationId++;
		this.setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		this.stepAnimation(pSecondsElapsed);
		super.onManagedUpdate(pSecondsElapsed);
	}

	/** Callbacks may start a new animation; the old one then stops stepping. */
	private void stepAnimation(final float pSecondsElapsed) {
		if (!this.mRunning) {
			return;
		}
		final int id = this.mAnimationId;
		final int loopCount = this.mLoop ? LOOP_CONTINUOUS : 1;
		if (this.mStartPending) {
			this.mStartPending = false;
			if (this.mListener != null) {
				this.mListener.onAnimationStarted(this, loopCount);
				if (id != this.mAnimationId) {
					return;
				}
			}
		}
		this.mFrameElapsedMs += pSecondsElapsed * 1000.0;
		while (this.mRunning && this.mFrameElapsedMs >= this.mFrameDurations[this.mFrame]) {
			this.mFrameElapsedMs -= this.mFrameDurations[this.mFrame];
			final int oldFrame = this.mFrame;
			final IAnimationListener listener = this.mListener;
			if (oldFrame < this.mFrameCount - 1 || this.mLoop) {
				final boolean wrapped = oldFrame == this.mFrameCount - 1;
				this.mFrame = wrapped ? 0 : oldFrame + 1;
				this.setCurrentTileIndex(this.mFirstTileIndex + this.mFrame);
				if (listener != null) {
					if (wrapped) {
						listener.onAnimationLoopFinished(this, LOOP_CONTINUOUS, loopCount);
					}
					if (id == this.mAnimationId) {
						listener.onAnimationFrameChanged(this, oldFrame, this.mFrame);
					}
				}
			} else {
				this.mRunning = false;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, 0, loopCount);
					if (id == this.mAnimationId) {
						listener.onAnimationFinished(this);
					}
				}
			}
			if (id != this.mAnimationId) {
				return;
			}
		}
	}

	public static interface IAnimationListener {
		public void onAnimationStarted(final AnimatedSprite pAnimatedSprite, final int pInitialLoopCount);

		public void onAnimationFrameChanged(final AnimatedSprite pAnimatedSprite, final int pOldFrameIndex, final int pNewFrameIndex);

		public void onAnimationLoopFinished(final AnimatedSprite pAnimatedSprite, final int pRemainingLoopCount, final int pInitialLoopCount);

		public void onAnimationFinished(final AnimatedSprite pAnimatedSprite);
	}
}
