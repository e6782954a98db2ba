/*
 * Wraps a skeleton, its animation and a renderer in a scene2d actor so the skeleton is advanced
 * and drawn with the stage. act forwards each frame's delta to the animation, which poses the
 * skeleton, while onlyAct runs only the actor's actions. updateSize scans the bounding box to set
 * the actor's size and the displacement between the actor's corner and the skeleton origin. draw
 * briefly moves the skeleton to the actor's position plus that displacement, tints it with the
 * actor color, renders it, then puts its position back.
 */
package com.meltevel.ad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.reflect.ClassReflection;

/**
 * A scene2d {@link Actor} that plays an {@link AdSkeletonAnimation} on an {@link AdSkeleton}
 * and draws it with an {@link AdSkeletonRenderer}.
 */
public class AdSkeletonActor extends Actor {

	/**
	 * draw calls this without a null check whenever a skeleton is set, so it must be assigned
	 * before the actor is drawn.
	 */
	private AdSkeletonRenderer renderer;
	private AdSkeleton skeleton;
	private AdSkeletonAnimation animation;
	private AdSkeletonBoundingBox boundingBox;

	/**
	 * Offset from the actor's position to the skeleton origin, used only in draw. updateSize
	 * overwrites it whenever both a skeleton and a bounding box are set.
	 */
	private float displacementX;
	private float displacementY;

	public AdSkeletonActor () {
		this(null, null);
	}

	public AdSkeletonActor (AdSkeletonRenderer renderer) {
		this(renderer, null, null);
	}

	public AdSkeletonActor (AdSkeletonRenderer renderer, AdSkeleton skeleton) {
		this(renderer, skeleton, null);
	}

	public AdSkeletonActor (AdSkeletonRenderer renderer, AdSkeleton skeleton, AdSkeletonAnimation animation) {
		this.renderer = renderer;
		this.skeleton = skeleton;
		this.animation = animation;
	}

	public AdSkeletonActor setSkeleton (AdSkeleton skeleton) {
		this.skeleton = skeleton;

		if (skeleton != null) {
			// Centers the skeleton origin in the actor's current bounds, for example (100, 50) for
			// a 200 by 100 actor, then recomputes bone transforms for that origin.
			skeleton.setX(getWidth() / 2);
			skeleton.setY(getHeight() / 2);
			skeleton.updateWorldTransform();
		}

		return this;
	}

	public AdSkeleton getSkeleton () {
		return skeleton;
	}

	public AdSkeletonActor setRenderer (AdSkeletonRenderer renderer) {
		this.renderer = renderer;

		return this;
	}

	public AdSkeletonRenderer getRenderer () {
		return renderer;
	}

	public AdSkeletonActor setAnimation (AdSkeletonAnimation animation) {
		this.animation = animation;

		return this;
	}

	public AdSkeletonAnimation getAnimation () {
		return animation;
	}

	/** Runs the actor's actions without advancing the skeleton animation. */
	public void onlyAct (float delta) {
		super.act(delta);
	}

	/** {@inheritDoc} */
	@Override
	public void act (float delta) {
		super.act(delta);

		// The animation advances only when both are set, so a skeleton without an animation keeps
		// its current pose.
		if (skeleton != null && animation != null) {
			animation.play(delta, skeleton);
		}
	}

	/** Sets the skeleton to its setup pose. */
	public AdSkeletonActor setToSetupPose () {
		if (skeleton != null) {
			skeleton.setToSetupPose();
		}

		return this;
	}

	public AdSkeletonActor setBoundingBox (AdSkeletonBoundingBox boundingBox) {
		this.boundingBox = boundingBox;

		return this;
	}

	public AdSkeletonBoundingBox getBoundingBox () {
		return boundingBox;
	}

	public AdSkeletonActor updateSize () {
		return updateSize(true);
	}

	public AdSkeletonActor updateSize (boolean updateVertices) {
		if (skeleton != null && boundingBox != null) {
			// Scan displacement is the negated lower-left corner plus the skeleton's position. For
			// a skeleton at (0, 0) spanning x from -30 to 50 and y from 0 to 120, the size is 80
			// by 120 and the displacement is (30, 0), so the left edge lands on the actor's x.
			boundingBox.scan(skeleton, updateVertices);
			displacementX = boundingBox.getDisplacementX();
			displacementY = boundingBox.getDisplacementY();
			setSize(boundingBox.getWidth(), boundingBox.getHeight());
		}

		return this;
	}

	public AdAttachment getAttachment (String slotName, String attachmentName) {
		return skeleton != null ? skeleton.getAttachment(slotName, attachmentName) : null;
	}

	public AdAttachment getSlotAttachment (String slotName) {
		return skeleton != null ? skeleton.findSlot(slotName).getAttachment() : null;
	}

	public AdRegionAttachment getSlotRegionAttachment (String slotName) {
		AdAttachment attachment = getSlotAttachment(slotName);

        AdRegionAttachment regionAttachment;
        // Null covers both an empty slot and an attachment of another type.
        if (attachment != null && ClassReflection.isInstance(AdRegionAttachment.class, attachment)) {
            regionAttachment = (AdRegionAttachment) attachment;
        } else {
            regionAttachment = null;
        }

        return regionAttachment;
	}

	public AdSlot getSlot (String name) {
		return skeleton != null ? skeleton.findSlot(name) : null;
	}

	public AdBone getBone (String name) {
		return skeleton != null ? skeleton.findBone(name) : null;
	}

	public AdBone getRootBone () {
		return skeleton != null ? skeleton.getRootBone() : null;
	}

	/**
	 * Updates the world transform of the skeleton.
	 * @see AdSkeleton#updateWorldTransform()
	 * @return this actor
	 */
	public AdSkeletonActor updateWorldTransform () {
		if (skeleton != null) {
			skeleton.updateWorldTransform();
		}

		return this;
	}

	public AdSkeletonActor setDisplacementX (float displacementX) {
		this.displacementX = displacementX;

		return this;
	}

	public float getDisplacementX () {
		return displacementX;
	}

	public AdSkeletonActor setDisplacementY (float displacementY) {
		this.displacementY = displacementY;

		return this;
	}

	public float getDisplacementY () {
		return displacementY;
	}

	public AdSkeletonActor setDisplacement (float x, float y) {
		this.displacementX = x;
		this.displacementY = y;

		return this;
	}

	/** {@inheritDoc} */
	@Override
	public void draw (Batch batch, float parentAlpha) {
		if (skeleton == null) return;

		// Saved so the skeleton's own position is restored after drawing; the actor's position
		// applies only during this call.
		float actorSkeletonX = skeleton.getX();
		float actorSkeletonY = skeleton.getY();

		skeleton.setX(getX() + displacementX);
		skeleton.setY(getY() + displacementY);
		// The world transform is not recomputed after the position is restored, so bones keep the
		// drawn placement until the next update.
		skeleton.updateWorldTransform();

		Color color = getColor();
		Color skelColor = skeleton.getColor();

		skelColor.r = color.r;
		skelColor.g = color.g;
		skelColor.b = color.b;
		// The skeleton's color stays changed after drawing. For example, an actor alpha of 0.8
		// under a parent alpha of 0.5 gives 0.4.
		skelColor.a = color.a * parentAlpha;

		// The cast picks the PolygonSpriteBatch overload. Any other batch type draws nothing.
		if (batch instanceof SpriteBatch) {
			renderer.draw(batch, skeleton);
		} else if (batch instanceof PolygonSpriteBatch) {
			renderer.draw((PolygonSpriteBatch)batch, skeleton);
		}

		skeleton.setX(actorSkeletonX);
		skeleton.setY(actorSkeletonY);
	}
}
