package com.meltevel.ad;

/** Abstract implementation of a typed action. */
public abstract class AdTypeStep<T> extends AdStep {

	/** The object the step works on, may be null. */
	protected T object;

	/** Creates an instance of {@link AdTypeStep} with a still to be set <code>object</code>. */
	public AdTypeStep () {
		this(null);
	}

	/** Creates an instance of {@link AdTypeStep} with the specified <code>object</code>. */
	public AdTypeStep (T object) {
		this.object = object;
	}

	/** Sets the <code>object</code> whose values will be modified.*/
	public void setObject (T object){
		this.object = object;
	}

	/** Returns the <code>object</code> associated with the action. */
	public T getObject () {
		return object;
	}

	public boolean perform (float delta, Object object) {
		// The stored object takes precedence. The cast to T is unchecked, so a wrong type fails in
		// the subclass's perform, not here.
		return (this.object != null)? perform(delta, object, this.object) : perform(delta, object, (T)object);
	}

	protected abstract boolean perform (float delta, Object rawObject, T object);

	/** Resets this typed action step to it's default state. */
	public void reset () {
		super.reset();
		// Clearing the object makes a pooled step use the object passed to perform.
		object = null;
	}

}
