/*
 * Binds step targets to scene2d Actors; the no-argument constructor leaves the actor null.
 */
package com.meltevel.ad;

import com.badlogic.gdx.scenes.scene2d.Actor;

public abstract class AdActorStep extends AdTypeStep<Actor> {
    public AdActorStep() {
        this(null);
    }

    public AdActorStep(Actor actor) {
        super(actor);
    }
}
