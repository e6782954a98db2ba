package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** The class <code>AdRotateToStep</code> represents an action on an
  * <code>com.badlogic.gdx.scenes.scene2d.Actor</code> which rotates the actor
  * to the specified rotation. */
public class AdRotateToStep extends AdTemporalActorStep {
    /**
     * The end rotation is configured. The start rotation is read from the actor each time the step
     * begins.
     */
    private float end, start;
    
    /** Returns a pooled rotate to step instance.  Warning: the caller is
      * responsible to call <code>AdRotateToStep.free(step)</code> after
      * succesfully adding it to a selector, tap, or click.  Otherwise the tap
      * may never be freed. */
    public static AdRotateToStep obtain() {
        return obtain(AdRotateToStep.class); }
    
    /** <p>Returns a pooled rotate to step instance.  Warning: the caller is
      * responsible to call <code>AdRotateToStep.free(step)</code> after
      * succesfully adding it to a selector, tap, or click.  Otherwise the tap
      * may never be freed. </p>
      * 
      * @param rotation The rotation in degrees.
      * @see setRotation(float) */
    public static AdRotateToStep obtain(float rotation) {
        // With a duration of 0 and no interpolation.
        return obtain(rotation, 0F, null); }
    
    /** <p>Returns a pooled rotate to step instance.  Warning: the caller is
      * responsible to call <code>AdRotateToStep.free(step)</code> after
      * succesfully adding it to a selector, tap, or click.  Otherwise the tap
      * may never be freed. </p>
      * 
      * @param rotation The rotation in degrees.
      * @param duration The duration of the step, in seconds.
      * @see setRotation(float)
      * @see setDuration(float) */
    public static AdRotateToStep obtain(float rotation, float duration) {
        return obtain(rotation, duration, null); }
    
    /** <p>Returns a pooled rotate to step instance.  Warning: the caller is
      * responsible to call <code>AdRotateToStep.free(step)</code> after
      * succesfully adding it to a selector, tap, or click.  Otherwise the tap
      * may never be freed. </p>
      * 
      * @param rotation The rotation in degrees.
      * @param duration The duration of the step, in seconds.
      * @param interpolation The interpolation for the step.
      * @see setRotation(float)
      * @see setInterpolation(Interpolation) */
    public static AdRotateToStep obtain(float rotation, float duration,
                                             Interpolation interpolation) {
        AdRotateToStep iStep = obtain(AdRotateToStep.class);
        // Only the target rotation is set. The start is taken from the actor at begin.
        iStep.end = rotation;
        iStep.duration = duration;
        iStep.interpolation = interpolation;
        return iStep;
    }
    
    /** Constructs a new rotate to step. */
    public AdRotateToStep() { this(0F, null, null); }

    /** <p>Constructs a new rotate to step with the specified duration.</p>
      * 
      * @param duration The duration of the step, in seconds.
      * @see setDuration(float) */
    public AdRotateToStep(float duration) { this(duration, null, null); }

    /** <p>Constructs a new rotate to step with the specified duration and
      * interpolation.</p>
      * 
      * @param duration The duration of the step, in seconds.
      * @param interpolation The interpolation for the step.
      * @see setDuration(float)
      * @see setInterpolation(Interpolation) */
    public AdRotateToStep(float duration, Interpolation interpolation) {
        this(duration, interpolation, null);
    }

    /** <p>Constructs a new rotate to step with the specified duration,
      * interpolation, and actor.</p>
      * 
      * @param duration The duration of the step, in seconds.
      * @param interpolation The interpolation for the step.
      * @param actor The actor to act on.
      * @see setDuration(float)
      * @see setInterpolation(Interpolation)
      * @see setActor(Actor) */
    public AdRotateToStep(float duration,
                               Interpolation interpolation, Actor actor) {
        super(duration, interpolation, actor);
    }

    /** Returns a pooled copy of this step. */
    public AdRotateToStep getPooledCopy() {
        // Only the target is copied. The copy reads its own start rotation when it begins.
        AdRotateToStep iAction = obtain(end, duration, interpolation);
        iAction.actor = actor; return iAction;
    }

    /** Returns a copy of this step. */
    public AdRotateToStep getCopy() {
        AdRotateToStep iAction =
            new AdRotateToStep(duration, interpolation, actor);
        iAction.end = end; return iAction;
    }

    protected void begin(Actor iActor) {
        super.begin(iActor);
        // The start is captured at begin, so the step turns from wherever the actor is at that
        // moment, not from a fixed angle.
        start = iActor.getRotation();
    }

    protected void update(float deltaTime,
                          float percent, Actor iActor) {
        // The rotation is absolute. For example, a start of 30, an end of 90 and a percent of 0.5
        // give 60. This overrides any other rotation made during the step.
        iActor.setRotation(start + (end - start) * percent);
    }

    /** <p>Specifies the rotation to use, in degrees.</p>
      * 
      * @param rotation The rotation, in degrees. */
    public void setRotation(float rotation) {
        // Sets the target only. The actor is not rotated until the step updates.
        end = rotation;
    }
    
    /** Returns the rotation to use, in degrees. */
    public float getRotation() {
        return end;
    }

    public void reset() {
        // The start is not cleared here, because the next begin overwrites it.
        super.reset(); end = 0F;
    }
}
