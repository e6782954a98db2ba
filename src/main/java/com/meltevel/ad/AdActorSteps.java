/*
 * Static factory for actor steps. Each method passes its arguments to the obtain of the matching
 * step class, which takes an instance from that class's pool, so every returned step can go back
 * to its pool through free. The private constructor keeps the class from being instantiated.
 */
package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;

/** Factory for pooled steps that act on a scene2d actor. */
public abstract class AdActorSteps {

    public static AdMoveByStep moveBy(float x, float y, float duration) {
        return AdMoveByStep.obtain(x, y, duration);
    }

    public static AdAlphaToStep alphaTo(float alpha) {
        return AdAlphaToStep.obtain(alpha);
    }

    public static AdAlphaByStep alphaBy(float amount, float duration, Interpolation interpolation) {
        return AdAlphaByStep.obtain(amount, duration, interpolation);
    }

    public static AdScaleToStep scaleTo(float x, float y, float duration, Interpolation interpolation) {
        return AdScaleToStep.obtain(x, y, duration, interpolation);
    }

    public static AdYToStep yTo(float y, float duration, Interpolation interpolation) {
        return AdYToStep.obtain(y, duration, interpolation);
    }

    private AdActorSteps() { }
}
