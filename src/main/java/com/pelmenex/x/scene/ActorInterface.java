package com.pelmenex.x.scene;

import com.meltevel.ad.AdStep;

/**
 * Actor that can run steps as scene2d actions.
 */
public interface ActorInterface {

    void addStep(AdStep step);

    void addStep(float delay, AdStep step);
}
