// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;

/** Creates attachments whose regions are found in a {@link TextureAtlas} by path. */
public class AdAtlasAttachmentLoader implements AdAttachmentLoader {
	private final TextureAtlas atlas;

	public AdAtlasAttachmentLoader (TextureAtlas atlas) {
		if (atlas == null) throw new IllegalArgumentException("atlas cannot be null.");
		this.atlas = atlas;
	}

	@Override
	public AdRegionAttachment newRegionAttachment (AdSkin skin, String name, String path) {
		return withRegion(new AdRegionAttachment(name), "region", path);
	}

	@Override
	public AdBoundingBoxAttachment newBoundingBoxAttachment (AdSkin skin, String name) {
		return new AdBoundingBoxAttachment(name);
	}

	@Override
	public AdMeshAttachment newMeshAttachment (AdSkin skin, String name, String path) {
		return withRegion(new AdMeshAttachment(name), "mesh", path);
	}

	@Override
	public AdSkinnedMeshAttachment newSkinnedMeshAttachment (AdSkin skin, String name, String path) {
		return withRegion(new AdSkinnedMeshAttachment(name), "skinned mesh", path);
	}

	/** Sets the region found in the atlas by path. */
	private <T extends AdTexturedAttachment> T withRegion (T attachment, String kind, String path) {
		AtlasRegion region = atlas.findRegion(path);
		if (region == null)
			throw new IllegalStateException("Region not found in atlas: " + path + " (" + kind + " attachment: " + attachment.name + ")");
		attachment.setRegion(region);
		return attachment;
	}
}
