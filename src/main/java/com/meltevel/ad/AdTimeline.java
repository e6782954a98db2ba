package com.meltevel.ad;

import com.badlogic.gdx.utils.Array;

import java.util.Comparator;

/** Class for organizing {@link AdStep}s by timeline position. */
public class AdTimeline {

	/** Standard {@link Comparator} for {@link #steps} in a {@link AdTimeline}. */
	public static final Comparator<AdStep> STEP_COMPARATOR = new Comparator<AdStep>() {
		// Ascending by timelinePosition. The early exits in the loops below rely on this order.
		public int compare(AdStep o1, AdStep o2) {
			return Float.compare(o1.timelinePosition, o2.timelinePosition);
		}
	};

	/** Array of {@link AdStep}s used in the {@link AdTimeline}. */
	private final Array<AdStep> steps;

	public AdTimeline () {
		steps = new Array<AdStep>();
	}

	/** Returns the array of {@link AdTimeline}'s stored {@link AdStep}s. */
	public Array<AdStep> getSteps () {
		return steps;
	}

	/** Re-sorts the {@link #steps} by position, e.g. after step positions have changed. */
	public void update () {
		
		// Must be called after changing a step's timelinePosition directly, or the early exits in
		// the loops below can skip steps.
		steps.sort(STEP_COMPARATOR);
	}

	/** Add a {@link AdStep} to the {@link AdTimeline}'s steps list. 
	 * @param position Position to add a step at a {@link AdTimeline}
	 * @param step {@link AdStep} to add to the {@link #steps} array. */
	public void addStep (float position, AdStep step) {
		// Sorting after every add keeps the array ascending, at the cost of one sort per add.
		step.timelinePosition = position;
		steps.add(step);
		steps.sort(STEP_COMPARATOR);
	}

	/** Returns true if the {@link #steps} array contains {@link AdStep} step. */
	public boolean hasStep (AdStep step) {
		return steps.contains(step, true);
	}

	/** Remove a {@link AdStep} from the {@link AdTimeline}'s {@link #steps} list. 
	 * @param step {@link AdStep} to remove from the {@link #steps} array. */
	public void removeStep (AdStep step) {
		// The step is freed even if this timeline does not hold it. Removal matches by identity.
		step.free();
		
		steps.removeValue(step, true);
	}

	/** Remove every {@link AdStep} from the {@link AdTimeline}. */
	public void clearSteps () {
		for (AdStep step: steps){
			step.free();
		}

		steps.clear();
	}

	/** Counts the number of {@link AdStep} present at a certain position. 
	 * @param position Position in the timeFrame that is examined for {@link AdStep}s. */
	public int stepCountAtPosition (float position) {
		int stepCount = 0;

		for (AdStep step: steps) {
			// Uses exact float equality. The early return is valid only because the array is
			// sorted.
			if (step.timelinePosition == position) {
				stepCount++;
			} else if (step.timelinePosition > position) {
				return stepCount;
			}
		}

		return stepCount;
	}

	/** Clear {@link AdStep}s at a certain position. 
	 * @param position Position in the timeFrame that is to be cleared of {@link AdStep}s. */
	public void clearPosition (float position) {
		Array<AdStep> steps = this.steps;

		for (int i = 0, n = steps.size; i < n; i++) {
			float pos = steps.get(i).timelinePosition;

			// Removing shifts later steps left, so i and n step back to revisit the same index.
			if (pos == position) {
				steps.removeIndex(i).free();
				i--;
				n--;
			} else if(pos > position){
				return;
			}
		}
	}

	/** Clear {@link AdStep}s within the interval specified by the start and end paramaters. 
	 * @param start Earlier position of interval.
	 * @param end Later position of interval. */
	public void clearInterval (float start, float end) {
		Array<AdStep> steps = this.steps;

		// Inclusive at both ends, start <= position <= end. If start is greater than end, nothing
		// is removed.
		for (int i = 0, n = steps.size; i < n; i++) {
			float posI = steps.get(i).timelinePosition;

			if(posI > end) {
				return;
			} else if (posI >= start) {
				steps.removeIndex(i).free();
				i--;
				n--;
			}
		}
	}

	/** Steps {@link AdTimeline} forward from <code>prevPosition</code> to <code>position</code>. Steps are executed and 
	 * removed as necessary.
	 * @param delta Amount of time past in which to execute a {@link #steps}.
	 * @param prevPosition Preceding position to begin looking for {@link #steps}
	 * @param position Position in which we stop looking for {@link #steps}.*/
	public void stepForward (float delta, float prevPosition, float position) {

		Array<AdStep> steps = this.steps;
		AdStep step;

		for (int i = 0, n = steps.size; i < n; i++) {
			step = steps.get(i);
			float stepPos = step.timelinePosition;

			// Covers positions in (prevPosition, position]. A step exactly at prevPosition is left
			// out because the previous call covered it.
			if (stepPos > position) break;

			if (stepPos > prevPosition) {
				// Steps receive the timeline as their object. A step that returns false stays and
				// is performed again on the next call.
				if(step.perform(delta, this)){
					steps.removeIndex(i).free();

					i--;
					n--;
				}
			}
		}
	}

	/** Steps {@link AdTimeline} backward from <code>prevPosition</code> to <code>position</code>. Steps are executed and 
	 * removed as necessary. */
	public void stepBackward(float delta, float prevPosition, float position){

		Array<AdStep> steps = this.steps;
		AdStep step;

		for (int i = 0, n = steps.size; i < n; i++) {
			step = steps.get(i);
			float stepPos = step.timelinePosition;

			if (stepPos < position) continue;

			if (stepPos < prevPosition) {
				if(step.perform(delta, this)){
					steps.removeIndex(i).free();

					i--;
					n--;
				}
			}
		}
	}
}
