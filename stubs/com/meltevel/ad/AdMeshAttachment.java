// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * A textured triangle mesh bound to its slot's bone. Vertices are x, y pairs in the bone's space;
 * region UVs are u, v pairs from 0 to 1 across the region, v growing downwards. World vertices
 * hold 5 floats per vertex: x, y, packed colour, u, v.
 */
public class AdMeshAttachment extends AdAttachment {
	private String path;
	private TextureRegion region;
	private float[] vertices;
	private float[] regionUVs;
	private short[] triangles;
	private float width, height;
	private final Color color = new Color(1, 1, 1, 1);
	private float[] worldVertices;

	public AdMeshAttachment (String name) {
		super(name);
	}

	/** Computes the world vertices from the slot's bone world transform and the colours. */
	public void updateWorldVertices (AdSlot slot, boolean premultipliedAlpha) {
		int vertexCount = vertices.length / 2;
		if (worldVertices == null || worldVertices.length != vertexCount * 5) updateUVs();

		AdBone bone = slot.getBone();
		float packedColor = packColor(slot, color, premultipliedAlpha);
		float[] w = worldVertices;
		for (int v = 0, i = 0; v < vertices.length; v += 2, i += 5) {
			float vx = vertices[v], vy = vertices[v + 1];
			w[i] = bone.worldX + bone.m00 * vx + bone.m01 * vy;
			w[i + 1] = bone.worldY + bone.m10 * vx + bone.m11 * vy;
			w[i + 2] = packedColor;
		}
	}

	/** Maps the region UVs into the atlas page; call after the region and region UVs are set. */
	public void updateUVs () {
		if (vertices == null) throw new IllegalStateException("Vertices not set for mesh attachment: " + getName());
		worldVertices = writeUVs(region, regionUVs, vertices.length / 2, getName());
	}

	/**
	 * Returns a new world vertex array of vertexCount vertices with the u, v of every vertex filled
	 * in from the region UVs.
	 */
	static float[] writeUVs (TextureRegion region, float[] regionUVs, int vertexCount, String name) {
		if (region == null) throw new IllegalStateException("Region not set for mesh attachment: " + name);
		if (regionUVs == null || regionUVs.length != vertexCount * 2)
			throw new IllegalStateException("Mesh attachment " + name + " needs one u, v pair per vertex.");
		float[] worldVertices = new float[vertexCount * 5];
		float u = region.getU(), v = region.getV();
		float du = region.getU2() - u, dv = region.getV2() - v;
		boolean rotated = region instanceof AtlasRegion && ((AtlasRegion)region).rotate;
		for (int i = 0, w = 3; i < regionUVs.length; i += 2, w += 5) {
			float s = regionUVs[i], t = regionUVs[i + 1];
			if (rotated) {
				// The packer stored the image turned 90 degrees counter clockwise.
				worldVertices[w] = u + t * du;
				worldVertices[w + 1] = v + (1 - s) * dv;
			} else {
				worldVertices[w] = u + s * du;
				worldVertices[w + 1] = v + t * dv;
			}
		}
		return worldVertices;
	}

	/** The vertices last computed by {@link #updateWorldVertices(AdSlot, boolean)}. */
	public float[] getWorldVertices () {
		return worldVertices;
	}

	public short[] getTriangles () {
		return triangles;
	}

	public void setTriangles (short[] triangles) {
		this.triangles = triangles;
	}

	public float[] getVertices () {
		return vertices;
	}

	public void setVertices (float[] vertices) {
		this.vertices = vertices;
	}

	public float[] getRegionUVs () {
		return regionUVs;
	}

	public void setRegionUVs (float[] regionUVs) {
		this.regionUVs = regionUVs;
	}

	public TextureRegion getRegion () {
		return region;
	}

	public void setRegion (TextureRegion region) {
		if (region == null) throw new IllegalArgumentException("region cannot be null.");
		this.region = region;
	}

	public String getPath () {
		return path;
	}

	public void setPath (String path) {
		this.path = path;
	}

	public Color getColor () {
		return color;
	}

	public float getWidth () {
		return width;
	}

	public void setWidth (float width) {
		this.width = width;
	}

	public float getHeight () {
		return height;
	}

	public void setHeight (float height) {
		this.height = height;
	}
}
