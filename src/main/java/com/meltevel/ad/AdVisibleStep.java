package com.meltevel.ad;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Action that changes the visibility of an {@link Actor}. */
public class AdVisibleStep extends AdActorStep {
	/**
	 * Defaults to false in the constructors and in reset.
	 */
	private boolean visible;

	/** Returns an instance of {@link AdVisibleStep} that pops an existing instance from a pool, or, if none are available,
	 * instantiates a new instance. */
	public static AdVisibleStep obtain () {
		return obtain(AdVisibleStep.class);
	}

	/** Returns an instance of {@link AdVisibleStep} that pops an existing instance from a pool, or, if none are available,
	 * instantiates a new instance without an actor.
	 * @param visible New value of {@link #visible}. */
	public static AdVisibleStep obtain (boolean visible) {
		return obtain(visible, null);
	}

	/** Returns an instance of {@link AdVisibleStep} that pops an existing instance from a pool, or, if none are available,
	 * instantiates a new instance. 
	 * @param visible New value of {@link #visible}. 
	 * @param actor The actor whose state will be changed.*/
	public static AdVisibleStep obtain (boolean visible, Actor actor) {
		AdVisibleStep action = AdStep.obtain(AdVisibleStep.class);

		// The actor goes into object. When it is null, the object passed to perform is used.
		action.object = actor;
		action.visible = visible;

		return action;
	}

	/** Creates an instance of {@link AdVisibleStep} without an actor and with {@link #visible} set to false. */
	public AdVisibleStep () {
		// Without an actor, the object passed to perform must be an Actor.
		this(null, false);
	}

	/** Creates an instance of {@link AdVisibleStep} and sets {@link #visible} to false, but sets the actor to
	 * the specified <code>actor</code>.*/
	public AdVisibleStep (Actor actor) {
		this(actor, false);
	}

	/** Creates an instance of {@link AdVisibleStep}, setting the actor to the specified <code>actor</code>, and
	 * {@link #visible} to the value of <code>visible</code>. */
	public AdVisibleStep (Actor actor, boolean visible) {
		super(actor);
		this.visible = visible;
	}

	/** Returns a pooled copy of this task of the same type. */
	public  AdVisibleStep getPooledCopy () {
		// The copy shares the same actor reference. Only visible and the actor are carried over.
		return obtain(visible, object);
	}

	/** Returns a new copy of this task of the same type. */
	public AdVisibleStep getCopy () {
		return new AdVisibleStep(object, visible);
	}

	/** Sets the value of {@link #visible}. */
	public void setVisible (boolean visible) {
		this.visible = visible;
	}

	/** Returns the value of {@link #visible}. */
	public boolean isVisible () {
		return visible;
	}

	public boolean perform (float delta, Object rawObject, Actor actor) {
		// Applies visibility in a single perform and reports completion right away.
		actor.setVisible(visible);

		return true;
	}

	/** Sets the value of {@link #visible} to it's default, false, and resets {@link AdActorStep} values. */
	public void reset () {
		super.reset();
		// Matches the no-arg constructor, so pooled and newly created instances start alike.
		visible = false;
	}
}
