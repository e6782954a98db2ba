// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.utils.ObjectMap;

/** Attachments by slot name and attachment name. */
public class AdSkin {
	final String name;
	private final ObjectMap<String, ObjectMap<String, AdAttachment>> attachments = new ObjectMap<>();

	public AdSkin (String name) {
		if (name == null) throw new IllegalArgumentException("name cannot be null.");
		this.name = name;
	}

	public void addAttachment (String slotName, String attachmentName, AdAttachment attachment) {
		if (attachment == null) throw new IllegalArgumentException("attachment cannot be null.");
		ObjectMap<String, AdAttachment> slotAttachments = attachments.get(slotName);
		if (slotAttachments == null) {
			slotAttachments = new ObjectMap<>();
			attachments.put(slotName, slotAttachments);
		}
		slotAttachments.put(attachmentName, attachment);
	}

	/** Returns null when the slot has no attachment of that name in this skin. */
	public AdAttachment getAttachment (String slotName, String attachmentName) {
		ObjectMap<String, AdAttachment> slotAttachments = attachments.get(slotName);
		return slotAttachments == null ? null : slotAttachments.get(attachmentName);
	}
}
