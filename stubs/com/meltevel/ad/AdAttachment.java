// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

/** Base class of everything a skin can put in a slot. Only the name is common to all kinds. */
public abstract class AdAttachment {
	final String name;

	public AdAttachment (String name) {
		if (name == null) throw new IllegalArgumentException("name cannot be null.");
		this.name = name;
	}
}
