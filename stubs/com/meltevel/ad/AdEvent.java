// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

/** An event key fired by an {@link AdAnimation} when its time falls inside the applied interval. */
public class AdEvent {
	private final String name;
	private final float time;
	private int intValue;
	private float floatValue;
	private String stringValue;

	public AdEvent (String name, float time) {
		if (name == null) throw new IllegalArgumentException("name cannot be null.");
		this.name = name;
		this.time = time;
	}

	public String getName () {
		return name;
	}

	/** The animation time of the key, in seconds. */
	public float getTime () {
		return time;
	}

	public int getInt () {
		return intValue;
	}

	public void setInt (int intValue) {
		this.intValue = intValue;
	}

	public float getFloat () {
		return floatValue;
	}

	public void setFloat (float floatValue) {
		this.floatValue = floatValue;
	}

	public String getString () {
		return stringValue;
	}

	public void setString (String stringValue) {
		this.stringValue = stringValue;
	}

	@Override
	public String toString () {
		return name;
	}
}
