/*
 * Moves an actor by fixed totals spread over a duration. updateRelative moves the actor by each
 * total times the percentDelta it receives, so with amountX 100, a percentDelta of 0.25 moves the
 * actor 25 units right. Because each move adds to wherever the actor already is, other moves on
 * the same actor add up rather than overwrite each other.
 */
package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Moves an actor by a total of x and y over the duration, adding to wherever the actor is.
 */
public class AdMoveByStep extends AdRelativeTemporalActorStep {
    private float amountX, amountY;

    /**
     * obtain sets no interpolation or actor. The pooled copy copies both from this step, and the
     * plain copy passes them to its constructor.
     */
    public static AdMoveByStep obtain(float x, float y, float duration) {
        AdMoveByStep moveByStep = obtain(AdMoveByStep.class);
        moveByStep.amountX = x;
        moveByStep.amountY = y;
        moveByStep.duration = duration;
        return moveByStep;
    }

    public AdMoveByStep() {
        this(0, null, null);
    }

    public AdMoveByStep(float duration, Interpolation interpolation, Actor actor) {
        super(duration, interpolation, actor);
    }

    public AdMoveByStep getPooledCopy() {
        AdMoveByStep moveByStep = obtain(amountX, amountY, duration);
        moveByStep.interpolation = interpolation;
        moveByStep.actor = actor;
        return moveByStep;
    }

    public AdMoveByStep getCopy() {
        AdMoveByStep moveByStep = new AdMoveByStep(duration, interpolation, actor);
        moveByStep.amountX = amountX;
        moveByStep.amountY = amountY;
        return moveByStep;
    }

    protected void updateRelative(float percentDelta, Actor target) {
        target.moveBy(amountX * percentDelta, amountY * percentDelta);
    }

    public void reset() {
        super.reset();
        amountX = 0;
        amountY = 0;
    }
}
