package com.meltevel.ad;

/** Delegate {@link AdStep} to implement waiting. */
public class AdWaitStep extends AdDelegateStep {
	/**
	 * The count is not carried into copies. It is cleared only by restart.
	 */
	private int waited;
	private int wait;

	/** Returns an instance of {@link AdWaitStep} that pops an existing instance from a pool, or, if none are available,
	 * instantiates a new instance. */
	public static AdWaitStep obtain () {
		return obtain(AdWaitStep.class);
	}

	/** Returns an instance of {@link AdWaitStep} that pops an existing instance from a pool, or, if none are available,
	 * instantiates a new instance.
	 * @param wait The number of performs to wait before executing {@link #step}.*/
	public static AdWaitStep obtain (int wait) {
		return obtain(wait, null);
	}

	/** Returns an instance of {@link AdWaitStep} that pops an existing instance from a pool, or, if none are available,
	 * instantiates a new instance.
	 * @param wait The number of performs to wait before executing {@link #step}. 
	 * @param step The {@link AdStep} to be executed after waiting.*/
	public static AdWaitStep obtain (int wait, AdStep step) {
		AdWaitStep action = AdStep.obtain(AdWaitStep.class);

		action.wait = wait;
		action.step = step;

		return action;
	}

	/** Creates an AdWaitStep instance, with {@link #wait} set to one and no {@link #step} to execute.*/
	public AdWaitStep () {
		// A wait of one means no delay: the step is performed on the first perform. reset sets
		// wait to zero, which behaves the same way.
		this(1, null);
	}

	/** Creates an AdWaitStep instance, with {@link #wait} set to <code>wait</code>, but no {@link #step} to 
	 * execute. */
	public AdWaitStep (int wait) {
		this(wait, null);
	}

	/** Creates an AdWaitStep instance, with {@link #wait} set to the specified <code>wait</code>, and {@link #step}
	 * to perform.*/
	public AdWaitStep (int wait, AdStep step) {
		super(step);
		this.wait = wait;
	}

	/** Returns a pooled copy of this task. */
	public AdWaitStep getPooledCopy () {
		// The copy shares the same delegated step instance.
		return obtain(wait, step);
	}

	/** Returns a new copy of this task of the same type. */
	public AdWaitStep getCopy () {
		return new AdWaitStep(wait, step);
	}

	/** Delegated action logic.
	 * @param delta Time in seconds since the last frame.
	 * @param object Object on which to perform the action.
	 * @param step {@link AdStep} to perform. */
	protected boolean delegate (float delta, Object object, AdStep step) {
		// With wait 3, performs one and two return false and perform three runs the step in the
		// same call. A wait of zero or below runs it at once. waited stops at wait, so it does not
		// keep growing while a long step runs.
		if (waited < wait) {
			waited++;
			if (waited < wait) return false;
		}

		// With no step, completion comes as soon as the waiting ends.
		return step == null? true : step.perform(delta, object);
	}

	/** Sets the number of performs to wait before {@link #step} is performed. */
	public void setWait (int wait) {
		this.wait = wait;
	}

	/** Returns the number of performs being waited. */
	public int getWait () {
		return wait;
	}

	/** Sets the number of performs waited so far. */
	public void setWaited (int waited) {
		this.waited = waited;
	}

	/** Returns the number of performs waited so far. */
	public int getWaited () {
		return waited;
	}

	/** Resets the amount waited. */
	public void restart () {
		super.restart();
		// Starts the count again, so the full wait repeats after a restart.
		waited = 0;
	}

	/** Resets the {@link #wait} of {@link AdWaitStep} to zero, and {@link AdDelegateStep} values. */
	public void reset () {
		super.reset();
		this.wait = 0;
	}
}
