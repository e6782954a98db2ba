package com.meltevel.ad;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/** Factory for steps and for the scene2d actions that run them. */
public abstract class AdSteps {

    /** Returns a pooled scene2d action that performs the step on its actor until the step completes. */
    public static AdStepAction action(AdStep step) {
        AdStepAction action = Actions.action(AdStepAction.class);
        action.setStep(step); return action;
    }

    /** Returns a pooled scene2d action that performs the step after the delay, in seconds. */
    public static AdStepAction action(float delay, AdStep step) {
        return action(delay(delay, step));
    }

    /** Returns a pooled step that performs the steps one after another. */
    public static AdSequenceStep sequence(AdStep... steps) {
        return AdSequenceStep.obtain(steps);
    }

    /** Returns a pooled step that runs the runnable once. */
    public static AdRunStep run(Runnable runnable) {
        return AdRunStep.obtain(runnable);
    }

    /** Returns a pooled step that performs the step after the delay, in seconds. */
    public static AdDelayStep delay(float seconds, AdStep step) {
        return AdDelayStep.obtain(seconds, step);
    }

    /** Returns a pooled step that restarts the step each time it completes and never completes itself. */
    public static AdRepeatStep repeat(AdStep step) {
        return AdRepeatStep.obtain(step);
    }

    private AdSteps() { }
}
