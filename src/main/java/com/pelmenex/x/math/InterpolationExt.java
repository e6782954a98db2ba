package com.pelmenex.x.math;

import com.badlogic.gdx.math.Interpolation;

/**
 * Interpolations that libGDX lacks.
 */
public class InterpolationExt {

    /**
     * Rises from 0 to 1 over the first half and falls back to 0 over the second.
     */
    public static final Interpolation vibeLine = new Interpolation() {
        @Override
        public float apply(float a) {
            return a <= 0.5f ? a * 2 : (1 - a) * 2;
        }
    };
}
