// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

/**
 * A textured triangle mesh bound to its slot's bone. Vertices are x, y pairs in the bone's space;
 * region UVs are u, v pairs from 0 to 1 across the region, v growing downwards. World vertices
 * hold 5 floats per vertex: x, y, packed colour, u, v.
 */
public class AdMeshAttachment extends AdTexturedAttachment {
	float[] vertices;
	float[] regionUVs;

	public AdMeshAttachment (String name) {
		super(name);
	}

	/** Computes the world vertices from the slot's bone world transform and the colours. */
	@Override
	public void updateWorldVertices (AdSlot slot, boolean premultipliedAlpha) {
		if (worldVertices == null || worldVertices.length != vertices.length / 2 * 5) updateUVs();
		writeWorldVertices(slot, vertices, premultipliedAlpha);
	}

	/** Maps the region UVs into the atlas page; call after the region and region UVs are set. */
	public void updateUVs () {
		if (vertices == null) throw new IllegalStateException("Vertices not set for mesh attachment: " + name);
		writeUVs(regionUVs, vertices.length / 2);
	}
}
