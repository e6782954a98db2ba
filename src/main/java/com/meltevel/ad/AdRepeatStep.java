package com.meltevel.ad;

/** Delegate step that restarts its step each time it completes; it never completes itself. */
public class AdRepeatStep extends AdDelegateStep {

    public static AdRepeatStep obtain(AdStep step) {
        AdRepeatStep repeatStep = obtain(AdRepeatStep.class);
        repeatStep.step = step; return repeatStep;
    }

    public AdRepeatStep() { }

    public AdRepeatStep(AdStep step) {
        super(step);
    }

    public AdRepeatStep getPooledCopy() {
        return obtain(step);
    }

    public AdRepeatStep getCopy() {
        return new AdRepeatStep(step);
    }

    protected boolean delegate(float delta, Object object, AdStep step) {
        if (step.perform(delta, object)) step.restart();
        return false;
    }
}
