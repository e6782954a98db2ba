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
		AdRegionAttachment attachment = new AdRegionAttachment(name);
		attachment.setPath(path);
		attachment.setRegion(findRegion("region", name, path));
		return attachment;
	}

	@Override
	public AdBoundingBoxAttachment newBoundingBoxAttachment (AdSkin skin, String name) {
		return new AdBoundingBoxAttachment(name);
	}

	@Override
	public AdMeshAttachment newMeshAttachment (AdSkin skin, String name, String path) {
		AdMeshAttachment attachment = new AdMeshAttachment(name);
		attachment.setPath(path);
		attachment.setRegion(findRegion("mesh", name, path));
		return attachment;
	}

	@Override
	public AdSkinnedMeshAttachment newSkinnedMeshAttachment (AdSkin skin, String name, String path) {
		AdSkinnedMeshAttachment attachment = new AdSkinnedMeshAttachment(name);
		attachment.setPath(path);
		attachment.setRegion(findRegion("skinned mesh", name, path));
		return attachment;
	}

	private AtlasRegion findRegion (String kind, String name, String path) {
		AtlasRegion region = atlas.findRegion(path);
		if (region == null)
			throw new IllegalStateException("Region not found in atlas: " + path + " (" + kind + " attachment: " + name + ")");
		return region;
	}
}
