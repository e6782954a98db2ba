package com.meltevel.ad;

/** Resolutions that the ad's art is made for, each with the screen size it is made for. */
public enum AdResolution {
    HDPI("hdpi", 480, 800), XHDPI("xhdpi", 720, 1280);

    public static final AdResolution[] DEFAULT_LIST = {HDPI, XHDPI};

    public final String name;
    private final int width, height;
    private float scale = 1;

    AdResolution(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    /** The screen's size over this resolution's size, as of the last resolve. */
    public float getScale() {
        return scale;
    }

    /** Returns the largest listed resolution no bigger than the screen, else the smallest, and sets each listed
      * resolution's scale to the screen's size over its own. */
    public static AdResolution resolve(int width, int height, AdResolution[] list) {
        AdResolution chosen = null, smallest = null;
        for (AdResolution resolution : list) {
            resolution.scale = Math.min((float) width / resolution.width, (float) height / resolution.height);
            if (smallest == null || resolution.width < smallest.width) smallest = resolution;
            if (resolution.width <= width && resolution.height <= height
                    && (chosen == null || resolution.width > chosen.width)) chosen = resolution;
        }
        return chosen != null ? chosen : smallest;
    }
}
