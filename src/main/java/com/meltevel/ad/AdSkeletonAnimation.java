package com.meltevel.ad;

import com.badlogic.gdx.utils.Array;

/**
 * Plays or mixes an {@link AdAnimation} on a skeleton, with the time driven by an {@link AdPlayback}.
 */
public final class AdSkeletonAnimation {

	private AdAnimation animation;
	private AdPlayback playback;
	private Array<AdEvent> animationEventReceiver;

	/**
	 * Creates a generic skeleton animation in "unset" state:
	 * animation is "null", playback is "null", animation event receiver
	 * is "null".
	 */
	public AdSkeletonAnimation () {
		this(null, null, null);
	}

	/**
	 * Creates a skeleton animation with no playback and no animation
	 * events receiver set.
	 * @param animation animation to be used
	 */
	public AdSkeletonAnimation (AdAnimation animation) {
		this(animation, null, null);
	}

	/**
	 * Creates a skeleton animation with no animation and no animation
	 * events receiver set.
	 * @param playback playback to be used
	 */
	public AdSkeletonAnimation (AdPlayback playback) {
		this(null, playback, null);
	}

	/**
	 * Creates a skeleton animation with no animation events receiver
	 * (i.e. the default value of this parameter is "null").
	 * @param animation animation to be used
	 * @param playback playback to be used
	 */
	public AdSkeletonAnimation (AdAnimation animation, AdPlayback playback) {
		this(animation, playback, null);
	}

	/**
	 * Creates a skeleton animation with the given parameters.
	 * @param animation animation to be used
	 * @param playback playback to be used
	 * @param animationEventReceiver animation event receiver to be used
	 */
	public AdSkeletonAnimation (AdAnimation animation, AdPlayback playback, Array<AdEvent> animationEventReceiver) {
		this.animation = animation;
		this.playback = playback;
		this.animationEventReceiver = animationEventReceiver;
	}

	public AdSkeletonAnimation setAnimation (AdAnimation animation) {
		this.animation = animation;

		return this;
	}

	public AdAnimation getAnimation () {
		return animation;
	}

	public AdSkeletonAnimation setPlayback (AdPlayback playback) {
		this.playback = playback;

		return this;
	}

	public AdPlayback getPlayback () {
		return playback;
	}

	public AdSkeletonAnimation setAnimationEventReceiver (Array<AdEvent> animationEventReceiver) {
		this.animationEventReceiver = animationEventReceiver;

		return this;
	}

	public Array<AdEvent> getAnimationEventReceiver () {
		return animationEventReceiver;
	}

	public void play (float deltaTime, AdSkeleton skeleton) {
		// Without both an animation and a playback, the skeleton is left untouched and no events
		// are collected.
		if (animation != null && playback != null) {
			float animationDuration = animation.getDuration();
			// Playback positions are fractions of the animation, so multiplying by the duration
			// gives seconds. This is read before step, so the two times bound the interval passed
			// to apply.
			float lastTime = animationDuration * playback.getPosition();
			// The second argument converts seconds to a fraction: a 2 s animation stepped by 0.5 s
			// advances 0.25. A zero duration makes it infinite or NaN.
			float playbackTime = animationDuration * playback.step(deltaTime, deltaTime / animationDuration);

			animation.apply(skeleton, lastTime, playbackTime, false, animationEventReceiver);
		}
	}

	/**
	 * Same steps as play, but passes alpha to AdAnimation.mix instead of calling apply.
	 */
	public void mix (float deltaTime, AdSkeleton skeleton, float alpha) {
		if (animation != null && playback != null) {
			float animationDuration = animation.getDuration();
			float lastTime = animationDuration * playback.getPosition();
			float playbackTime = animationDuration * playback.step(deltaTime, deltaTime / animationDuration);

			animation.mix(skeleton, lastTime, playbackTime, false, animationEventReceiver, alpha);
		}
	}

}
