/*
 * Moves an actor's x coordinate from its position when the step begins to a stored target over the
 * step's duration. Instances come from the AdStep pool through obtain or from the constructors.
 * begin records the starting x, update blends toward the target by percent, and reset clears the
 * target so a pooled instance starts from zero.
 */
package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class AdXToStep extends AdTemporalActorStep {
    
    /**
     * end is the target set by obtain or setX; start is read in begin, so it reflects where the
     * actor is when the step runs, not when it was built.
     */
    private float end, start;
    
    public static AdXToStep obtain() {
        return obtain(AdXToStep.class);
    }
    
    public static AdXToStep obtain(float x) {
        return obtain(x, 0, null);
    }
    
    public static AdXToStep obtain(float x, float duration) {
        return obtain(x, duration, null);
    }
    
    public static AdXToStep obtain(float x, float duration, Interpolation interpolation) {
        final AdXToStep xToStep = AdStep.obtain(AdXToStep.class);
        xToStep.end = x;
        xToStep.duration = duration;
        xToStep.interpolation = interpolation;
        return xToStep;
    }
    
    public AdXToStep() {
        this(0, null, null);
    }
    
    public AdXToStep(float duration) {
        this(duration, null, null);
    }
    
    public AdXToStep(float duration, Interpolation interpolation) {
        this(duration, interpolation, null);
    }
    
    public AdXToStep(float duration, Interpolation interpolation, Actor actor) {
        super(duration, interpolation, actor);
    }
    
    /**
     * start is not copied because begin recomputes it for whichever actor the copy runs on.
     */
    public AdXToStep getPooledCopy() {
        final AdXToStep xToStep = obtain(end, duration, interpolation);
        xToStep.actor = actor;
        return xToStep;
    }
    
    public AdXToStep getCopy() {
        final AdXToStep xToStep = new AdXToStep(duration, interpolation, actor);
        xToStep.end = end;
        return xToStep;
    }
    
    protected void begin(Actor actor) {
        super.begin(actor);
        start = actor.getX();
    }
    
    protected void update(float delta, float percent, Actor actor) {
        // Linear blend by percent: with start 10, end 50 and percent 0.25, x becomes 20.
        actor.setX(start + (end - start) * percent);
    }
    
    public void setX(float x) {
        this.end = x;
    }
    
    public float getX() {
        return end;
    }
    
    public void reset() {
        super.reset();
        end = 0;
    }
}
