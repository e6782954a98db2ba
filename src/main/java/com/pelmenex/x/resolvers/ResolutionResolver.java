package com.pelmenex.x.resolvers;

import com.pelmenex.x.graphics.ResolutionType;

/**
 * Picks the resolution type that fits a screen size.
 */
public class ResolutionResolver {
    private int width, height;
    private ResolutionType[] types = ResolutionType.LIST;

    public ResolutionResolver setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ResolutionResolver setSupportedTypes(ResolutionType[] types) {
        this.types = types;
        return this;
    }

    /**
     * Returns the largest supported type no bigger than the screen, else the smallest, with its scale set to the
     * screen's size over the type's size.
     */
    public ResolutionType resolve() {
        return ResolutionType.resolve(width, height, types);
    }
}
