// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

/**
 * Keyframes of one bone property, sampled with linear interpolation between keys. Frames are
 * stored flat: time, value for rotations; time, x, y for translations and scales. Keys must be
 * in increasing time order.
 */
public class AdBoneTimeline {
	public enum Property {
		/** Angle in degrees, added to the setup rotation. */
		rotate(1),
		/** x, y added to the setup position. */
		translate(2),
		/** x, y multiplying the setup scale. */
		scale(2);

		final int values;

		Property (int values) {
			this.values = values;
		}
	}

	final int boneIndex;
	final Property property;
	final float[] frames;
	private final int stride;

	public AdBoneTimeline (int boneIndex, Property property, int frameCount) {
		if (property == null) throw new IllegalArgumentException("property cannot be null.");
		if (frameCount < 1) throw new IllegalArgumentException("A timeline needs at least one key.");
		this.boneIndex = boneIndex;
		this.property = property;
		stride = 1 + property.values;
		frames = new float[frameCount * stride];
	}

	/** Sets a key; for rotations only value1 is used. */
	public void setFrame (int frame, float time, float value1, float value2) {
		int i = frame * stride;
		if (frame > 0 && time < frames[i - stride])
			throw new IllegalArgumentException("Keys must be in increasing time order.");
		frames[i] = time;
		frames[i + 1] = value1;
		if (property.values > 1) frames[i + 2] = value2;
	}

	/** Time of the last key. */
	public float getLastTime () {
		return frames[frames.length - stride];
	}

	/**
	 * Writes the value(s) at the given time into out (1 or 2 floats). Before the first key the
	 * first key's values are used, after the last key the last key's values.
	 */
	public void sample (float time, float[] out) {
		int last = frames.length - stride;
		if (time <= frames[0]) {
			copyFrame(0, out);
			return;
		}
		if (time >= frames[last]) {
			copyFrame(last, out);
			return;
		}
		int next = stride;
		while (frames[next] <= time)
			next += stride;
		int previous = next - stride;
		float startTime = frames[previous];
		float percent = (time - startTime) / (frames[next] - startTime);
		for (int v = 1; v <= property.values; v++) {
			float start = frames[previous + v];
			out[v - 1] = start + (frames[next + v] - start) * percent;
		}
	}

	private void copyFrame (int index, float[] out) {
		for (int v = 1; v <= property.values; v++)
			out[v - 1] = frames[index + v];
	}

	/**
	 * Poses the bone at the given time: the target is the setup value combined with the sampled
	 * value, and the bone moves from its current value toward it by alpha (1 sets it exactly).
	 */
	void apply (AdSkeleton skeleton, float time, float alpha, float[] sample) {
		AdBone bone = skeleton.bones.get(boneIndex);
		AdBoneData setup = bone.data;
		sample(time, sample);
		switch (property) {
		case rotate: {
			float target = setup.rotation + sample[0];
			if (alpha >= 1) {
				bone.rotation = target;
			} else {
				// Blend along the shorter way round the circle.
				float delta = (target - bone.rotation) % 360;
				if (delta > 180) delta -= 360;
				else if (delta < -180) delta += 360;
				bone.rotation += delta * alpha;
			}
			break;
		}
		case translate:
			bone.x = mix(bone.x, setup.x + sample[0], alpha);
			bone.y = mix(bone.y, setup.y + sample[1], alpha);
			break;
		case scale:
			bone.scaleX = mix(bone.scaleX, setup.scaleX * sample[0], alpha);
			bone.scaleY = mix(bone.scaleY, setup.scaleY * sample[1], alpha);
			break;
		}
	}

	private static float mix (float current, float target, float alpha) {
		return alpha >= 1 ? target : current + (target - current) * alpha;
	}
}
