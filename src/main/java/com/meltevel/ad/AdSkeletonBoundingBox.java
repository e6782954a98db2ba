package com.meltevel.ad;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

/**
 * Calculates the axis aligned bounding box containing the world vertices of the region, mesh and
 * skinned mesh attachments of an {@link AdSkeleton}.
 */
public final class AdSkeletonBoundingBox {

    /**
     * Scanner has no fields, so one shared instance serves every bounding box.
     */
    public static final Scanner SCANNER = new Scanner();

    private final Vector2 size = new Vector2();
    private final Vector2 displacement = new Vector2();

    /**
     * Computes the bounding box of the given {@link AdSkeleton}.
     *
     * @param skeleton   valid skeleton to scan
     * @param updateVertices true if you want to force update of all attachments vertices of the skeleton, false otherwise
     * @return this instance
     */
    public AdSkeletonBoundingBox scan (AdSkeleton skeleton, boolean updateVertices) {
        if (skeleton == null) {
            throw new IllegalArgumentException("skeleton cannot be null.");
        }

        // World vertices derive from bone world transforms, so these must be current before the
        // scan.
        skeleton.updateWorldTransform();

        float actorSkeletonX = skeleton.getX();
        float actorSkeletonY = skeleton.getY();

        SCANNER.scanSize(skeleton.getSlots(), updateVertices, size, displacement);

        // Vertices are in world coordinates, so the negated minimum is made relative to the
        // skeleton position. Example: skeleton x 100, leftmost vertex 60, displacement 100 - 60 =
        // 40. Drawing the skeleton at actor x + 40 puts that vertex at actor x.
        displacement.x += actorSkeletonX;
        displacement.y += actorSkeletonY;

        return this;
    }

    public float getDisplacementX () {
        return displacement.x;
    }

    public float getDisplacementY () {
        return displacement.y;
    }

    public float getWidth () {
        return size.x;
    }

    public float getHeight () {
        return size.y;
    }

    static public final class Scanner {
        /**
         * @param slots valid {@link AdSlot} array to scan
         * @param updateVertices true if you want to force update of all attachments vertices of the skeleton, false otherwise
         * @param sizeResultHolder where to store bounding box size
         * @param displacementResultHolder where to store the negated bottom left corner of the bounding box
         * @return sizeResultHolder
         */
        public final Vector2 scanSize (Array<AdSlot> slots, boolean updateVertices, Vector2 sizeResultHolder,
                                        Vector2 displacementResultHolder) {
            float displacementFurthestLeftX = Float.MAX_VALUE;
            float displacementFurthestLowY = Float.MAX_VALUE;

            float displacementFurthestRightX = -Float.MAX_VALUE;
            float displacementFurthestHighY = -Float.MAX_VALUE;

            for (AdSlot slot : slots) {
                AdAttachment attachment = slot.getAttachment();

                float[] vertices = null;
                if (attachment instanceof AdRegionAttachment) {
                    AdRegionAttachment regionAttachment = (AdRegionAttachment)attachment;

                    // With updateVertices false, the vertices last computed for the attachment are
                    // used as they stand.
                    if (updateVertices) {
                        regionAttachment.updateWorldVertices(slot, false);
                    }

                    vertices = regionAttachment.getWorldVertices();
                } else if (attachment instanceof AdMeshAttachment) {
                    AdMeshAttachment meshAttachment = (AdMeshAttachment)attachment;

                    if (updateVertices) {
                        meshAttachment.updateWorldVertices(slot, false);
                    }

                    vertices = meshAttachment.getWorldVertices();
                } else if (attachment instanceof AdSkinnedMeshAttachment) {
                    AdSkinnedMeshAttachment skinnedMeshAttachment = (AdSkinnedMeshAttachment)attachment;

                    if (updateVertices) {
                        skinnedMeshAttachment.updateWorldVertices(slot, false);
                    }

                    vertices = skinnedMeshAttachment.getWorldVertices();
                } else {
                    // Slots with no attachment, or with another attachment type, add nothing to
                    // the box.
                    continue;
                }

                // An attachment with no vertices keeps these sentinels, which never replace the
                // running extremes.
                float furthestLeftX = Float.MAX_VALUE;
                float furthestLowY = Float.MAX_VALUE;

                float furthestRightX = -Float.MAX_VALUE;
                float furthestHighY = -Float.MAX_VALUE;

                // vertices hold 5 floats each; the first two are x and y
                for (int i = 0, n = vertices.length; i < n; i += 5) {
                    float vertexX = vertices[i];
                    float vertexY = vertices[i + 1];

                    // left
                    if (vertexX < furthestLeftX) {
                        furthestLeftX = vertexX;
                    }

                    // right
                    if (vertexX > furthestRightX) {
                        furthestRightX = vertexX;
                    }

                    // low
                    if (vertexY < furthestLowY) {
                        furthestLowY = vertexY;
                    }

                    // high
                    if (vertexY > furthestHighY) {
                        furthestHighY = vertexY;
                    }
                }

                // left
                if (furthestLeftX < displacementFurthestLeftX) {
                    displacementFurthestLeftX = furthestLeftX;
                }

                // right
                if (furthestRightX > displacementFurthestRightX) {
                    displacementFurthestRightX = furthestRightX;
                }

                // low
                if (furthestLowY < displacementFurthestLowY) {
                    displacementFurthestLowY = furthestLowY;
                }

                // high
                if (furthestHighY > displacementFurthestHighY) {
                    displacementFurthestHighY = furthestHighY;
                }
            }

            // If no attachment contributes, the extremes stay at plus and minus Float.MAX_VALUE.
            // The size then becomes infinite and the displacement -Float.MAX_VALUE.
            sizeResultHolder.x = Math.abs(displacementFurthestRightX - displacementFurthestLeftX);
            sizeResultHolder.y = Math.abs(displacementFurthestHighY - displacementFurthestLowY);

            // Negating the lower left corner gives the offset that moves that corner to the
            // origin.
            displacementResultHolder.x = -displacementFurthestLeftX;
            displacementResultHolder.y = -displacementFurthestLowY;

            return sizeResultHolder;
        }
    }
}
