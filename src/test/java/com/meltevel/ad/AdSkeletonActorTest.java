/*
 * Loads the ad atlas and skeleton data once under the headless app and shares them across every
 * test, then disposes of the atlas at the end. The tests check that a looping animation moves
 * bones and wraps back to its start pose, that updateSize fits the actor to its drawn regions,
 * that an actor with no skeleton draws nothing, and that a pooled skeleton returns in its setup
 * pose. Each test builds its own skeleton from the shared data, so bone changes in one test never
 * reach another.
 */
package com.meltevel.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.belbevan.ball.GdxTest;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class AdSkeletonActorTest {

	private static final float EPSILON = 1e-3f;

	private static TextureAtlas atlas;
	private static AdSkeletonData data;

	@BeforeClass
	public static void loadSkeleton () {
		// Must come first, because Gdx.files exists only once the headless app has been built.
		GdxTest.start();
		atlas = new TextureAtlas(Gdx.files.internal("arenablobsad/textures/hdpi/Ad/Ad.atlas"));
		data = new AdSkeletonJson(atlas).readSkeletonData(Gdx.files.internal("arenablobsad/animations/AdAnimation.json"));
	}

	@AfterClass
	public static void disposeAtlas () {
		atlas.dispose();
	}

	@Test
	public void loopingAnimationMovesBonesAndWrapsToTheStartPose () {
		AdAnimation idle = data.getAnimations().first();
		// A playback with a loop added wraps its position back to the start once a full duration
		// has passed.
		AdSkeletonActor actor = new AdSkeletonActor(new AdSkeletonRenderer(), new AdSkeleton(data),
			new AdSkeletonAnimation(idle, new AdPlayback().addLoop()));
		AdBone body = actor.getBone("body");
		AdBone arm = actor.getBone("arm");
		// A quarter of the duration steps the playback by exactly 0.25.
		float quarter = idle.getDuration() / 4;

		actor.act(quarter);
		float quarterY = body.getY(), quarterArm = arm.getRotation();
		actor.act(quarter);
		// Half a duration in, the body's height and the arm's angle have moved away from where
		// they were at the quarter.
		assertNotEquals(quarterY, body.getY(), EPSILON);
		assertNotEquals(quarterArm, arm.getRotation(), EPSILON);

		actor.act(quarter);
		actor.act(quarter);
		// A fresh skeleton posed by the animation at time 0 gives the reference start pose.
		AdSkeleton start = new AdSkeleton(data);
		idle.apply(start, 0, 0, false, null);
		// Four quarters make exactly one duration, so the loop has wrapped and the pose matches
		// the start.
		assertEquals(start.findBone("body").getY(), body.getY(), EPSILON);
		assertEquals(start.findBone("body").getRotation(), body.getRotation(), EPSILON);
		assertEquals(start.findBone("arm").getRotation(), arm.getRotation(), EPSILON);

		// The loop jumped back to the start, so the next quarter repeats the first.
		actor.act(quarter);
		// A fifth quarter repeats the first.
		assertEquals(quarterY, body.getY(), EPSILON);
		assertEquals(quarterArm, arm.getRotation(), EPSILON);
	}

	@Test
	public void updateSizeFitsTheDrawnRegionsWithTheirCornerAtTheActorPosition () {
		// updateSize sets the actor's width and height from the bounding box of the setup pose.
		AdSkeletonActor actor = new AdSkeletonActor(new AdSkeletonRenderer()).setSkeleton(new AdSkeleton(data))
			.setBoundingBox(new AdSkeletonBoundingBox()).updateSize();

		// Setup pose: the 180 wide blob is centred on the body bone at (0, 90); the arm bone sits at
		// (55, 100), turned 20 degrees, and its 150 x 36 region spans x -10 to 140 along it.
		float cos = MathUtils.cosDeg(20), sin = MathUtils.sinDeg(20);
		// The left edge is the blob's at -90; the right edge is the arm's far corner: 55 +
		// 140*cos20 ≈ 131.56 along the arm, plus 18*sin20 ≈ 6.16 for half its thickness, giving a
		// width of about 282.7.
		assertEquals(90 + 55 + 140 * cos + 18 * sin, actor.getWidth(), EPSILON);
		// The arm's corners stay at about y 80 to 165, inside the blob, so the height is the
		// blob's 180.
		assertEquals(180, actor.getHeight(), EPSILON);

		actor.setPosition(100, 200);
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		// Drawing places the regions' world vertices for the actor's position of (100, 200).
		actor.draw(batch, 1);
		batch.end();
		batch.dispose();

		float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
		for (String slot : new String[] {"arm", "body"}) {
			float[] vertices = actor.getSlotRegionAttachment(slot).getWorldVertices();
			// Each vertex takes five floats, laid out x, y, colour, u, v, so i is an x and i + 1
			// its y.
			for (int i = 0; i < vertices.length; i += 5) {
				minX = Math.min(minX, vertices[i]);
				maxX = Math.max(maxX, vertices[i]);
				minY = Math.min(minY, vertices[i + 1]);
				maxY = Math.max(maxY, vertices[i + 1]);
			}
		}
		// The drawn bounds meet the actor's position and its right and top edges exactly, so the
		// regions fill the actor box with no offset.
		assertEquals(actor.getX(), minX, EPSILON);
		assertEquals(actor.getY(), minY, EPSILON);
		assertEquals(actor.getRight(), maxX, EPSILON);
		assertEquals(actor.getTop(), maxY, EPSILON);
	}

	@Test
	public void anActorWithNoSkeletonYetDrawsNothing () {
		SpriteBatch batch = new SpriteBatch();
		batch.begin();
		// The actor has no skeleton, and the test passes as long as draw throws nothing.
		new AdSkeletonActor().draw(batch, 1);
		batch.end();
		batch.dispose();
	}

	@Test
	public void freedPooledSkeletonComesBackInTheSetupPose () {
		AdSkeletonPool pool = new AdSkeletonPool(data);
		AdSkeletonPool.AdPooledSkeleton skeleton = pool.obtain();
		AdAttachment blob = skeleton.findSlot("body").getAttachment();

		// Posing the skeleton at 0.3, clearing the body's attachment and tinting it red change
		// every value the pool must later restore.
		data.getAnimations().first().apply(skeleton, 0, 0.3f, true, null);
		skeleton.findSlot("body").setAttachment(null);
		skeleton.findSlot("body").getColor().set(Color.RED);
		assertNotEquals(20, skeleton.findBone("arm").getRotation(), EPSILON);
		skeleton.free();

		AdSkeletonPool.AdPooledSkeleton again = pool.obtain();
		// obtain hands back the very instance that was freed.
		assertSame(skeleton, again);
		// The setup values are: the arm turned 20 degrees, the body at y 90 with no rotation, the
		// original blob attachment, and a white colour.
		assertEquals(20, again.findBone("arm").getRotation(), EPSILON);
		assertEquals(90, again.findBone("body").getY(), EPSILON);
		assertEquals(0, again.findBone("body").getRotation(), EPSILON);
		assertSame(blob, again.findSlot("body").getAttachment());
		assertEquals(Color.WHITE, again.findSlot("body").getColor());
	}
}
