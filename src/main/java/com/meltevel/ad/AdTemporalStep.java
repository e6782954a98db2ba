package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;

/** Abstract implementation of a temporal step. */
public abstract class AdTemporalStep extends AdStep {
	private boolean complete;
	private float time;

	/** The duration after which the step completes. */
	protected float duration;

	/** The interpolation to use in the step, can otherwise be linear. */
	protected Interpolation interpolation;

	/** Creates an AdTemporalStep with a zero <code>duration</code> and a null <code>interpolation</code>. */
	public AdTemporalStep () {
		this(0, null);
	}

	/** Creates an AdTemporalStep with the specified <code>duration</code> and a null <code>interpolation</code>. */
	public AdTemporalStep (float duration) {
		this(duration, null);
	}

	/** Creates an AdTemporalStep with the specified <code>duration</code> and <code>interpolation</code>. */
	public AdTemporalStep (float duration, Interpolation interpolation) {
		this.duration = duration;
		this.interpolation = interpolation;
	}

	public boolean perform (float delta, Object object) {
		boolean complete;

		if (!this.complete) {
			// begin runs only while no time has elapsed. A zero first delta leaves time at zero,
			// so begin runs again on the next perform. A nonzero setTime or finish before the
			// first perform skips it.
			if (time == 0) begin(object);
			time += delta;

			// A zero duration completes on the first perform, so time / duration is never
			// evaluated as 0 / 0.
			complete = (time >= duration);
			this.complete = complete;

			float percent;

			if(complete){
				// Completion always reports the curve's value at 1, not time / duration. With
				// duration 2 and time 2.5, percent is 1 instead of 1.25.
				percent = interpolation != null? interpolation.apply(1) : 1;
			} else {
				// With duration 2 and time 0.5 this is 0.25, before the interpolation is applied.
				percent = time / duration;

				if (interpolation != null) percent = interpolation.apply(percent);
			} 

			update(delta, percent, object);
			// end runs after the final update, within the same perform.
			if (complete) end(object);

			return complete;
		} else {
			// Once complete, perform neither updates nor calls end again until restart.
			complete = true;
		}

		return complete;
	}

	protected void begin (Object object) {
	}

	protected void end (Object object) {
	}

	/** Force completes the action. */
	public void finish () {
		// Only time moves here. The step completes on its next perform, which still adds that
		// delta, updates with the value at 1 and calls end.
		time = duration;
	}

	/** Sets the elapsed time of the action.
	 * @param time The new time. */
	public void setTime (float time) {
		this.time = time;
	}

	/** Gets the elapsed time of the action.
	 * @return The elapsed time. */
	public float getTime () {
		return time;
	}

	/** Gets the duration for the action.
	 * @return The time it takes to complete the action. */
	public float getDuration () {
		return duration;
	}

	/** Sets the duration for the action.
	 * @param duration The time it takes to complete the action. */
	public void setDuration (float duration) {
		this.duration = duration;
	}

	/** Sets the interpolation to apply to the time, can be null for no interpolation.
	 * @param interpolation Defines the curve on which the timeline should interpolate. */
	public void setInterpolation (Interpolation interpolation) {
		this.interpolation = interpolation;
	}

	/** Gets the interpolation to apply to the time.
	 * @return The curve which defines the interpolation. */
	public Interpolation getInterpolation () {
		return interpolation;
	}

	/** Called on every perform with the (interpolated) completion percentage. */
	protected abstract void update (float delta, float percent, Object object);

	public void restart () {
		super.restart();

		time = 0;
		complete = false;
	}

	/**
	 * Clears duration and interpolation here, but not time or the complete flag.
	 */
	public void reset () {
		super.reset();
		interpolation = null;
		duration = 0;
	}
}
