/*
 * Tweens an actor's scale toward fixed end values. begin records the scale the actor has at that
 * moment, and update places each axis percent of the way from that start to its end. Copies keep
 * the end values, duration, interpolation and actor, but not the start.
 */
package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Tweens an actor's scale to a fixed target; the start is captured only when the step begins.
 */
public class AdScaleToStep extends AdTemporalActorStep {
    private float startX, startY, endX, endY;

    public static AdScaleToStep obtain(float x, float y, float duration, Interpolation interpolation) {
        AdScaleToStep scaleToStep = obtain(AdScaleToStep.class);
        scaleToStep.endX = x;
        scaleToStep.endY = y;
        scaleToStep.duration = duration;
        scaleToStep.interpolation = interpolation;
        return scaleToStep;
    }

    public AdScaleToStep() {
        this(0, null, null);
    }

    public AdScaleToStep(float duration, Interpolation interpolation, Actor actor) {
        super(duration, interpolation, actor);
    }

    public AdScaleToStep getPooledCopy() {
        AdScaleToStep scaleToStep = obtain(endX, endY, duration, interpolation);
        scaleToStep.actor = actor;
        return scaleToStep;
    }

    public AdScaleToStep getCopy() {
        AdScaleToStep scaleToStep = new AdScaleToStep(duration, interpolation, actor);
        scaleToStep.endX = endX;
        scaleToStep.endY = endY;
        return scaleToStep;
    }

    /**
     * Because the start is taken here rather than in obtain, an earlier step in a sequence can
     * change the actor's scale first, and the tween still starts from the changed value.
     */
    protected void begin(Actor target) {
        super.begin(target);
        startX = target.getScaleX();
        startY = target.getScaleY();
    }

    protected void update(float delta, float percent, Actor target) {
        // With a start of 1, an end of 2 and percent 0.25, the scale on that axis becomes 1.25.
        target.setScale(startX + (endX - startX) * percent, startY + (endY - startY) * percent);
    }

    public void reset() {
        super.reset();
        // The start fields are not cleared here because begin overwrites them each time the step
        // runs.
        endX = 0;
        endY = 0;
    }
}
