package com.meltevel.ad;

import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

/** Abstract step that is performed on an object, e.g. an actor or a timeline, until it completes. */
public abstract class AdStep implements Pool.Poolable {

	/** The position of this step on an {@link AdTimeline}. */
	public float timelinePosition;

	/** Returns an instance of the specified step type that pops an existing instance from a pool, or, if none are
	 * available, instantiates a new instance. */
	public static <T extends AdStep> T obtain (Class<T> type) {
		return Pools.obtain(type);
	}

	/** Performs the step on the object.
	 * @return true when the step has completed. */
	public abstract boolean perform (float delta, Object object);

	/** Returns this step to the pool of its type, which resets it. */
	public void free () {
		Pools.free(this);
	}

	/** Sets the step back to its start, so it can be performed again. */
	public void restart () {
	}

	/** Resets the step to its default state, ready for reuse from a pool. */
	public void reset () {
		timelinePosition = 0;
		restart();
	}

	/** Returns a new copy of this step of the same type. */
	public abstract AdStep getCopy ();

	/** Returns a pooled copy of this step of the same type. */
	public abstract AdStep getPooledCopy ();
}
