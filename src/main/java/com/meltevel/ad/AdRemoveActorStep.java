package com.meltevel.ad;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** The class <code>AdRemoveActorStep</code> represents an action on an
  * <code>com.badlogic.gdx.scenes.scene2d.Actor</code> which removes it from
  * its parent. */
public class AdRemoveActorStep extends AdActorStep {
    /** Returns a pooled remove actor step instance.  Warning: the caller is
      * responsible to call <code>AdRemoveActorStep.free(step)</code> after
      * succesfully adding it to a selector, tap, or click.  Otherwise the tap
      * may never be freed. */
    public static AdRemoveActorStep obtain() {
        // No actor is set, so the actor is supplied when the step runs.
        return obtain(AdRemoveActorStep.class); }

    /** <p>Returns a pooled remove actor step instance.  Warning: the caller is
      * responsible to call <code>AdRemoveActorStep.free(step)</code> after
      * succesfully adding it to a selector, tap, or click.  Otherwise the tap
      * may never be freed. </p>
      *
      * @param actor The actor to remove. */
    public static AdRemoveActorStep obtain(Actor actor) {
        AdRemoveActorStep iStep = obtain(AdRemoveActorStep.class);
        // The actor is stored in the object field shared by all actor steps.
        iStep.object = actor; return iStep;
    }
    
    /** Constructs a new remove actor step. */
    public AdRemoveActorStep() { }

    /** <p>Constructs a new remove actor step with the specified actor.</p>
      * 
      * @param actor The actor to remove. */
    public AdRemoveActorStep(Actor actor) {
        super(actor);
    }
    
    /** Returns a pooled copy of this step. */
    public AdRemoveActorStep getPooledCopy() {
        // The copy targets the same actor instance.
        return obtain(object);
    }

    /** Returns a copy of this step. */
    public AdRemoveActorStep getCopy() {
        return new AdRemoveActorStep(object);
    }

    public boolean perform(float deltaTime, Object object, Actor actor) {
        // The object argument is not used. The step reports true after a single call, even when
        // the actor already had no parent.
        actor.remove(); return true;
    }
}
