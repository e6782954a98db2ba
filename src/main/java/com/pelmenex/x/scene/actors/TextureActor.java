package com.pelmenex.x.scene.actors;

import com.meltevel.ad.AdSpriteActor;
import com.meltevel.ad.AdTextureRegionExt;
import com.pelmenex.x.scene.ActorInterface;

/**
 * Sprite actor that can also run steps as scene2d actions.
 */
public class TextureActor extends AdSpriteActor implements ActorInterface {

    public TextureActor() {
    }

    public TextureActor(AdTextureRegionExt region) {
        super(region);
    }

    /**
     * Sizes the actor to the region's preferred size times scale.
     */
    public void setSizeScale(float scale) {
        setSize(getRegion().getPrefWidth() * scale, getRegion().getPrefHeight() * scale);
    }

    public void setOriginToCenter() {
        setOrigin(getWidth() / 2, getHeight() / 2);
    }
}
