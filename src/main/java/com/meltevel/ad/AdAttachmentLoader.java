/*
 * Creates attachments for a skin by name, one method per kind; every kind except bounding boxes
 * also takes a path.
 */
package com.meltevel.ad;

public interface AdAttachmentLoader {
    AdRegionAttachment newRegionAttachment(AdSkin skin, String name, String path);

    AdBoundingBoxAttachment newBoundingBoxAttachment(AdSkin skin, String name);

    AdMeshAttachment newMeshAttachment(AdSkin skin, String name, String path);

    AdSkinnedMeshAttachment newSkinnedMeshAttachment(AdSkin skin, String name, String path);
}
