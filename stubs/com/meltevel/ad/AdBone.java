// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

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
			worldX = skeleton.getX() + x;
			worldY = skeleton.getY() + y;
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

	/** Transforms a point from this bone's space to world space, in place. */
	public Vector2 localToWorld (Vector2 local) {
		return local.set(toWorldX(local.x, local.y), toWorldY(local.x, local.y));
	}

	/** World x of the point x, y in this bone's space. */
	float toWorldX (float x, float y) {
		return worldX + m00 * x + m01 * y;
	}

	/** World y of the point x, y in this bone's space. */
	float toWorldY (float x, float y) {
		return worldY + m10 * x + m11 * y;
	}

	public AdBoneData getData () {
		return data;
	}

	public AdSkeleton getSkeleton () {
		return skeleton;
	}

	public AdBone getParent () {
		return parent;
	}

	public float getX () {
		return x;
	}

	public void setX (float x) {
		this.x = x;
	}

	public float getY () {
		return y;
	}

	public void setY (float y) {
		this.y = y;
	}

	public void setPosition (float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** Local rotation in degrees, counter clockwise. */
	public float getRotation () {
		return rotation;
	}

	public void setRotation (float rotation) {
		this.rotation = rotation;
	}

	public float getScaleX () {
		return scaleX;
	}

	public void setScaleX (float scaleX) {
		this.scaleX = scaleX;
	}

	public float getScaleY () {
		return scaleY;
	}

	public void setScaleY (float scaleY) {
		this.scaleY = scaleY;
	}

	public void setScale (float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public float getWorldX () {
		return worldX;
	}

	public float getWorldY () {
		return worldY;
	}

	/** World rotation in degrees, taken from the world matrix's x axis. */
	public float getWorldRotation () {
		return MathUtils.atan2(m10, m00) * MathUtils.radiansToDegrees;
	}

	public float getWorldScaleX () {
		return (float)Math.sqrt(m00 * m00 + m10 * m10);
	}

	public float getWorldScaleY () {
		return (float)Math.sqrt(m01 * m01 + m11 * m11);
	}

	public float getM00 () {
		return m00;
	}

	public float getM01 () {
		return m01;
	}

	public float getM10 () {
		return m10;
	}

	public float getM11 () {
		return m11;
	}

	@Override
	public String toString () {
		return data.name;
	}
}
