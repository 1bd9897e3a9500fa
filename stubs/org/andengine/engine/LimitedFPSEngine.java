package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/**
 * Stand-in for AndEngine's LimitedFPSEngine: an Engine that ticks the given number of times a second.
 */
public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions, pFramesPerSecond);
	}
}
