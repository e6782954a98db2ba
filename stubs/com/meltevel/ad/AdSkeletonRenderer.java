// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.utils.Array;

/**
 * Draws a skeleton's slots in order, with the bone world transforms last computed by
 * {@link AdSkeleton#updateWorldTransform()}. Each vertex colour is skeleton colour x slot colour x
 * attachment colour; textures are taken to have straight (not premultiplied) alpha. A plain
 * {@link Batch} draws region attachments only; a {@link PolygonSpriteBatch} also draws mesh and
 * skinned mesh attachments.
 */
public class AdSkeletonRenderer {
	/** Draws the region attachments (and meshes too if the batch is a PolygonSpriteBatch). */
	public void draw (Batch batch, AdSkeleton skeleton) {
		PolygonSpriteBatch polygons = batch instanceof PolygonSpriteBatch ? (PolygonSpriteBatch)batch : null;
		Array<AdSlot> slots = skeleton.slots;
		for (int i = 0, n = slots.size; i < n; i++) {
			AdSlot slot = slots.get(i);
			AdAttachment attachment = slot.attachment;
			if (!(attachment instanceof AdTexturedAttachment textured)
				|| polygons == null && !(attachment instanceof AdRegionAttachment)) continue;
			textured.updateWorldVertices(slot, false);
			Texture texture = textured.region.getTexture();
			float[] vertices = textured.worldVertices;
			if (polygons == null)
				batch.draw(texture, vertices, 0, vertices.length);
			else
				polygons.draw(texture, vertices, 0, vertices.length, textured.triangles, 0, textured.triangles.length);
		}
	}

	/** Draws region, mesh and skinned mesh attachments. */
	public void draw (PolygonSpriteBatch batch, AdSkeleton skeleton) {
		draw((Batch)batch, skeleton);
	}
}
