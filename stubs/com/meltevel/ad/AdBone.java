// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.math.MathUtils;

/**
 * A bone of one {@link AdSkeleton}: a local transform (x, y, rotation in degrees, scale) relative
 * to its parent, and the world transform computed from it by {@link #updateWorldTransform()}. The
 * world transform is a 2x2 matrix (m00 m01 / m10 m11) plus a world position.
 */
public class AdBone {
	final AdBoneData data;
	final AdSkeleton skeleton;
	final AdBone parent;

	float x, y, rotation, scaleX, scaleY;

	float m00 = 1, m01, m10, m11 = 1;
	float worldX, worldY;

	public AdBone (AdBoneData data, AdSkeleton skeleton, AdBone parent) {
		if (data == null) throw new IllegalArgumentException("data cannot be null.");
		if (skeleton == null) throw new IllegalArgumentException("skeleton cannot be null.");
		this.data = data;
		this.skeleton = skeleton;
		this.parent = parent;
		setToSetupPose();
	}

	/**
	 * Computes the world transform. The root bone sits at the skeleton position plus its local
	 * position; other bones compose their parent's world transform with their local transform, so
	 * the parent must be updated first.
	 */
	public void updateWorldTransform () {
		float cos = MathUtils.cosDeg(rotation), sin = MathUtils.sinDeg(rotation);
		float l00 = cos * scaleX, l01 = -sin * scaleY;
		float l10 = sin * scaleX, l11 = cos * scaleY;

		if (parent == null) {
			worldX = skeleton.x + x;
			worldY = skeleton.y + y;
			m00 = l00;
			m01 = l01;
			m10 = l10;
			m11 = l11;
		} else {
			AdBone p = parent;
			worldX = p.toWorldX(x, y);
			worldY = p.toWorldY(x, y);
			m00 = p.m00 * l00 + p.m01 * l10;
			m01 = p.m00 * l01 + p.m01 * l11;
			m10 = p.m10 * l00 + p.m11 * l10;
			m11 = p.m10 * l01 + p.m11 * l11;
		}
	}

	public void setToSetupPose () {
		x = data.x;
		y = data.y;
		rotation = data.rotation;
		scaleX = data.scaleX;
		scaleY = data.scaleY;
	}

	/** World x of the point x, y in this bone's space. */
	float toWorldX (float x, float y) {
		return worldX + m00 * x + m01 * y;
	}

	/** World y of the point x, y in this bone's space. */
	float toWorldY (float x, float y) {
		return worldY + m10 * x + m11 * y;
	}

	public float getY () {
		return y;
	}

	/** Local rotation in degrees, counter clockwise. */
	public float getRotation () {
		return rotation;
	}
}
