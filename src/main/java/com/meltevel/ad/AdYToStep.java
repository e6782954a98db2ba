/*
 * Moves an actor's y coordinate from its position when the step begins to a stored target over the
 * step's duration. Instances come from the AdStep pool through obtain or from the constructors.
 * begin records the starting y, update blends toward the target by percent, and reset clears the
 * target so a pooled instance starts from zero.
 */
package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AdYToStep extends AdTemporalActorStep {
    
    /**
     * end is the target set by obtain or setY; start is read in begin, so it reflects where the
     * actor is when the step runs, not when it was built.
     */
    protected float end, start;
    
    public static AdYToStep obtain() {
        return obtain(AdYToStep.class);
    }
    
    public static AdYToStep obtain(float y) {
        return obtain(y, 0, null);
    }
    
    public static AdYToStep obtain(float y, float duration) {
        return obtain(y, duration, null);
    }
    
    public static AdYToStep obtain(float y, float duration, Interpolation interpolation) {
        final AdYToStep yToStep = AdStep.obtain(AdYToStep.class);
        yToStep.end = y;
        yToStep.duration = duration;
        yToStep.interpolation = interpolation;
        return yToStep;
    }
    
    public AdYToStep() {
        this(0, null, null);
    }
    
    public AdYToStep(float duration) {
        this(duration, null, null);
    }
    
    public AdYToStep(float duration, Interpolation interpolation) {
        this(duration, interpolation, null);
    }
    
    public AdYToStep(float duration, Interpolation interpolation, Actor actor) {
        super(duration, interpolation, actor);
    }
    
    /**
     * start is not copied because begin recomputes it for whichever actor the copy runs on.
     */
    public AdYToStep getPooledCopy() {
        final AdYToStep yToStep = obtain(end, duration, interpolation);
        yToStep.actor = actor;
        return yToStep;
    }
    
    public AdYToStep getCopy() {
        final AdYToStep yToStep = new AdYToStep(duration, interpolation, actor);
        yToStep.end = end;
        return yToStep;
    }
    
    protected void begin(Actor actor) {
        super.begin(actor);
        start = actor.getY();
    }
    
    protected void update(float delta, float percent, Actor actor) {
        // Linear blend by percent: with start -800, end 0 and percent 0.5, y becomes -400.
        actor.setY(start + (end - start) * percent);
    }
    
    public void setY(float y) {
        this.end = y;
    }
    
    public float getY() {
        return this.end;
    }
    
    public void reset() {
        super.reset();
        end = 0;
    }
}
