// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.utils.Array;

/** Everything read from a skeleton JSON file: bones, slots, skins and animations. */
public class AdSkeletonData {
	private final String name;
	final Array<AdBoneData> bones = new Array<>();
	final Array<AdSlotData> slots = new Array<>();
	final Array<AdSkin> skins = new Array<>();
	final Array<AdAnimation> animations = new Array<>();
	AdSkin defaultSkin;

	public AdSkeletonData (String name) {
		this.name = name;
	}

	public String getName () {
		return name;
	}

	/** Parents always come before their children. */
	public Array<AdBoneData> getBones () {
		return bones;
	}

	public Array<AdSlotData> getSlots () {
		return slots;
	}

	public Array<AdSkin> getSkins () {
		return skins;
	}

	/** The skin named "default", or null when the file has none. */
	public AdSkin getDefaultSkin () {
		return defaultSkin;
	}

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

	public AdSkin findSkin (String skinName) {
		for (AdSkin skin : skins)
			if (skin.getName().equals(skinName)) return skin;
		return null;
	}

	public AdAnimation findAnimation (String animationName) {
		for (AdAnimation animation : animations)
			if (animation.getName().equals(animationName)) return animation;
		return null;
	}

	@Override
	public String toString () {
		return name != null ? name : super.toString();
	}
}
