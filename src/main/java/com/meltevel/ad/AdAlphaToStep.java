/*
 * Moves an actor's alpha to a target value over a duration. begin records the current alpha as the
 * start value, and each update places alpha on the straight line from start to end by the progress
 * fraction. Instances come from the pool or from the constructors, and copies keep the target
 * alpha, duration, interpolation and actor.
 */
package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AdAlphaToStep extends AdTemporalActorStep {
    private float start;
    private float end;

    public static AdAlphaToStep obtain() {
        return obtain(AdAlphaToStep.class);
    }

    public static AdAlphaToStep obtain(float alpha) {
        return obtain(alpha, 0, null);
    }

    public static AdAlphaToStep obtain(float alpha, float duration) {
        return obtain(alpha, duration, null);
    }

    /**
     * The alpha argument is stored as the end value; start is only read from the actor in begin.
     */
    public static AdAlphaToStep obtain(float alpha, float duration, Interpolation interpolation) {
        AdAlphaToStep alphaToStep = obtain(AdAlphaToStep.class);
        alphaToStep.end = alpha;
        alphaToStep.duration = duration;
        alphaToStep.interpolation = interpolation;
        return alphaToStep;
    }

    public AdAlphaToStep() {
        this(0, null, null);
    }

    public AdAlphaToStep(float duration) {
        this(duration, null, null);
    }

    public AdAlphaToStep(float duration, Interpolation interpolation) {
        this(duration, interpolation, null);
    }

    public AdAlphaToStep(float duration, Interpolation interpolation, Actor actor) {
        super(duration, interpolation, actor);
    }

    @Override
    public AdAlphaToStep getPooledCopy() {
        AdAlphaToStep pooledStep = obtain(end, duration, interpolation);
        pooledStep.actor = actor;
        return pooledStep;
    }

    @Override
    public AdAlphaToStep getCopy() {
        AdAlphaToStep alphaToStep = new AdAlphaToStep(duration, interpolation, actor);
        alphaToStep.end = end;
        return alphaToStep;
    }

    /**
     * Captures the start value from the actor when the step begins rather than at construction, so
     * a step built earlier still fades from whatever alpha the actor has by then.
     */
    @Override
    protected void begin(Actor target) {
        super.begin(target);
        start = target.getColor().a;
    }

    /**
     * Sets alpha absolutely each frame; for example, start 1, end 0.2 and durationPercent 0.5 give
     * 1 + (0.2 - 1) * 0.5 = 0.6.
     */
    @Override
    protected void update(float delta, float durationPercent, Actor target) {
        target.getColor().a = start + (end - start) * durationPercent;
    }

    public void setAlpha(float alpha) {
        this.end = alpha;
    }

    public float getAlpha() {
        return this.end;
    }

    /**
     * Clears the target alpha back to 0 for pool reuse.
     */
    @Override
    public void reset() {
        super.reset();
        end = 0;
    }
}
