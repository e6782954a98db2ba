package com.meltevel.ad;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/** Actor that draws an {@link AdTextureRegionExt} at its place, size, origin, scale and rotation. */
public class AdSpriteActor extends Actor {
    private AdTextureRegionExt region;

    public AdSpriteActor() {
    }

    public AdSpriteActor(AdTextureRegionExt region) {
        setRegion(region);
    }

    /** Sets the region and sizes the actor to the region's preferred size. */
    public void setRegion(AdTextureRegionExt region) {
        this.region = region;
        if (region != null) setSize(region.getPrefWidth(), region.getPrefHeight());
    }

    public AdTextureRegionExt getRegion() {
        return region;
    }

    public void draw(Batch batch, float parentAlpha) {
        if (region == null) return;
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
