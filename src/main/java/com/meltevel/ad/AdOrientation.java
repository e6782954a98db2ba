package com.meltevel.ad;

/** Orientation of the ad, naming the background region that fits it. */
public enum AdOrientation {
    PORTRAIT("BackgroundPortrait"), LANDSCAPE("BackgroundLandscape");

    public final String backgroundTextureName;

    AdOrientation(String backgroundTextureName) {
        this.backgroundTextureName = backgroundTextureName;
    }
}
