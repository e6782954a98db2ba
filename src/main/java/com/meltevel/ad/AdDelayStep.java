/*
 * Counts performed deltas until they reach the duration, then performs the inner step on every
 * later perform until that step completes. restart zeroes the elapsed time and restarts the inner
 * step. reset also clears the duration and drops the step.
 */
package com.meltevel.ad;

/** Delegate step that waits a duration, in seconds, before performing its step. */
public class AdDelayStep extends AdDelegateStep {
    private float duration, time;

    public static AdDelayStep obtain(float duration, AdStep step) {
        AdDelayStep delayStep = obtain(AdDelayStep.class);
        delayStep.duration = duration;
        delayStep.step = step; return delayStep;
    }

    public AdDelayStep() { }

    public AdDelayStep(float duration, AdStep step) {
        super(step);
        this.duration = duration;
    }

    public AdDelayStep getPooledCopy() {
        return obtain(duration, step);
    }

    public AdDelayStep getCopy() {
        return new AdDelayStep(duration, step);
    }

    protected boolean delegate(float delta, Object object, AdStep step) {
        // With duration 1, time 0.9 and delta 0.3, time becomes 1.2 and the inner step gets the
        // remaining 0.2. Once time has reached the duration, later frames pass their full delta
        // straight through.
        if (time < duration) {
            time += delta;
            if (time < duration) return false;
            // The time past the delay goes on to the step.
            delta = time - duration;
        }
        // A null step completes as soon as the delay ends.
        return step == null || step.perform(delta, object);
    }

    public void restart() {
        super.restart(); time = 0;
    }

    public void reset() {
        super.reset(); duration = 0;
    }
}
