// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

/** An event key fired by an {@link AdAnimation} when its time falls inside the applied interval. */
public class AdEvent {
	/** The animation time of the key, in seconds. */
	final float time;

	public AdEvent (float time) {
		this.time = time;
	}
}
