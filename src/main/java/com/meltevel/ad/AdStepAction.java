package com.meltevel.ad;

import com.badlogic.gdx.scenes.scene2d.Action;

/** Scene2d action that performs an {@link AdStep} on its actor until the step completes. */
public class AdStepAction extends Action {
    private AdStep step;

    public void setStep(AdStep step) {
        this.step = step;
    }

    public boolean act(float delta) {
        return step == null || step.perform(delta, actor);
    }

    public void restart() {
        if (step != null) step.restart();
    }

    public void reset() {
        super.reset();
        // The step goes back to its pool with the action.
        if (step != null) step.free();
        step = null;
    }
}
