// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.graphics.Color;

/** A slot of one {@link AdSkeleton}: the attachment currently shown on a bone, and a colour. */
public class AdSlot {
	final AdSlotData data;
	final AdSkeleton skeleton;
	final AdBone bone;
	final Color color = new Color(1, 1, 1, 1);
	AdAttachment attachment;

	public AdSlot (AdSlotData data, AdSkeleton skeleton, AdBone bone) {
		if (data == null) throw new IllegalArgumentException("data cannot be null.");
		if (skeleton == null) throw new IllegalArgumentException("skeleton cannot be null.");
		if (bone == null) throw new IllegalArgumentException("bone cannot be null.");
		this.data = data;
		this.skeleton = skeleton;
		this.bone = bone;
		setToSetupPose();
	}

	/** The colour the renderer multiplies with the skeleton and attachment colours. */
	public Color getColor () {
		return color;
	}

	/** May be null for an empty slot. */
	public AdAttachment getAttachment () {
		return attachment;
	}

	public void setAttachment (AdAttachment attachment) {
		this.attachment = attachment;
	}

	/** Colour from the data, and the setup attachment looked up in the skeleton's skin. */
	public void setToSetupPose () {
		color.set(data.color);
		attachment = data.attachmentName == null ? null : skeleton.getAttachment(data.name, data.attachmentName);
	}
}
