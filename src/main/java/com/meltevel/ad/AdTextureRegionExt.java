package com.meltevel.ad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** 
 * An extention of a {@link TextureRegion} that provides for a
 * preferred width, height and color.
 * 
 */
public final class AdTextureRegionExt extends TextureRegion {
	/** The preferred width of this texture region. Taken from the source region when copied. */
	private float prefWidth;

	/** The preferred height of this texture region. Taken from the source region when copied. */
	private float prefHeight;

	/** The preferred color of this texture region, null if not set. */
	private Color prefColor;
	
	private boolean usesIntMetrics;
	/**
	 * Creates an empty texture region.
	 */
	public AdTextureRegionExt() {
		// Preferred size starts at zero and prefColor at null.
		super();
	}
	
	/**
	 * Creates a copy of the specified texture region. The preferred width 
	 * and height are set to the texture region's respective width and height if it is non-null.
	 */
	public AdTextureRegionExt(TextureRegion region) {
		super(region);
		
		// Preferred size starts at the region's pixel size. prefColor and usesIntMetrics are not
		// copied.
		if(region != null){
			prefWidth = getRegionWidth();
			prefHeight = getRegionHeight();
		}
	}
	
	/**
	 * Creates a copy of the specified texture region extension. The preferred width 
	 * and height are set to the texture region extension's respective preferred width and height if it is non-null.
	 */
	public AdTextureRegionExt(AdTextureRegionExt region) {
		super(region);
		
		if(region != null){
			// Copies the preferred size rather than the region size, so a preferred size that
			// differs from the pixel size survives the copy. prefColor and usesIntMetrics are not
			// carried over.
			prefWidth = region.getPrefWidth();
			prefHeight = region.getPrefHeight();
		}
	}
	
	public void setPrefWidth(float prefWidth){
		this.prefWidth = prefWidth;
	}
	
	public float getPrefWidth(){
		return prefWidth;
	}
	
	public void setPrefHeight(float prefHeight){
		this.prefHeight = prefHeight;
	}
	
	public float getPrefHeight(){
		return prefHeight;
	}
	
	public void setPrefSize(float prefWidth, float prefHeight){
		this.prefWidth = prefWidth;
		this.prefHeight = prefHeight;
	}
	
	public void setUsesIntMetrics(boolean usesIntMetrics){
		this.usesIntMetrics = usesIntMetrics;
	}
	
	public boolean getUsesIntMetrics(){
		return usesIntMetrics;
	}
	
	public void setPrefColor(Color prefColor){
		this.prefColor = prefColor;
	}
	
	public Color getPrefColor(){
		return prefColor;
	}
}
