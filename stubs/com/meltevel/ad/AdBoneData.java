// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

/** Setup values of a bone, shared by every {@link AdSkeleton} made from the same data. */
public class AdBoneData {
	final int index;
	final String name;
	final AdBoneData parent;
	float x, y, rotation, scaleX = 1, scaleY = 1;

	public AdBoneData (int index, String name, AdBoneData parent) {
		if (name == null) throw new IllegalArgumentException("name cannot be null.");
		this.index = index;
		this.name = name;
		this.parent = parent;
	}
}
