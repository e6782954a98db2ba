package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Abstract implementation of a temporal step working on an {@link Actor}. */
public abstract class AdTemporalActorStep extends AdTemporalStep {
	/** The actor the step works on. If null, the object passed to the step is used instead. */
	protected Actor actor;

	/** Creates an AdTemporalActorStep with a still-to-be-set <code>actor</code>, a zero <code>duration</code> and 
	 * a null <code>interpolation</code>. */
	public AdTemporalActorStep () {
		this(0, null, null);
	}

	/** Creates an AdTemporalActorStep with a still-to-be-set <code>actor</code>, the specified <code>duration</code>
	 * and a null <code>interpolation</code>. */
	public AdTemporalActorStep (float duration) {
		this(duration, null, null);
	}

	/** Creates an AdTemporalActorStep with a still-to-be-set <code>actor</code>, the specified <code>duration</code> and
	 * <code>interpolation</code>. */
	public AdTemporalActorStep (float duration, Interpolation interpolation) {
		this(duration, interpolation, null);
	}

	/** Creates an AdTemporalActorStep with the specified <code>actor</code>, <code>duration</code> and 
	 * <code>interpolation</code>. */
	public AdTemporalActorStep (float duration, Interpolation interpolation, Actor actor) {
		super(duration, interpolation);

		this.actor = actor;
	}

	/** Sets the actor whose values will be modified.*/
	public void setActor(Actor actor){
		this.actor = actor;
	}

	/** Returns the <code>actor</code> specified to be working on. */
	public Actor getActor () {
		return actor;
	}

	/**
	 * Routes to the Actor overload. The stored actor wins; otherwise the passed object is cast to
	 * Actor, which throws ClassCastException for any other type.
	 */
	protected void begin (Object object) {
		if(actor != null){
			begin(actor);
		} else {
			begin((Actor)object);
		}
	}

	protected void end (Object object) {
		if(actor != null){
			end(actor);
		} else {
			end((Actor)object);
		}
	}

	/**
	 * Hook for subclasses, empty by default. It receives the same actor that update will get.
	 */
	protected void begin (Actor actor) {
	}

	protected void end (Actor actor) {
	}

	/**
	 * Same routing as begin, so begin, update and end always see the same actor within one run.
	 */
	protected void update (float delta, float percent, Object object) {
		if(actor != null){
			update(delta, percent, actor);
		} else {
			update(delta, percent, (Actor)object);
		}
	}

	/** Called on every perform with the (interpolated) completion percentage, applied to the actor. */
	protected abstract void update (float delta, float percent, Actor actor);

	/** Resets this temporal step to it's default state. */
	public void reset () {
		super.reset();

		// Clearing the actor makes a reused step fall back to the object passed to perform.
		actor = null;
	}
}
