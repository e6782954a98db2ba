package com.meltevel.ad;

/** Abstract step that performs another {@link AdStep}. */
public abstract class AdDelegateStep extends AdStep {

	/** The step to perform, may be null. */
	protected AdStep step;

	public AdDelegateStep () {
		this(null);
	}

	public AdDelegateStep (AdStep step) {
		this.step = step;
	}

	public boolean perform (float delta, Object object) {
		return delegate(delta, object, step);
	}

	/** Delegated step logic. */
	protected abstract boolean delegate (float delta, Object object, AdStep step);

	public void restart () {
		super.restart();
		if (step != null) step.restart();
	}

	public void reset () {
		super.reset();
		step = null;
	}
}
