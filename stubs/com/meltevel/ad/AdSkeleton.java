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
	AdSkin skin;
	float x, y;

	public AdSkeleton (AdSkeletonData data) {
		if (data == null) throw new IllegalArgumentException("data cannot be null.");
		this.data = data;
		skin = data.getDefaultSkin();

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
		setBonesToSetupPose();
		setSlotsToSetupPose();
	}

	public void setBonesToSetupPose () {
		for (int i = 0, n = bones.size; i < n; i++)
			bones.get(i).setToSetupPose();
	}

	public void setSlotsToSetupPose () {
		for (int i = 0, n = slots.size; i < n; i++)
			slots.get(i).setToSetupPose();
	}

	public AdSkeletonData getData () {
		return data;
	}

	public Array<AdBone> getBones () {
		return bones;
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

	public AdSkin getSkin () {
		return skin;
	}

	/** Sets the skin used to look attachments up; slots keep their current attachments. */
	public void setSkin (AdSkin skin) {
		this.skin = skin;
	}

	/**
	 * Looks the attachment up in the current skin, then in the data's default skin. Returns null
	 * when neither has it.
	 */
	public AdAttachment getAttachment (String slotName, String attachmentName) {
		if (slotName == null) throw new IllegalArgumentException("slotName cannot be null.");
		if (attachmentName == null) throw new IllegalArgumentException("attachmentName cannot be null.");
		AdAttachment attachment = skin == null ? null : skin.getAttachment(slotName, attachmentName);
		AdSkin defaultSkin = data.getDefaultSkin();
		if (attachment == null && defaultSkin != null && defaultSkin != skin)
			attachment = defaultSkin.getAttachment(slotName, attachmentName);
		return attachment;
	}

	/** Sets a slot's attachment by name, or clears it when attachmentName is null. */
	public void setAttachment (String slotName, String attachmentName) {
		AdSlot slot = findSlot(slotName);
		if (slot == null) throw new IllegalArgumentException("Slot not found: " + slotName);
		AdAttachment attachment = null;
		if (attachmentName != null) {
			attachment = getAttachment(slotName, attachmentName);
			if (attachment == null)
				throw new IllegalArgumentException("Attachment not found: " + attachmentName + ", for slot: " + slotName);
		}
		slot.setAttachment(attachment);
	}

	/** The colour the renderer multiplies into every attachment. */
	public Color getColor () {
		return color;
	}

	public void setColor (Color color) {
		this.color.set(color);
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

	public void setPosition (float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString () {
		return data.toString();
	}
}
