/*
 * Sets the playback it is handed to a fixed position and completes within that same perform. Both
 * the pooled and the plain copy keep the position and the held playback. reset puts the position
 * back to 0.
 */
package com.meltevel.ad;

/** Step that sets the linear position of an {@link AdPlayback}. */
public class AdJumpStep extends AdPlaybackStep {
	private float position;

	public static AdJumpStep obtain (float position) {
		return obtain(position, null);
	}

	public static AdJumpStep obtain (float position, AdPlayback playback) {
		AdJumpStep step = AdPlaybackStep.obtain(AdJumpStep.class);
		step.position = position;
		step.object = playback;
		return step;
	}

	public AdJumpStep () {
		this(0F, null);
	}

	public AdJumpStep (float position, AdPlayback playback) {
		super(playback);
		this.position = position;
	}

	public AdJumpStep getPooledCopy () {
		return obtain(position, object);
	}

	public AdJumpStep getCopy () {
		return new AdJumpStep(position, object);
	}

	protected boolean perform (float delta, Object rawObject, AdPlayback playback) {
		playback.setPosition(position);
		return true;
	}

	public void reset () {
		super.reset();
		position = 0F;
	}
}
