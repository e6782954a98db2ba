package com.meltevel.ad;

import com.badlogic.gdx.utils.Pool;

/** {@link Pool} of skeletons created from the same skeleton data so they can be reused. */
public final class AdSkeletonPool extends Pool<AdSkeletonPool.AdPooledSkeleton> {
	public final AdSkeletonData skeletonData;

	/**
	 * Creates a new skeleton pool.
	 * @throws IllegalArgumentException if skeletonData is null
	 */
	public AdSkeletonPool (AdSkeletonData skeletonData) {
		if (skeletonData == null) {
			throw new IllegalArgumentException("skeletonData cannot be null.");
		}

		this.skeletonData = skeletonData;
	}

	@Override
	protected AdPooledSkeleton newObject () {
		AdPooledSkeleton pooledSkeleton = new AdPooledSkeleton(skeletonData);

		// New skeletons start in the setup pose, as reused ones do after reset.
		pooledSkeleton.reset();

		return pooledSkeleton;
	}

	public final class AdPooledSkeleton extends AdSkeleton implements Poolable {
		public AdPooledSkeleton (AdSkeletonData skeletonData) {
			super(skeletonData);
		}

		@Override
		public void reset () {
			setToSetupPose();
		}

		/**
		 * Returns this skeleton to the pool that created it; the pool then resets it to the setup
		 * pose.
		 */
		public void free () {
			AdSkeletonPool.this.free(this);
		}
	}
}
