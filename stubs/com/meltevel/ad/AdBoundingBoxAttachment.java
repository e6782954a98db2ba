// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

/** A polygon (x, y pairs in the bone's space) for hit tests; it is never drawn. */
public class AdBoundingBoxAttachment extends AdAttachment {
	private float[] vertices = new float[0];

	public AdBoundingBoxAttachment (String name) {
		super(name);
	}

	/** Writes the polygon in world space, as x, y pairs, into worldVertices. */
	public void computeWorldVertices (AdBone bone, float[] worldVertices) {
		if (worldVertices.length < vertices.length)
			throw new IllegalArgumentException("worldVertices needs at least " + vertices.length + " floats.");
		for (int i = 0; i < vertices.length; i += 2) {
			float x = vertices[i], y = vertices[i + 1];
			worldVertices[i] = bone.toWorldX(x, y);
			worldVertices[i + 1] = bone.toWorldY(x, y);
		}
	}

	public float[] getVertices () {
		return vertices;
	}

	public void setVertices (float[] vertices) {
		if (vertices == null || vertices.length % 2 != 0)
			throw new IllegalArgumentException("vertices must hold x, y pairs.");
		this.vertices = vertices;
	}
}
