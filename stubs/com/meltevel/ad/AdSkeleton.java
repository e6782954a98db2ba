// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Array;

/**
 * One posable instance of an {@link AdSkeletonData}: its own bones, slots, position and colour.
 * Slots are drawn in their data order. Subclasses may add pooling (no reset or free here).
 */
public class AdSkeleton {
	final AdSkeletonData data;
	final Array<AdBone> bones;
	final Array<AdSlot> slots;
	final Color color = new Color(1, 1, 1, 1);
	float x, y;

	public AdSkeleton (AdSkeletonData data) {
		if (data == null) throw new IllegalArgumentException("data cannot be null.");
		this.data = data;

		bones = new Array<>(data.bones.size);
		for (AdBoneData boneData : data.bones) {
			AdBone parent = boneData.parent == null ? null : bones.get(boneData.parent.index);
			bones.add(new AdBone(boneData, this, parent));
		}

		slots = new Array<>(data.slots.size);
		for (AdSlotData slotData : data.slots)
			slots.add(new AdSlot(slotData, this, bones.get(slotData.boneData.index)));

		updateWorldTransform();
	}

	/** Updates every bone's world transform; bones are stored parents first. */
	public void updateWorldTransform () {
		for (int i = 0, n = bones.size; i < n; i++)
			bones.get(i).updateWorldTransform();
	}

	/** Puts bones and slots back to their setup values. */
	public void setToSetupPose () {
		for (int i = 0, n = bones.size; i < n; i++)
			bones.get(i).setToSetupPose();
		for (int i = 0, n = slots.size; i < n; i++)
			slots.get(i).setToSetupPose();
	}

	/** The slots in draw order. */
	public Array<AdSlot> getSlots () {
		return slots;
	}

	/** The first bone, or null when there are none. */
	public AdBone getRootBone () {
		return bones.size == 0 ? null : bones.first();
	}

	public AdBone findBone (String boneName) {
		if (boneName == null) throw new IllegalArgumentException("boneName cannot be null.");
		for (int i = 0, n = bones.size; i < n; i++) {
			AdBone bone = bones.get(i);
			if (bone.data.name.equals(boneName)) return bone;
		}
		return null;
	}

	public AdSlot findSlot (String slotName) {
		if (slotName == null) throw new IllegalArgumentException("slotName cannot be null.");
		for (int i = 0, n = slots.size; i < n; i++) {
			AdSlot slot = slots.get(i);
			if (slot.data.name.equals(slotName)) return slot;
		}
		return null;
	}

	/** Looks the attachment up in the data's default skin. Returns null when it does not have it. */
	public AdAttachment getAttachment (String slotName, String attachmentName) {
		if (slotName == null) throw new IllegalArgumentException("slotName cannot be null.");
		if (attachmentName == null) throw new IllegalArgumentException("attachmentName cannot be null.");
		AdSkin skin = data.defaultSkin;
		return skin == null ? null : skin.getAttachment(slotName, attachmentName);
	}

	/** The colour the renderer multiplies into every attachment. */
	public Color getColor () {
		return color;
	}

	public float getX () {
		return x;
	}

	public void setX (float x) {
		this.x = x;
	}

	public float getY () {
		return y;
	}

	public void setY (float y) {
		this.y = y;
	}
}
