/*
 * Exercises AdPlayback, a position in 0 to 1 that step advances by delta times time scale. The
 * tests cover looping, reversing at the ends, pausing, interpolated output, and steps placed at
 * positions that run as the position passes them going either way. They then check step sequences
 * run on an actor with a delay, a repeat that never completes, and a finished step returning reset
 * to its pool.
 */
package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.pelmenex.x.math.InterpolationExt;
import com.pelmenex.x.scene.actors.TextureActor;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class AdStepsTest {

    @Test
    public void aLoopedPlaybackWrapsAndAReversedLoopTurnsAtEachEnd() {
        AdPlayback loop = new AdPlayback().addLoop();
        // step returns the new position, here 0.6.
        assertEquals(0.6f, loop.step(0, 0.6f), 1e-6f);
        loop.step(0, 0.6f);
        // The second step reaches 1.2, and per the assert the loop restarts at 0 without keeping
        // the 0.2 overshoot.
        assertEquals(0, loop.getPosition(), 1e-6f);
        loop.step(0, 1);
        assertEquals(0, loop.getPosition(), 1e-6f);

        AdPlayback turning = new AdPlayback().addReversedLoop();
        turning.step(0, 1);
        // Reaching 1 flips the time scale to -1, so the next 0.25 runs backward to 0.75.
        assertEquals(-1, turning.getTimeScale(), 0);
        assertEquals(0.75f, turning.step(0, 0.25f), 1e-6f);
        turning.step(0, 1);
        // Reaching 0 flips it back to +1, so 0.5 runs forward to 0.5.
        assertEquals(1, turning.getTimeScale(), 0);
        assertEquals(0.5f, turning.step(0, 0.5f), 1e-6f);
    }

    @Test
    public void aPlaybackRunsTheStepsItPassesInEitherDirection() {
        final List<String> ran = new ArrayList<>();
        AdPlayback playback = new AdPlayback();
        playback.addStep(0.2f, AdSteps.run(() -> ran.add("0.2")));
        playback.addStep(0.5f, AdSteps.run(() -> ran.add("0.5")));
        playback.setPosition(1);
        playback.setTimeScale(-1);
        // Going backward from 1 by 0.6 ends at 0.4, which passes the step at 0.5 but not the one
        // at 0.2.
        playback.step(0, 0.6f);
        assertEquals(List.of("0.5"), ran);

        playback.setPlay(false);
        // While paused, step leaves the position at 0.4 and returns it unchanged.
        assertEquals(0.4f, playback.step(0, 0.3f), 1e-6f);
        playback.setPlay(true);
        playback.setTimeScale(-0.5f);
        playback.setInterpolation(Interpolation.pow2In);
        // At scale -0.5, a delta of 0.4 moves the position from 0.4 to 0.2, which runs the 0.2
        // step; the returned 0.04 is 0.2 through pow2In, so the return value is interpolated while
        // the stored position stays linear.
        assertEquals(0.04f, playback.step(0, 0.4f), 1e-6f);
        assertEquals(List.of("0.5", "0.2"), ran);
    }

    @Test
    public void aDelayedSequenceReachesItsEndValuesInOrder() {
        Group parent = new Group();
        TextureActor actor = new TextureActor();
        parent.addActor(actor);
        final List<String> ran = new ArrayList<>();
        // The sequence starts after a 0.5 s delay, and each part begins only after the one before
        // has finished.
        actor.addStep(0.5f, AdSteps.sequence(
                AdActorSteps.moveBy(10, 0, 1),
                AdRotateToStep.obtain(90, 1),
                AdWaitStep.obtain(2, AdSteps.run(() -> ran.add("waited"))),
                AdVisibleStep.obtain(false),
                AdTouchableStep.obtain(Touchable.disabled),
                AdRemoveActorStep.obtain()));

        actor.act(0.25f);
        assertEquals(0, actor.getX(), 0);
        actor.act(0.75f);
        // 0.25 s finishes the delay, and the remaining 0.5 s takes the 1 s move of 10 halfway, to
        // 5.
        assertEquals(5, actor.getX(), 1e-4f);
        actor.act(0.5f);
        assertEquals(10, actor.getX(), 1e-4f);
        // The act that finished the move did not start the rotation.
        assertEquals(0, actor.getRotation(), 0);
        actor.act(0.5f);
        assertEquals(45, actor.getRotation(), 1e-4f);
        actor.act(0.5f);
        actor.act(0.1f);
        assertTrue(ran.isEmpty());
        actor.act(0.1f);
        // The wait runs its step on the second act after the rotation ends.
        assertEquals(List.of("waited"), ran);
        assertTrue(actor.isVisible());
        actor.act(0.1f);
        actor.act(0.1f);
        // These two acts apply the visibility step and then the touchable step.
        assertFalse(actor.isVisible());
        assertEquals(Touchable.disabled, actor.getTouchable());
        assertTrue(actor.hasParent());
        actor.act(0.1f);
        // The last step detaches the actor, and the sequence leaves no actions behind.
        assertFalse(actor.hasParent());
        assertFalse(actor.hasActions());
    }

    @Test
    public void aRepeatedBlinkRestartsAndNeverCompletes() {
        TextureActor actor = new TextureActor();
        actor.getColor().a = 0;
        // Per the asserts, vibeLine takes alpha up to 1 at half the duration and back to 0 at the
        // end; the repeat then restarts from there, and perform keeps returning false.
        AdStep blink = AdSteps.repeat(AdActorSteps.alphaBy(1, 1, InterpolationExt.vibeLine));
        for (int frame = 0; frame < 3; frame++) {
            assertFalse(blink.perform(0.25f, actor));
            assertEquals(frame == 1 ? 1 : 0.5f, actor.getColor().a, 1e-4f);
        }
        assertFalse(blink.perform(0.25f, actor));
        assertEquals(0, actor.getColor().a, 1e-4f);
        assertFalse(blink.perform(0.5f, actor));
        assertEquals(1, actor.getColor().a, 1e-4f);
    }

    @Test
    public void aFinishedStepGoesBackToItsPoolReset() {
        TextureActor actor = new TextureActor();
        AdYToStep step = AdActorSteps.yTo(40, 0.5f, Interpolation.linear);
        actor.addStep(step);
        actor.act(0.5f);
        assertEquals(40, actor.getY(), 0);
        // The finished step is taken off the actor.
        assertFalse(actor.hasActions());

        AdYToStep again = AdYToStep.obtain();
        // The next obtain returns the same instance, so the finished step went back to the pool.
        assertSame(step, again);
        assertEquals(0, again.getY(), 0);
        assertEquals(0, again.getDuration(), 0);
        assertNull(again.getInterpolation());
        assertEquals(0, again.getTime(), 0);
        // Once reset, the step has a target of 0 and a duration of 0, so it completes at once and
        // sets y to 0.
        assertTrue(again.perform(0, actor));
        assertEquals(0, actor.getY(), 0);
    }
}
