package com.meltevel.ad;

import com.badlogic.gdx.math.Interpolation;

/** The class <code>AdPlayback</code> represents a position in the closed
  * interval <code>[0F, 1F]</code> which can be stepped through time.  While
  * playing, each call to <code>step(float, float)</code> advances the position
  * by the specified position delta multiplied by an internal time scale, which
  * is <code>1F</code> by default.  Calling <code>setPlay(false)</code> disables
  * updating of the position during <code>step(float, float)</code>.  If an
  * interpolation is set, the interpolation is applied to the position when
  * returning it from <code>getPosition()</code> and
  * <code>step(float, float)</code>.  During a step the position is clamped to
  * the closed interval <code>[0F,1F]</code> and the playback steps between the
  * last and the new position are run. */
public class AdPlayback extends AdTimeline {
    private Interpolation interpolation;
    private float position;
    private boolean play;
    private float timeScale;

    /** Constructs a new playback. */
    public AdPlayback() {
        // Plays forward at the normal rate, starting from position 0.
        this(true, 1F);
    }

    /** <p>Constructs a new playback with the specified playing state.</p>
      * 
      * @param play Whether the timeline automatically updates. */
    public AdPlayback(boolean play) {
        this(play, 1F);
    }

    /** <p>Constructs a new playback with the specified time scale.</p>
      * 
      * @param timeScale The time scale to step the timeline with. */
    public AdPlayback(float timeScale) {
        this(true, timeScale);
    }

    /** <p>Constructs a new playback with the specified playing state and
      * specified time scale.</p>
      * 
      * @param play Whether the timeline automatically updates.
      * @param timeScale The time scale to step the timeline with. */
    public AdPlayback(boolean play, float timeScale) {
        this.play = play;
        this.timeScale = timeScale;
    }

    /** Adds a loop to the playback, which restarts the timeline at the
      * beginning of the timeline. */
    public AdPlayback addLoop() {
        // The repeating jump fires each time the playback reaches the end at 1F and sends it back
        // to 0F. The jump step comes from a pool.
        addStep(1F, AdSteps.repeat(AdPlaybackSteps.jump(0F))); return this;
    }

    /** Adds a reversed loop to the playback, which turns the playback around
      * at either end of the timeline. */
    public AdPlayback addReversedLoop() {
        // A turn sits at each end and repeats, so the playback reverses every time it reaches 0F
        // or 1F, not only the first time.
        addStep(0F, AdSteps.repeat(AdPlaybackSteps.turn()));
        addStep(1F, AdSteps.repeat(AdPlaybackSteps.turn())); return this;
    }

    /** <p>Specifies whether the timeline automatically updates with each call
      * to <code>step(float, float)</code>.</p>
      * 
      * @param play Whether the timeline automatically updates. */
    public void setPlay(boolean play) {
        this.play = play;
    }

    /** <p>Toggles whether the timeline automatically updates with each call to
      * <code>step(float, float)</code> and returns the new state.</p> */
    public boolean togglePlay() {
        play = !play; return play;
    }

    /** Returns whether the timeline automatically updates. */
    public boolean isPlaying() {
        return play;
    }

    /** <p>Specifies an interpolation to apply to the position.  Note that a
      * null value specifies that no interpolation will be applied and
      * {@link #getPosition()} returns the linear position.</p>
      * 
      * @param interpolation The interpolation to apply. */
    public void setInterpolation(Interpolation interpolation) {
        this.interpolation = interpolation;
    }

    /** Returns the interpolation to apply to the position. */
    public Interpolation getInterpolation() {
        return interpolation;
    }

    /** <p>Specifies the timeline time scale.  Use a time scale of <code>1F</code>
      * to step the timeline forward normally, a time scale of <code>-1F</code>
      * to step the timeline backwards normally, and a time scale of
      * <code>0F</code> to pause the timeline stepping.</p>
      * 
      * @param timeScale The new time scale for the timeline. */
    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }

    /** Returns the timeline time scale. */
    public float getTimeScale() {
        return timeScale;
    }

    /** <p>Specifies the linear position.</p>
      * 
      * @param position The new linear position. */
    public void setPosition(float position) {
        // Stored as given, with no clamping and no steps run. The value is clamped only on the
        // next step while playing.
        this.position = position;
    }

    /** <p>Returns the interpolated position if this playback has an
      * interpolation; otherwise returns the linear position.</p>
      * 
      * @see setInterpolation(Interpolation) */
    public float getPosition() {
        // The interpolation is applied only when reading. The stored position always stays linear.
        return interpolation != null ? interpolation.apply(position) : position;
    }

    /** <p>Steps the playback through time by the specified position delta if
      * playing and returns the resulting position.</p>
      * 
      * @param deltaTime The time to advance by.
      * @param positionDelta The linear position to advance by. */
    public float step(float deltaTime, float positionDelta) {
        // While paused, the position does not move and no playback steps run. The interpolated
        // position is still returned.
        float cPosition; if(!play) {
            cPosition = interpolation == null ? position :
                                       interpolation.apply(position); }
        else {  final float lastPosition = position;
            // For example, a position of 0.5 with a time scale of -1 and a delta of 0.25 becomes
            // 0.25. From 0.9 with a time scale of 1, the same delta gives 1.15, which is clamped
            // to 1.
            position += timeScale * positionDelta;

            // Clamp the position.
            if(position < 0F) position = 0F; else
            if(position > 1F) position = 1F;

            // This covers no movement: a zero time scale or delta, or pushing past an end the
            // playback already sits on. No steps run, so steps at an end fire only once on
            // arrival.
            if(position == lastPosition) {
                cPosition = interpolation == null ? position :
                                           interpolation.apply(position); }
            else {  cPosition = position;

                // The sign of the time scale picks the direction, not the order of the two
                // positions.
                if(timeScale < 0F) stepBackward(deltaTime,
                                                lastPosition, position); else
                                   stepForward(deltaTime,
                                                lastPosition, position);
                // cPosition was captured before the steps ran. A step that jumps or turns the
                // playback does not change the value returned by this call.
                if(interpolation != null)
                    cPosition = interpolation.apply(cPosition); }
        } return cPosition;
    }
}
