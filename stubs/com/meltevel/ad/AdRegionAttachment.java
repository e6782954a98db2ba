// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * A texture region drawn as a quad, placed relative to its slot's bone by x, y, rotation, scale,
 * width and height (the quad is centred on x, y). World vertices hold 4 vertices of 5 floats (x,
 * y, packed colour, u, v) in the order SpriteBatch.draw(Texture, float[], int, int) expects:
 * bottom left, top left, top right, bottom right.
 */
public class AdRegionAttachment extends AdTexturedAttachment {
	private static final short[] QUAD_TRIANGLES = {0, 1, 2, 2, 3, 0};

	float x, y, rotation, scaleX = 1, scaleY = 1, width, height;
	private final float[] corners = new float[8];

	public AdRegionAttachment (String name) {
		super(name);
		worldVertices = new float[20];
		triangles = QUAD_TRIANGLES;
	}

	@Override
	public void updateWorldVertices (AdSlot slot, boolean premultipliedAlpha) {
		if (region == null) throw new IllegalStateException("Region not set for region attachment: " + name);
		computeCorners();
		writeWorldVertices(slot, corners, premultipliedAlpha);
	}

	/** The corners in bone space: the centred quad, trimmed by atlas whitespace, rotated, moved. */
	private void computeCorners () {
		float left = -width / 2 * scaleX, bottom = -height / 2 * scaleY;
		float right = width / 2 * scaleX, top = height / 2 * scaleY;
		if (region instanceof AtlasRegion) {
			AtlasRegion atlasRegion = (AtlasRegion)region;
			if (atlasRegion.originalWidth > 0 && atlasRegion.originalHeight > 0) {
				// Packing may strip transparent edges; keep the visible part where it belongs in
				// the original image.
				float pixelX = width * scaleX / atlasRegion.originalWidth;
				float pixelY = height * scaleY / atlasRegion.originalHeight;
				left += atlasRegion.offsetX * pixelX;
				bottom += atlasRegion.offsetY * pixelY;
				right -= (atlasRegion.originalWidth - atlasRegion.offsetX - atlasRegion.packedWidth) * pixelX;
				top -= (atlasRegion.originalHeight - atlasRegion.offsetY - atlasRegion.packedHeight) * pixelY;
			}
		}
		float cos = MathUtils.cosDeg(rotation), sin = MathUtils.sinDeg(rotation);
		setCorner(0, left, bottom, cos, sin);
		setCorner(2, left, top, cos, sin);
		setCorner(4, right, top, cos, sin);
		setCorner(6, right, bottom, cos, sin);
	}

	private void setCorner (int index, float localX, float localY, float cos, float sin) {
		corners[index] = x + localX * cos - localY * sin;
		corners[index + 1] = y + localX * sin + localY * cos;
	}

	/** Sets the region and its texture coordinates. */
	@Override
	public void setRegion (TextureRegion region) {
		super.setRegion(region);
		float u = region.getU(), v = region.getV(), u2 = region.getU2(), v2 = region.getV2();
		float[] w = worldVertices;
		if (isRotated()) {
			// The packer stored the image turned 90 degrees counter clockwise.
			setUV(w, 0, u2, v2);
			setUV(w, 5, u, v2);
			setUV(w, 10, u, v);
			setUV(w, 15, u2, v);
		} else {
			setUV(w, 0, u, v2);
			setUV(w, 5, u, v);
			setUV(w, 10, u2, v);
			setUV(w, 15, u2, v2);
		}
	}

	private static void setUV (float[] vertices, int vertex, float u, float v) {
		vertices[vertex + 3] = u;
		vertices[vertex + 4] = v;
	}
}
