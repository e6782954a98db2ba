// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.utils.Array;

/**
 * A textured triangle mesh whose vertices are weighted between several bones of the skeleton.
 * For each vertex, bones holds the count of its bones followed by their skeleton bone indices,
 * and weights holds one x, y, weight triple per bone entry (x, y in that bone's space). World
 * vertices hold 5 floats per vertex: x, y, packed colour, u, v.
 */
public class AdSkinnedMeshAttachment extends AdTexturedAttachment {
	int[] bones;
	float[] weights;
	float[] regionUVs;

	public AdSkinnedMeshAttachment (String name) {
		super(name);
	}

	/**
	 * Computes each world vertex as the weighted sum of its position transformed by each of its
	 * bones' world transforms, and the colours.
	 */
	@Override
	public void updateWorldVertices (AdSlot slot, boolean premultipliedAlpha) {
		if (worldVertices == null || worldVertices.length != regionUVs.length / 2 * 5) updateUVs();

		Array<AdBone> skeletonBones = slot.skeleton.bones;
		float packedColor = packColor(slot, premultipliedAlpha);
		float[] w = worldVertices;
		int b = 0, f = 0;
		for (int i = 0; i < w.length; i += 5) {
			float wx = 0, wy = 0;
			for (int end = b + 1 + bones[b], j = b + 1; j < end; j++, f += 3) {
				AdBone bone = skeletonBones.get(bones[j]);
				float vx = weights[f], vy = weights[f + 1], weight = weights[f + 2];
				wx += bone.toWorldX(vx, vy) * weight;
				wy += bone.toWorldY(vx, vy) * weight;
			}
			b += 1 + bones[b];
			w[i] = wx;
			w[i + 1] = wy;
			w[i + 2] = packedColor;
		}
	}

	/** Maps the region UVs into the atlas page; call after the region and region UVs are set. */
	public void updateUVs () {
		if (regionUVs == null) throw new IllegalStateException("UVs not set for skinned mesh attachment: " + name);
		writeUVs(regionUVs, regionUVs.length / 2);
	}
}
