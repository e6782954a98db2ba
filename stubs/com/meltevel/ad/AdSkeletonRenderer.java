// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.utils.Array;

/**
 * Draws a skeleton's slots in order, with the bone world transforms last computed by
 * {@link AdSkeleton#updateWorldTransform()}. Each vertex colour is skeleton colour x slot colour x
 * attachment colour. A plain {@link Batch} draws region attachments only; a
 * {@link PolygonSpriteBatch} also draws mesh and skinned mesh attachments.
 */
public class AdSkeletonRenderer {
	private boolean premultipliedAlpha;

	/** Whether the textures have premultiplied alpha; false by default. */
	public void setPremultipliedAlpha (boolean premultipliedAlpha) {
		this.premultipliedAlpha = premultipliedAlpha;
	}

	public boolean getPremultipliedAlpha () {
		return premultipliedAlpha;
	}

	/** Draws the region attachments (and meshes too if the batch is a PolygonSpriteBatch). */
	public void draw (Batch batch, AdSkeleton skeleton) {
		PolygonSpriteBatch polygons = batch instanceof PolygonSpriteBatch ? (PolygonSpriteBatch)batch : null;
		int srcFunc = batch.getBlendSrcFunc(), dstFunc = batch.getBlendDstFunc();
		if (premultipliedAlpha) batch.setBlendFunction(GL20.GL_ONE, GL20.GL_ONE_MINUS_SRC_ALPHA);

		Array<AdSlot> slots = skeleton.getSlots();
		for (int i = 0, n = slots.size; i < n; i++) {
			AdSlot slot = slots.get(i);
			AdAttachment attachment = slot.getAttachment();
			if (!(attachment instanceof AdTexturedAttachment textured)
				|| polygons == null && !(attachment instanceof AdRegionAttachment)) continue;
			textured.updateWorldVertices(slot, premultipliedAlpha);
			Texture texture = textured.getRegion().getTexture();
			float[] vertices = textured.getWorldVertices();
			if (polygons == null)
				batch.draw(texture, vertices, 0, vertices.length);
			else
				polygons.draw(texture, vertices, 0, vertices.length, textured.triangles, 0, textured.triangles.length);
		}

		if (premultipliedAlpha) batch.setBlendFunction(srcFunc, dstFunc);
	}

	/** Draws region, mesh and skinned mesh attachments. */
	public void draw (PolygonSpriteBatch batch, AdSkeleton skeleton) {
		draw((Batch)batch, skeleton);
	}
}
