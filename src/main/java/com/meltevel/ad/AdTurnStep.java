package com.meltevel.ad;

/** Action to reverse the time scale of a {@link AdPlayback} instance. */
public class AdTurnStep extends AdPlaybackStep {

	/** Returns an instance of {@link AdTurnStep} that pops an existing instance from a pool, or, if none are available,
	 * instantiates a new instance. */
	public static final AdTurnStep obtain () {
		return obtain(AdTurnStep.class);
	}

	/** Returns an instance of {@link AdTurnStep} that pops an existing instance from a pool, or, if none are available,
	 * instantiates a new instance. 
	 * @param playback Playback instance to turn. */
	public static final AdTurnStep obtain (AdPlayback playback) {
		// The playback is kept in object. When it is null, the object passed to perform is used.
		AdTurnStep action = AdPlaybackStep.obtain(AdTurnStep.class);
		action.object = playback;
		return action;
	}

	/** Creates an AdTurnStep instance without setting the playback. */
	public AdTurnStep () {
		this(null);
	}

	/** Creates an AdTurnStep instance with the specified playback. */
	public AdTurnStep (AdPlayback playback) {
		super(playback);
	}

	/** Returns an instance of {@link AdTurnStep} that pops an existing instance from a pool, or, if none are available,
	 * instantiates a new instance. */
	public AdTurnStep getPooledCopy () {
		// The copy shares the same playback reference.
		return obtain(object);
	}

	/** Instantiates a new instance of {@link AdTurnStep}. */
	public AdTurnStep getCopy () {
		return new AdTurnStep(object);
	}

	protected boolean perform (float delta, Object rawObject, AdPlayback playback) {
		// Flips direction and keeps the magnitude, so 1.5 becomes -1.5. A time scale of 0 stays 0.
		// The step completes in one perform.
		playback.setTimeScale(playback.getTimeScale() * -1f);
		return true;
	}
}
