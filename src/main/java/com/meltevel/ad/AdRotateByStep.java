package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** The class <code>AdRotateByStep</code> represents an action on an
  * <code>com.badlogic.gdx.scenes.scene2d.Actor</code> which rotates the actor
  * by the specified amount. */
public class AdRotateByStep extends AdRelativeTemporalActorStep {
    /**
     * A rotation in degrees, spread over the duration and added to the actor's current rotation.
     */
    private float amount;
    
    /** Returns a pooled rotate by step instance.  Warning: the caller is
      * responsible to call <code>AdRotateByStep.free(step)</code> after
      * succesfully adding it to a selector, tap, or click.  Otherwise the tap
      * may never be freed. */
    public static AdRotateByStep obtain() {
        return obtain(AdRotateByStep.class); }
    
    /** <p>Returns a pooled rotate by step instance.  Warning: the caller is
      * responsible to call <code>AdRotateByStep.free(step)</code> after
      * succesfully adding it to a selector, tap, or click.  Otherwise the tap
      * may never be freed. </p>
      * 
      * @param amount The amount of rotation in degrees.
      * @see setAmount(float) */
    public static AdRotateByStep obtain(float amount) {
        // With a duration of 0 and no interpolation.
        return obtain(amount, 0F, null); }
    
    /** <p>Returns a pooled rotate by step instance.  Warning: the caller is
      * responsible to call <code>AdRotateByStep.free(step)</code> after
      * succesfully adding it to a selector, tap, or click.  Otherwise the tap
      * may never be freed. </p>
      * 
      * @param amount The amount of rotation in degrees.
      * @param duration The duration of the step, in seconds.
      * @see setAmount(float)
      * @see setDuration(float) */
    public static AdRotateByStep obtain(float amount, float duration) {
        return obtain(amount, duration, null); }
    
    /** <p>Returns a pooled rotate by step instance.  Warning: the caller is
      * responsible to call <code>AdRotateByStep.free(step)</code> after
      * succesfully adding it to a selector, tap, or click.  Otherwise the tap
      * may never be freed. </p>
      * 
      * @param amount The amount of rotation in degrees.
      * @param duration The duration of the step, in seconds.
      * @param interpolation The interpolation for the step.
      * @see setAmount(float)
      * @see setDuration(float)
      * @see setInterpolation(Interpolation) */
    public static AdRotateByStep obtain(float amount, float duration,
                                             Interpolation interpolation) {
        AdRotateByStep iStep = obtain(AdRotateByStep.class);
        // Set directly on the pooled instance. The actor is left as the pool provides it, so it
        // must be set separately if needed.
        iStep.amount = amount; iStep.duration = duration;
        iStep.interpolation = interpolation; return iStep;
    }
    
    /** Constructs a new rotate by step. */
    public AdRotateByStep() { this(0F, null); }
    
    /** <p>Constructs a new rotate by step with the specified duration.</p>
      * 
      * @param duration The duration of the step, in seconds.
      * @see setDuration(float) */
    public AdRotateByStep(float duration) { this(duration, null); }
    
    /** <p>Constructs a new rotate by step with the specified duration and
      * interpolation.</p>
      * 
      * @param duration The duration of the step, in seconds. 
      * @param interpolation The interpolation for the step.
      * @see setDuration(float)
      * @see setInterpolation(Interpolation) */
    public AdRotateByStep(float duration, Interpolation interpolation) {
        super(duration, interpolation);
    }
    
    /** <p>Constructs a new rotate by step with the specified duration,
      * interpolation, and actor.</p>
      * 
      * @param duration The duration of the step, in seconds.
      * @param interpolation The interpolation for the step.
      * @param actor The actor to act on.
      * @see setDuration(float)
      * @see setInterpolation(Interpolation) */
    public AdRotateByStep(float duration,
                               Interpolation interpolation, Actor actor) {
        super(duration, interpolation, actor);
    }

    /** Returns a pooled copy of this step. */
    public AdRotateByStep getPooledCopy() {
        // obtain does not take an actor, so the actor is copied onto the new instance afterwards.
        AdRotateByStep iAction = obtain(amount, duration, interpolation);
        iAction.actor = actor; return iAction;
    }

    /** Returns a copy of this step. */
    public AdRotateByStep getCopy() {
        AdRotateByStep iAction =
            new AdRotateByStep(duration, interpolation, actor);
        // The amount is not a constructor argument, so it is copied after construction.
        iAction.amount = amount; return iAction;
    }

    protected void updateRelative(float percentDelta, Actor iActor) {
        // The rotation is relative. For example, an amount of 90 with deltas of 0.5 and 0.5 turns
        // the actor by 45 and then 45. Rotation changes made by others in the meantime are kept.
        iActor.rotateBy(amount * percentDelta);
    }

    /** <p>Specifies the amount of rotation, in degrees.</p>
      * 
      * @param amount The amount of rotation, in degrees. */
    public void setAmount(float amount) {
        this.amount = amount;
    }
    
    /** Returns the amount of rotation, in degrees. */
    public float getAmount() {
        return amount;
    }

    public void reset() {
        // Cleared so a reused pooled instance rotates nothing until an amount is set.
        super.reset(); amount = 0F;
    }
}
