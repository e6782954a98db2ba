/*
 * Shifts an actor's alpha by a fixed amount over a duration, adding amount times each update's
 * progress fraction to the colour's alpha. Instances come from the pool through obtain or from the
 * constructors, and both copy methods carry amount, duration, interpolation and actor across.
 */
package com.meltevel.ad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AdAlphaByStep extends AdRelativeTemporalActorStep {
    private float amount;

    public static AdAlphaByStep obtain() {
        return obtain(AdAlphaByStep.class);
    }

    public static AdAlphaByStep obtain(float amount) {
        return obtain(amount, 0, null);
    }

    public static AdAlphaByStep obtain(float amount, float duration) {
        return obtain(amount, duration, null);
    }

    /**
     * Takes a pooled instance and fills its fields directly; the shorter overloads pass duration 0
     * and a null interpolation.
     */
    public static AdAlphaByStep obtain(float amount, float duration, Interpolation interpolation) {
        AdAlphaByStep alphaByStep = obtain(AdAlphaByStep.class);
        alphaByStep.amount = amount;
        alphaByStep.duration = duration;
        alphaByStep.interpolation = interpolation;
        return alphaByStep;
    }

    public AdAlphaByStep() {
        this(0, null);
    }

    public AdAlphaByStep(float duration) {
        this(duration, null);
    }

    public AdAlphaByStep(float duration, Interpolation interpolation) {
        super(duration, interpolation);
    }

    public AdAlphaByStep(float duration, Interpolation interpolation, Actor actor) {
        super(duration, interpolation, actor);
    }

    @Override
    public AdAlphaByStep getPooledCopy() {
        AdAlphaByStep alphaByStep = obtain(amount, duration, interpolation);
        alphaByStep.actor = actor;
        return alphaByStep;
    }

    @Override
    public AdAlphaByStep getCopy() {
        AdAlphaByStep alphaByStep = new AdAlphaByStep(duration, interpolation, actor);
        alphaByStep.amount = amount;
        return alphaByStep;
    }

    /**
     * getColor returns the actor's own Color, so the alpha changes in place and is not clamped
     * here; for example, amount 0.4 with percentDelta 0.25 raises alpha by 0.1.
     */
    @Override
    protected void updateRelative(float percentDelta, Actor target) {
        Color color = target.getColor();
        color.a += amount * percentDelta;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }

    public float getAmount() {
        return this.amount;
    }

    /**
     * Zeroes amount after the base reset, so a reused pooled instance starts with no leftover
     * shift.
     */
    @Override
    public void reset() {
        super.reset();
        amount = 0;
    }
}
