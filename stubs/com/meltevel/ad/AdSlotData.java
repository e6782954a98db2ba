// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.graphics.Color;

/** Setup values of a slot: its bone, colour and the attachment shown in the setup pose. */
public class AdSlotData {
	final String name;
	final AdBoneData boneData;
	final Color color = new Color(1, 1, 1, 1);
	/** Name of the setup attachment, or null for an empty slot. */
	String attachmentName;

	public AdSlotData (String name, AdBoneData boneData) {
		if (name == null) throw new IllegalArgumentException("name cannot be null.");
		if (boneData == null) throw new IllegalArgumentException("boneData cannot be null.");
		this.name = name;
		this.boneData = boneData;
	}
}
