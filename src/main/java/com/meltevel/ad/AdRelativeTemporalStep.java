package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;

/** The class <code>AdRelativeTemporalStep</code> represents an action which
  * operates the change over time.  Subclasses operate on the change in
  * percent. */
public abstract class AdRelativeTemporalStep extends AdTemporalStep {
    /**
     * The previous percent, used to turn absolute progress into a change.
     */
    private float lastPercent;
    
    /** Constructs a new temporal action step. */
    public AdRelativeTemporalStep() {
        this(0F, null);
    }
    
    /** <p>Constructs a new temporal action step with the specified
      * duration.</p>
      * 
      * @param duration The duration of the action step. */
    public AdRelativeTemporalStep(float duration) {
        this(duration, null);
    }
    
    /** <p>Constructs a new temporal action step with the specified duration and
      * interpolation.</p>
      * 
      * @param duration The duration of the action step.
      * @param interp The interpolation for the action step. */
    public AdRelativeTemporalStep(float duration, Interpolation interp) {
        super(duration, interp);
    }

    protected void begin (Object object) {
        // Cleared so a restart applies the full change again.
        super  .begin(object); lastPercent = 0F;
    }

    protected void update(float deltaTime,
                          float percent, Object object) {
        // Percents of 0.5 then 1 give deltas of 0.5 and 0.5, which add up to 1.
        updateRelative(percent - lastPercent, object); lastPercent = percent;
    }

    public void reset() {
        // Cleared here too so a reused instance starts from zero.
        super.reset(); lastPercent = 0F;
    }

    /** Callback for when the step updates using the specified percent delta and
      * element.
      * 
      * @param percentDelta The change (offset) in percent complete.
      * @param object The element that stepped. */
    protected abstract void updateRelative(float percentDelta, Object object);
}
