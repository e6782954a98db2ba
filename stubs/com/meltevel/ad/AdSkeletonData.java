// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.utils.Array;

/** Everything read from a skeleton JSON file: bones, slots, the default skin and animations. */
public class AdSkeletonData {
	/** Parents always come before their children. */
	final Array<AdBoneData> bones = new Array<>();
	final Array<AdSlotData> slots = new Array<>();
	final Array<AdAnimation> animations = new Array<>();
	/** The skin named "default", or null when the file has none. */
	AdSkin defaultSkin;

	public Array<AdAnimation> getAnimations () {
		return animations;
	}

	public AdBoneData findBone (String boneName) {
		for (AdBoneData bone : bones)
			if (bone.name.equals(boneName)) return bone;
		return null;
	}

	public AdSlotData findSlot (String slotName) {
		for (AdSlotData slot : slots)
			if (slot.name.equals(slotName)) return slot;
		return null;
	}
}
