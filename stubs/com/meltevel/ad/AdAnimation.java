// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.utils.Array;

/**
 * Bone keyframe timelines and event keys over a duration in seconds. Applying the animation at a
 * time poses the animated bone properties from their setup values plus the animated values; the
 * events whose key time lies in (lastTime, time] are added to the event array.
 */
public class AdAnimation {
	private final Array<AdBoneTimeline> timelines;
	private final Array<AdEvent> eventKeys;
	private final float duration;
	private final float[] sample = new float[2];

	/**
	 * @param eventKeys events in increasing time order; may be empty
	 * @param duration length in seconds
	 */
	public AdAnimation (Array<AdBoneTimeline> timelines, Array<AdEvent> eventKeys, float duration) {
		if (timelines == null) throw new IllegalArgumentException("timelines cannot be null.");
		if (eventKeys == null) throw new IllegalArgumentException("eventKeys cannot be null.");
		this.timelines = timelines;
		this.eventKeys = eventKeys;
		this.duration = duration;
	}

	/** Length in seconds. */
	public float getDuration () {
		return duration;
	}

	/**
	 * Poses the skeleton's animated bone properties at time. With loop the times wrap by the
	 * duration. events may be null.
	 */
	public void apply (AdSkeleton skeleton, float lastTime, float time, boolean loop, Array<AdEvent> events) {
		mix(skeleton, lastTime, time, loop, events, 1);
	}

	/**
	 * Like {@link #apply(AdSkeleton, float, float, boolean, Array)}, but moves each animated
	 * property from its current value toward the animated value by alpha (0 leaves the pose, 1
	 * replaces it).
	 */
	public void mix (AdSkeleton skeleton, float lastTime, float time, boolean loop, Array<AdEvent> events, float alpha) {
		if (skeleton == null) throw new IllegalArgumentException("skeleton cannot be null.");

		if (loop && duration > 0) {
			float lapTime = wrap(time);
			if (events != null) {
				float lapLastTime = wrap(lastTime);
				if (lapTime < lapLastTime || time - lastTime >= duration) {
					// Crossed the end of a lap: the rest of the old lap, then the new one from 0.
					fireEvents(lapLastTime, duration, events);
					fireEvents(-1, lapTime, events);
				} else {
					fireEvents(lapLastTime, lapTime, events);
				}
			}
			time = lapTime;
		} else if (events != null) {
			fireEvents(lastTime, time, events);
		}

		for (int i = 0, n = timelines.size; i < n; i++)
			timelines.get(i).apply(skeleton, time, alpha, sample);
	}

	private float wrap (float time) {
		float wrapped = time % duration;
		return wrapped < 0 ? wrapped + duration : wrapped;
	}

	/** Adds the event keys with from < key time <= to. */
	private void fireEvents (float from, float to, Array<AdEvent> events) {
		for (int i = 0, n = eventKeys.size; i < n; i++) {
			AdEvent event = eventKeys.get(i);
			float eventTime = event.time;
			if (eventTime > to) break;
			if (eventTime > from) events.add(event);
		}
	}
}
