package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** The class <code>AdRelativeTemporalActorStep</code> represents an action on
  * an <code>com.badlogic.gdx.scenes.scene2d.Actor</code> which operates the
  * change over time.  Subclasses operate on the change in percent. */
public abstract class AdRelativeTemporalActorStep
                            extends AdTemporalActorStep {
    /**
     * The percent from the previous update, so each update passes on only the change since then.
     */
    private float lastPercent;
    
    /** Constructs a new temporal action step. */
    public AdRelativeTemporalActorStep() {
        this(0F, null);
    }
    
    /** <p>Constructs a new temporal action step with the specified
      * duration.</p>
      * 
      * @param duration The duration of the action step. */
    public AdRelativeTemporalActorStep(float duration) {
        this(duration, null);
    }
    
    /** <p>Constructs a new temporal action step with the specified duration and
      * interpolation.</p>
      * 
      * @param duration The duration of the action step.
      * @param interp The interpolation for the action step. */
    public AdRelativeTemporalActorStep(float duration, Interpolation interp) {
        super(duration, interp);
    }
    
    /** <p>Constructs a new temporal action step with the specified duration,
      * interpolation, and actor.</p>
      * 
      * @param duration The duration of the action step.
      * @param interp The interpolation for the action step.
      * @param iActor The actor to act on. */
    public AdRelativeTemporalActorStep(float duration, Interpolation interp,
                                                            Actor iActor) {
        super(duration, interp, iActor);
    }
    
    protected void begin(Actor iActor) {
        // Cleared on begin, so a restarted step applies its full change again instead of resuming
        // from where it stopped.
        super  .begin(iActor); lastPercent = 0F;
    }

    protected void update(float deltaTime, float percent, Actor iActor) {
        // For example, percents of 0.25 then 0.6 give deltas of 0.25 and 0.35. The deltas add up
        // to the final percent, and they can be negative if the percent falls back.
        updateRelative(percent - lastPercent, iActor); lastPercent = percent;
    }

    public void reset() {
        // Also cleared here so a pooled instance starts from zero.
        super.reset(); lastPercent = 0F;
    }

    /** Callback for when the step updates using the specified percent delta and
      * actor.
      * 
      * @param percentDelta The change (offset) in percent complete.
      * @param iActor The actor that stepped. */
    protected abstract void updateRelative(float percentDelta, Actor iActor);
}
