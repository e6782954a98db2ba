/*
 * Performs its steps in order, passing each delta to the current step only. When that step reports
 * completion, the index moves on, and the sequence itself completes in the same perform as its
 * last step. restart rewinds the index and restarts every child, and reset clears the list.
 */
package com.meltevel.ad;

import com.badlogic.gdx.utils.Array;

/** Step that performs its steps one after another and completes with the last. */
public class AdSequenceStep extends AdStep {
    private final Array<AdStep> steps = new Array<AdStep>();
    private int index;

    public static AdSequenceStep obtain(AdStep... steps) {
        AdSequenceStep sequence = obtain(AdSequenceStep.class);
        sequence.steps.addAll(steps); return sequence;
    }

    public AdSequenceStep() { }

    public AdSequenceStep(AdStep... steps) {
        this.steps.addAll(steps);
    }

    public AdSequenceStep getPooledCopy() {
        // Both copies share the same child step instances rather than copies of them.
        return obtain(steps.toArray(AdStep.class));
    }

    public AdSequenceStep getCopy() {
        return new AdSequenceStep(steps.toArray(AdStep.class));
    }

    public boolean perform(float delta, Object object) {
        // The next step starts on the next perform.
        if (index < steps.size && steps.get(index).perform(delta, object)) index++;
        // An empty sequence completes on its first perform.
        return index >= steps.size;
    }

    public void restart() {
        super.restart();
        index = 0;
        for (AdStep step : steps) step.restart();
    }

    public void reset() {
        super.reset(); steps.clear();
    }
}
