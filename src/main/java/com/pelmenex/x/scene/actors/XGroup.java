package com.pelmenex.x.scene.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.meltevel.ad.AdStep;
import com.meltevel.ad.AdSteps;
import com.pelmenex.x.scene.ActorInterface;

/**
 * Group that can also run steps as scene2d actions.
 */
public class XGroup extends Group implements ActorInterface {

    @Override
    public void addStep(AdStep step) {
        addAction(AdSteps.action(step));
    }

    @Override
    public void addStep(float delay, AdStep step) {
        addAction(AdSteps.action(delay, step));
    }
}
