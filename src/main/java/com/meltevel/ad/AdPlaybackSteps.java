package com.meltevel.ad;

import com.badlogic.gdx.utils.Pools;

/** The class <code>AdPlaybackSteps</code> provides functions for creating
  * publicly accessible playback steps. */
public abstract class AdPlaybackSteps {
    /** Removes all of the pooled playback steps from memory. */
    public static void clearPools() {
        // Clears the pools that jump() and turn() draw from. Instances already handed out stay in
        // use and are not returned to a pool here.
        Pools.get(AdJumpStep.class).clear();
        Pools.get(AdTurnStep.class).clear();
    }

    /** <p>Returns a pooled jump step instance.  Warning: the caller is
      * responsible to call <code>steps.remove()</code> or
      * <code>AdStep.free(steps)</code>, which adds the returned instance to a
      * pool.</p>
      * 
      * @param position The linear position to jump to. */
    public static AdJumpStep jump(float position) {
        // The position is linear, so any interpolation on the playback does not affect where it
        // lands.
        return AdJumpStep.obtain(position); }

    /** <p>Returns a pooled jump step instance.  Warning: the caller is
      * responsible to call <code>steps.remove()</code> or
      * <code>AdStep.free(steps)</code>, which adds the returned instance to a
      * pool.</p>
      * 
      * @param position The linear position to jump to.
      * @param playback The playback whose position to jump.
      * @see setPosition(float) */
    public static AdJumpStep jump(float position, AdPlayback playback) {
        // Binds the playback now, rather than leaving it to whatever runs the step.
        return AdJumpStep.obtain(position, playback); }

    /** <p>Returns a pooled turn step instance.  Warning: the caller is
      * responsible to call <code>step.remove()</code> or
      * <code>AdStep.free(step)</code>, which adds the returned instance to a
      * pool.</p>
      * 
      * @see setTimeScale(float) */
    public static final AdTurnStep turn() {
        // Each call takes its own instance from the pool. A turn reverses the sign of the
        // playback's time scale.
        return AdTurnStep.obtain(); }

    /** <p>Returns a pooled turn step instance.  Warning: the caller is
      * responsible to call <code>step.remove()</code> or
      * <code>AdStep.free(step)</code>, which adds the returned instance to a
      * pool.</p>
      * 
      * @param playback The playback whose time scale to reverse.
      * @see setTimeScale(float) */
    public static final AdTurnStep turn(AdPlayback playback) {
        return AdTurnStep.obtain(playback);
    }
    
    /** Constructs a new playback steps factory. */
    private AdPlaybackSteps() { }
}
