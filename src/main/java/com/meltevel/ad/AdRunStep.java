/*
 * Runs its Runnable on the first perform and reports completion in that same call, so inside a
 * sequence the next step starts on the following perform. reset drops the runnable so that a
 * pooled instance holds no reference to it.
 */
package com.meltevel.ad;

/** Step that runs a {@link Runnable} once and completes. */
public class AdRunStep extends AdStep {
    private Runnable runnable;

    public static AdRunStep obtain(Runnable runnable) {
        AdRunStep step = obtain(AdRunStep.class);
        step.runnable = runnable; return step;
    }

    public AdRunStep() { }

    public AdRunStep(Runnable runnable) {
        this.runnable = runnable;
    }

    public AdRunStep getPooledCopy() {
        return obtain(runnable);
    }

    public AdRunStep getCopy() {
        return new AdRunStep(runnable);
    }

    public boolean perform(float delta, Object object) {
        runnable.run(); return true;
    }

    public void reset() {
        super.reset(); runnable = null;
    }
}
