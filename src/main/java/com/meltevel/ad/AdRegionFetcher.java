package com.meltevel.ad;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

/** The class <code>AdRegionFetcher</code> represents an acquisition of regions
  * from an atlas.  The fetcher will scale the dimensions of fetched regions by
  * the initial scale amount. */
public final class AdRegionFetcher {
    /**
     * Defaults to false, so scaled sizes keep their fractions.
     */
    private boolean usesIntMetrics;
    private TextureAtlas atlas;
    /**
     * A scale of 1 leaves the region's preferred size unchanged.
     */
    private float scale = 1F;
    
    /** Constructs a new region fetcher. */
    public AdRegionFetcher() {
    }
    
    /** <p>Constructs a new region fetcher with the specified scale.</p>
      * 
      * @param scale The scale to use when fetching regions. */
    public AdRegionFetcher(float scale) {
        this.scale = scale;
    }
    
    /** <p>Constructs a new region fetcher with the specified atlas.</p>
      * 
      * @param atlas The atlas to fetch regions from. */
    public AdRegionFetcher(TextureAtlas atlas) {
        this.atlas = atlas;
    }
    
    /** <p>Constructs a new region fetcher with the specified atlas and scale.
      * </p>
      * 
      * @param atlas The atlas to fetch regions from.
      * @param scale The scale to use when fetching regions. */
    public AdRegionFetcher(TextureAtlas atlas, float scale) {
        this.atlas = atlas;
        this.scale = scale;
    }
    
    /** <p>Specifies whether fetched dimensions are set to integer metrics or
      * floating metrics.</p>
      * 
      * @param usesIntMetrics true specifies to use integer metrics; false
      *                       specifies to use floating metrics. */
    public void setUsesIntMetrics(boolean usesIntMetrics) {
        this.usesIntMetrics = usesIntMetrics;
    }
    
    /** Returns true if the fetched regions use integer metrics or false if
      * floating metrics. */
    public boolean getUsesIntMetrics() {
        return usesIntMetrics;
    }

    /** <p>Specifies the atlas to fetch regions from.</p>
      * 
      * @param atlas The atlas to fetch regions from. */
    public void setAtlas(TextureAtlas atlas) {
        this.atlas = atlas;
    }
    
    /** Returns the atlas to fetch regions from. */
    public TextureAtlas getAtlas() {
        return atlas;
    }

    /** <p>Specifies the scale to use when fetching regions.</p>
      * 
      * @param scale The scale to use when fetching regions. */
    public void setScale(float scale) {
        this.scale = scale;
    }
    
    /** Returns the scale to use when fetching regions. */
    public float getScale() {
        return scale;
    }

    /** <p>Retrieves and returns a region with the specified name.</p>
      * 
      * @param name The name of the region to fetch. */
    public AdTextureRegionExt fetch(String name) {
        // Uses the fetcher's current scale at the moment of the call.
        return fetch(name, scale);
    }

    /** <p>Retrieves and returns a region with the specified name.</p>
      * 
      * @param name The name of the region to fetch.
      * @param scale The scale to use for the region. */
    public AdTextureRegionExt fetch(String name, float scale) {
        AdTextureRegionExt iRegionExt;
        // Each call wraps the atlas region in a new object. An atlas that was never set throws
        // NullPointerException here.
        iRegionExt = new AdTextureRegionExt(atlas.findRegion(name));
        // The metrics flag is carried onto the returned region as well as choosing the rounding
        // below.
        iRegionExt.setUsesIntMetrics(usesIntMetrics);
        if(usesIntMetrics) {
            // The cast truncates toward zero. For example, a width of 33 at scale 1.5 gives 49.5,
            // stored as 49.
            iRegionExt.setPrefSize((int)(iRegionExt.getPrefWidth()    * scale),
                                   (int)(iRegionExt.getPrefHeight()   * scale)); }
        else           {
            // Keeps the fraction, so the same example stays 49.5.
            iRegionExt.setPrefSize(        iRegionExt.getPrefWidth()  * scale,
                                           iRegionExt.getPrefHeight() * scale); }
        return iRegionExt;
    }
}
