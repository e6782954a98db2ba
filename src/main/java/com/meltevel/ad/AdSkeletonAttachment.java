/*
 * Attachment whose nested skeleton is assigned after construction and stays null until setSkeleton
 * is called.
 */
package com.meltevel.ad;

/** Attachment that holds an {@link AdSkeleton}. */
public class AdSkeletonAttachment extends AdAttachment {
    private AdSkeleton skeleton;

    public AdSkeletonAttachment (String name) {
        super(name);
    }

    public AdSkeleton getSkeleton () {
        return skeleton;
    }

    public void setSkeleton (AdSkeleton skeleton) {
        this.skeleton = skeleton;
    }
}
