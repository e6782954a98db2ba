/*
 * Builds a path from begin, then the resolution's name, then end, with begin and end defaulting to
 * empty and each setter returning this for chaining. For example, begin "gfx/", HDPI and end
 * "/atlas" give "gfx/hdpi/atlas". A resolution must be set before resolve is called.
 */
package com.pelmenex.x.resolvers;

import com.pelmenex.x.graphics.ResolutionType;

/**
 * Builds a path from a beginning, a resolution's name and an end.
 */
public class PathResolver {
    private String begin = "", end = "";
    private ResolutionType resolution;

    public PathResolver setBegin(String begin) {
        this.begin = begin;
        return this;
    }

    public PathResolver setEnd(String end) {
        this.end = end;
        return this;
    }

    public PathResolver setResolution(ResolutionType resolution) {
        this.resolution = resolution;
        return this;
    }

    public String resolve() {
        return begin + resolution.getName() + end;
    }
}
