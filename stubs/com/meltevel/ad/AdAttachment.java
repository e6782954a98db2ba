// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.graphics.Color;

/** Base class of everything a skin can put in a slot. Only the name is common to all kinds. */
public abstract class AdAttachment {
	private final String name;

	public AdAttachment (String name) {
		if (name == null) throw new IllegalArgumentException("name cannot be null.");
		this.name = name;
	}

	public String getName () {
		return name;
	}

	/**
	 * Packs skeleton colour x slot colour x attachment colour into one float for a batch vertex.
	 * With premultipliedAlpha the red, green and blue are multiplied by the alpha.
	 */
	protected static float packColor (AdSlot slot, Color attachmentColor, boolean premultipliedAlpha) {
		Color skeletonColor = slot.getSkeleton().getColor();
		Color slotColor = slot.getColor();
		float a = skeletonColor.a * slotColor.a * attachmentColor.a;
		float multiplier = premultipliedAlpha ? a : 1;
		float r = skeletonColor.r * slotColor.r * attachmentColor.r * multiplier;
		float g = skeletonColor.g * slotColor.g * attachmentColor.g * multiplier;
		float b = skeletonColor.b * slotColor.b * attachmentColor.b * multiplier;
		return Color.toFloatBits(clamp(r), clamp(g), clamp(b), clamp(a));
	}

	private static float clamp (float value) {
		return value < 0 ? 0 : value > 1 ? 1 : value;
	}

	@Override
	public String toString () {
		return name;
	}
}
