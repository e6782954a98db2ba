package com.meltevel.ad;

/** The class <code>AdPlaybackStep</code> represents a step on a playback. */
public abstract class AdPlaybackStep extends AdTypeStep<AdPlayback> {
    /** Constructs a new playback step. */
    public AdPlaybackStep() {
        // Passes null, so the step starts with no playback bound.
        this(null);
    }

    /** Constructs a new playback step with the initial playback. */
    public AdPlaybackStep(AdPlayback iPlayback) {
        super(iPlayback);
    }
}
