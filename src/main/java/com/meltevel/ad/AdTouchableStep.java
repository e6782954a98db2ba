package com.meltevel.ad;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

/** Action that sets the touchable state of an Actor. */
public class AdTouchableStep extends AdActorStep {
	/**
	 * Defaults to Touchable.enabled in the constructors and in reset.
	 */
	private Touchable touchable;

	/** Returns an instance of {@link AdTouchableStep} that pops an existing instance from a pool, or, if none are available,
	 * instantiates a new instance. */
	public static AdTouchableStep obtain () {
		return obtain(AdTouchableStep.class);
	}

	/** Returns an instance of {@link AdTouchableStep} that pops an existing instance from a pool, or, if none are available,
	 * instantiates a new instance.
	 * @param touchable The state to change {@link #touchable} to. */
	public static AdTouchableStep obtain (Touchable touchable) {
		return obtain(touchable, null);
	}

	/** Returns an instance of {@link AdTouchableStep} that pops an existing instance from a pool, or, if none are available,
	 * instantiates a new instance.
	 * @param touchable The state to change {@link #touchable} to. 
	 * @param actor Actor on which to modify {@link #touchable} state. */
	public static AdTouchableStep obtain (Touchable touchable, Actor actor) {
		// The actor is stored in object, which perform falls back from to the passed object when
		// it is null.
		AdTouchableStep action = AdStep.obtain(AdTouchableStep.class);

		action.object = actor;
		action.touchable = touchable;

		return action;
	}

	/** Creates an AdTouchableStep instance without an actor, with {@link #touchable} set to Touchable.enabled. */
	public AdTouchableStep () {
		// Without an actor, the object passed to perform must be an Actor.
		this(null, Touchable.enabled);
	}

	/** Creates an AdTouchableStep instance, with the actor set to <code>actor</code>. */
	public AdTouchableStep (Actor actor) {
		this(actor, Touchable.enabled);
	}

	/** Creates an AdTouchableStep instance, with the actor set to <code>actor</code> and {@link #touchable} set to 
	 * <code>touchable</code>. */
	public AdTouchableStep (Actor actor, Touchable touchable) {
		super(actor);
		this.touchable = touchable;
	}

	/** Returns an instance of {@link AdTouchableStep} that pops an existing instance from a pool, or, if none are available,
	 * instantiates a new instance. */
	public  AdTouchableStep getPooledCopy () {
		// The copy shares the same actor reference. Only touchable and the actor are carried over.
		return obtain(touchable, object);
	}

	/** Instantiates a new instance of {@link AdTouchableStep}. */
	public AdTouchableStep getCopy () {
		return new AdTouchableStep(object, touchable);
	}

	/** Sets the {@link #touchable} state to the {@link Touchable} specified. */
	public void setTouchable (Touchable touchable) {
		this.touchable = touchable;
	}

	/** Returns the {@link #touchable} state of {@link AdTouchableStep}. */
	public Touchable getTouchable () {
		return touchable;
	}

	public boolean perform (float delta, Object rawObject, Actor actor) {
		// Applies the state in a single perform and reports completion right away.
		actor.setTouchable(touchable);

		return true;
	}

	/** Resets {@link #touchable} state to it's default, Touchable.enabled, and {@link AdActorStep} values. */
	public void reset () {
		super.reset();
		// Matches the no-arg constructor, so pooled and newly created instances start alike.
		touchable = Touchable.enabled;
	}
}
