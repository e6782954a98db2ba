/*
 * Lets any scene2d actor that implements it run steps. Each default method wraps the step, with an
 * optional delay in seconds, in a pooled AdStepAction and passes that action to addAction.
 */
package com.pelmenex.x.scene;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.meltevel.ad.AdStep;
import com.meltevel.ad.AdSteps;

/**
 * Actor that can run steps as scene2d actions.
 */
public interface ActorInterface {

    void addAction(Action action);

    default void addStep(AdStep step) {
        addAction(AdSteps.action(step));
    }

    default void addStep(float delay, AdStep step) {
        addAction(AdSteps.action(delay, step));
    }
}
