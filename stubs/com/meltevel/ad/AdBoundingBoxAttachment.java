// A small stand-in for a skeletal animation runtime, written for this project's callers.
package com.meltevel.ad;

/** A polygon for hit tests; it is never drawn, and nothing here reads its vertices. */
public class AdBoundingBoxAttachment extends AdAttachment {
	public AdBoundingBoxAttachment (String name) {
		super(name);
	}
}
