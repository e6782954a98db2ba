/*
 * Names the four attachment kinds that the loader's four factory methods produce.
 */
package com.meltevel.ad;

public enum AdAttachmentType {
    region, boundingbox, mesh, skinnedmesh
}
