// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * What region, mesh and skinned mesh attachments share: an atlas region, a colour, and world
 * vertices of 5 floats per vertex (x, y, packed colour, u, v) drawn with triangles.
 */
abstract class AdTexturedAttachment extends AdAttachment {
	TextureRegion region;
	final Color color = new Color(1, 1, 1, 1);
	float[] worldVertices;
	short[] triangles;

	AdTexturedAttachment (String name) {
		super(name);
	}

	/**
	 * Computes the world vertices from the slot's bone world transforms (call
	 * {@link AdSkeleton#updateWorldTransform()} first) and the skeleton, slot and attachment
	 * colours.
	 */
	public abstract void updateWorldVertices (AdSlot slot, boolean premultipliedAlpha);

	/** Writes the x, y pairs of local, from the slot's bone space to world space, and the colour. */
	void writeWorldVertices (AdSlot slot, float[] local, boolean premultipliedAlpha) {
		AdBone bone = slot.bone;
		float packedColor = packColor(slot, premultipliedAlpha);
		float[] w = worldVertices;
		for (int v = 0, i = 0; v < local.length; v += 2, i += 5) {
			w[i] = bone.toWorldX(local[v], local[v + 1]);
			w[i + 1] = bone.toWorldY(local[v], local[v + 1]);
			w[i + 2] = packedColor;
		}
	}

	/**
	 * Packs skeleton colour x slot colour x attachment colour into one float for a batch vertex.
	 * With premultipliedAlpha the red, green and blue are multiplied by the alpha.
	 */
	float packColor (AdSlot slot, boolean premultipliedAlpha) {
		Color skeletonColor = slot.skeleton.color;
		Color slotColor = slot.color;
		float a = skeletonColor.a * slotColor.a * color.a;
		float multiplier = premultipliedAlpha ? a : 1;
		float r = skeletonColor.r * slotColor.r * color.r * multiplier;
		float g = skeletonColor.g * slotColor.g * color.g * multiplier;
		float b = skeletonColor.b * slotColor.b * color.b * multiplier;
		return Color.toFloatBits(clamp(r), clamp(g), clamp(b), clamp(a));
	}

	private static float clamp (float value) {
		return value < 0 ? 0 : value > 1 ? 1 : value;
	}

	/**
	 * Makes new world vertices for vertexCount vertices, with the u, v of every vertex mapped from
	 * the region UVs into the atlas page.
	 */
	void writeUVs (float[] regionUVs, int vertexCount) {
		if (region == null) throw new IllegalStateException("Region not set for mesh attachment: " + name);
		if (regionUVs == null || regionUVs.length != vertexCount * 2)
			throw new IllegalStateException("Mesh attachment " + name + " needs one u, v pair per vertex.");
		float[] w = new float[vertexCount * 5];
		float u = region.getU(), v = region.getV();
		float du = region.getU2() - u, dv = region.getV2() - v;
		boolean rotated = isRotated();
		for (int i = 0, j = 3; i < regionUVs.length; i += 2, j += 5) {
			float s = regionUVs[i], t = regionUVs[i + 1];
			if (rotated) {
				// The packer stored the image turned 90 degrees counter clockwise.
				w[j] = u + t * du;
				w[j + 1] = v + (1 - s) * dv;
			} else {
				w[j] = u + s * du;
				w[j + 1] = v + t * dv;
			}
		}
		worldVertices = w;
	}

	boolean isRotated () {
		return region instanceof AtlasRegion && ((AtlasRegion)region).rotate;
	}

	/** The vertices last computed by {@link #updateWorldVertices(AdSlot, boolean)}. */
	public float[] getWorldVertices () {
		return worldVertices;
	}

	public void setRegion (TextureRegion region) {
		if (region == null) throw new IllegalArgumentException("region cannot be null.");
		this.region = region;
	}
}
