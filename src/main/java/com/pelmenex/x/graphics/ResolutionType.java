package com.pelmenex.x.graphics;

/**
 * Resolutions that art is made for, each with the screen size it is made for.
 */
public enum ResolutionType {
    HDPI("hdpi", 480, 800), XHDPI("xhdpi", 720, 1280);

    public static final ResolutionType[] LIST = {HDPI, XHDPI};

    private final String name;
    private final int width, height;
    private float scale = 1;

    ResolutionType(String name, int width, int height) {
        this.name = name;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return name;
    }

    /**
     * The screen's size over this type's size, as of the last resolve.
     */
    public float getScale() {
        return scale;
    }

    /**
     * The screen's size over the other type's size.
     */
    public float getScale(ResolutionType other) {
        return scale * width / other.width;
    }

    /**
     * Returns the largest listed type no bigger than the screen, else the smallest, and sets each listed type's
     * scale to the screen's size over its own.
     */
    public static ResolutionType resolve(int width, int height, ResolutionType[] list) {
        ResolutionType chosen = null, smallest = null;
        for (ResolutionType type : list) {
            type.scale = Math.min((float) width / type.width, (float) height / type.height);
            if (smallest == null || type.width < smallest.width) smallest = type;
            if (type.width <= width && type.height <= height && (chosen == null || type.width > chosen.width))
                chosen = type;
        }
        return chosen != null ? chosen : smallest;
    }
}
