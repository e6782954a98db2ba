/*
 * Builds a full-screen promotional overlay from an atlas chosen by screen resolution: background,
 * looping skeleton animation, play button, an invisible full-size click area and a close button.
 * Each time it is attached to a parent it slides up from below and counts a show in stored
 * preferences, and after maxShowTimes it marks itself inactive. Pressing the click area shrinks
 * the play button; releasing springs it back, then records the time and opens the store link. When
 * resume is called after such a click it removes the overlay and can disable it for the rest of
 * the run, and isActive and shouldShow let callers decide when to attach it.
 */
package com.meltevel.ad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Scaling;

public final class ArenaBlobsAd extends Group implements Disposable {
    
    public static final int maxShowTimes = 5;
    
    public static final String packageName = "com.meltevel.arenablobs";
    public static final String clickURL = "market://details?id=" + packageName;
    
    private final ArenaBlobsBinding binding;
    private final AdOrientation orientation;
    private final TextureAtlas atlas;
    
    private final AdSecurePreferences preferences;
    
    /**
     * In memory only: set false by resume after a long absence, so it lasts only for this
     * instance.
     */
    private boolean thisRunActive;
    private boolean monitoringResume;
    /**
     * Mirrors the stored show count so the limit holds across runs.
     */
    private int showTimes;
    
    /**
     * Millisecond timestamp taken just before the link opens; resume measures the absence from it.
     */
    private long clickTime;
    
    /**
     * Counts shouldShow calls to alternate its answer.
     */
    private int iterator;
    
    private final AdSpriteActor background = new AdSpriteActor(),
            
                closeButton = new AdSpriteActor(),
             
                playButton = new AdSpriteActor();
    
    private final AdSkeletonActor animation = new AdSkeletonActor();
    
    private final Actor clickActor = new Actor();

    public ArenaBlobsAd(final ArenaBlobsBinding binding, final AdOrientation orientation) {
        
        thisRunActive = true;
        
        this.binding = binding;
        this.orientation = orientation;
        
        // These preferences keep the show count and the "active" flag across runs.
        preferences = new AdSecurePreferences("runchk");
        showTimes = preferences.getInteger("showTimes", 0);
        
        // With transform off, the group's scale and rotation are not applied to its children; the
        // slide-in only changes position.
        setTransform(false);
        
        final AdResolution resolution = AdResolution.resolve(Gdx.graphics.getWidth(),
                Gdx.graphics.getHeight(), AdResolution.DEFAULT_LIST);
        
        atlas = new TextureAtlas(Gdx.files.internal("arenablobsad/textures/" + resolution.name + "/Ad/Ad.atlas"));
        
        // SETUP TEXTURES.
        
        final AdRegionFetcher fetcher = new AdRegionFetcher(atlas, resolution.getScale());
        
        background.setRegion(fetcher.fetch(orientation.backgroundTextureName));
        playButton.setRegion(fetcher.fetch("Play"));
        closeButton.setRegion(fetcher.fetch("Close"));
        
        // SETUP ANIMATION.
        
        final AdSkeletonJson skeletonJson = new AdSkeletonJson(atlas);
        // The skeleton scale is fixed at the XHDPI scale, independent of the resolution resolved
        // above.
        skeletonJson.setScale(AdResolution.XHDPI.getScale());
        
        final AdSkeletonData skeletonData = skeletonJson.readSkeletonData(
                Gdx.files.internal("arenablobsad/animations/AdAnimation.json"));
        this.animation.setRenderer(new AdSkeletonRenderer());
        this.animation.setSkeleton(new AdSkeleton(skeletonData));
        
        final AdSkeletonAnimation skeletonAnimation = new AdSkeletonAnimation();
        skeletonAnimation.setAnimation(skeletonData.getAnimations().first());
        
        skeletonAnimation.setPlayback(new AdPlayback().addLoop());
        
        animation.setAnimation(skeletonAnimation);
        
        // SETUP ACTOR HIERARCHY.
        
        addActor(background);
        // Later children draw on top and receive touches first, so the close button wins over the
        // click area, which in turn covers the play button.
        addActor(animation);
        addActor(playButton);
        addActor(clickActor);
        addActor(closeButton);
        
        // SETUP SIZE.
        
        playButton.setOrigin(playButton.getWidth() / 2, playButton.getHeight() / 2);
        
        // The play button's origin is set to its centre just above so its press scaling shrinks in
        // place; this setSize call runs the layout override below.
        setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        
        // If the app is already installed at construction, the stored flag is cleared for good.
        if(binding.isInstalled()) {
            preferences.putBoolean("active", false);
            preferences.flush();
        }
        
        closeButton.addListener(new AdTouchListener() {
            
            public void touched() {
                ArenaBlobsAd.this.remove();
            }
        });
        
        clickActor.addListener(new AdTouchListener() {
            
            public void touched() {
                
                // Clearing first stops a release animation still running from overlapping the new
                // press.
                playButton.clearActions();
                
                playButton.addAction(AdSteps.action(AdActorSteps.scaleTo(
                        0.75f, 0.75f, 0.2f, Interpolation.circleOut)));
            }
            
            public void untouched() {
                
                playButton.clearActions();
                
                playButton.addAction(AdSteps.action(AdSteps.sequence(AdActorSteps.scaleTo(1, 1, 
                        0.3f, Interpolation.swingOut), AdSteps.run(new Runnable() {
                    
                    public void run() {
                        // The time and flag are set before leaving the app so resume can tell it
                        // is returning from this click.
                        clickTime = System.currentTimeMillis();
                        monitoringResume = true;
                        Gdx.net.openURI(clickURL);
                    }
                }))));
            }
        });
    }
    
    @Override
    public void setSize(final float width, final float height) {
        
        super.setSize(width, height);
        
        clickActor.setSize(width, height);
        
        // The background only shrinks, keeping its aspect ratio to fit the screen; for example
        // 1200x800 on a 600x800 screen scales by min(0.5, 1.0) to 600x400.
        if (background.getWidth() > width || background.getHeight() > height) {
            final Vector2 backgroundSize = Scaling.fit.apply(background.getWidth(), background.getHeight(),
                    Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
            
            background.setSize(backgroundSize.x, backgroundSize.y);
        }
        // Centres the background: with width 600, height 800 and a 600x400 background, it sits at
        // (0, 200).
        background.setPosition(width / 2 - background.getWidth() / 2, height / 2 - background.getHeight() / 2);
        
        // The close button overhangs the background's top-right corner by a tenth of its own size.
        closeButton.setPosition(background.getX() + background.getWidth() - closeButton.getWidth() * 0.9f,
                background.getY() + background.getHeight() - closeButton.getHeight() * 0.9f);
        
        // Portrait centres the play button on the background; landscape puts it 70% across and 40%
        // up.
        if (orientation == AdOrientation.PORTRAIT) {
            
            playButton.setPosition(background.getX() + background.getWidth() / 2 - playButton.getWidth() / 2, 
                    background.getY() + background.getHeight() / 2 - playButton.getHeight() / 2);
            
            animation.setPosition(background.getX() + background.getWidth() * 0.35f, 
                    background.getY() + background.getHeight() * 0.16f);
        }
        else {
            
            playButton.setPosition(background.getX() + background.getWidth() * 0.7f - playButton.getWidth() / 2, 
                    background.getY() + background.getHeight() * 0.4f - playButton.getHeight() / 2);
            
            animation.setPosition(background.getX() + background.getWidth() * 0.2f, 
                    background.getY() + background.getHeight() * 0.26f);
        }
    }

    public void act(final float delta) {
        
        super.act(delta);
        
        // Raising itself every frame keeps the overlay above siblings added after it.
        toFront();
    }
    
    public void setParent(final Group parent) {
        
        super.setParent(parent);
        
        if (parent != null) {
            // Starting one full height below and easing y to 0 after a 0.3 s delay gives the
            // slide-in; clearing drops any earlier slide.
            setY(-getHeight());
            clearActions();
            addAction(AdSteps.action(AdSteps.delay(0.3f, AdActorSteps.yTo(0, 
                    0.3f, Interpolation.pow2Out))));
            
            // Every attach counts as a show; at the fifth the stored flag goes false, so isActive
            // returns false from then on.
            showTimes++;
            preferences.putInteger("showTimes", showTimes);
            if(showTimes >= maxShowTimes) {
                preferences.putBoolean("active", false);
            }
            preferences.flush();
        }
    }
    
    public boolean isActive() {
        // All three must hold: app not installed, stored flag still true (true when absent), and
        // not disabled for this run.
        return !binding.isInstalled() && preferences.getBoolean("active", true) && thisRunActive;
    }
    
    public boolean shouldShow() {
        
        // True on calls 0, 2, 4 and so on, so every other call.
        final boolean result = iterator % 2 == 0;
        iterator++; return result;
    }

    public void resume() {
        
        if (monitoringResume) {
            
            monitoringResume = false;
            
            final long backTime = System.currentTimeMillis();
            // An absence over 12000 ms disables the overlay for this instance; either way it is
            // removed below.
            if (backTime - clickTime > 12000) thisRunActive = false;
            
            if(binding.isInstalled()) {
                preferences.putBoolean("active", false);
                preferences.flush();
            }
            
            remove();
        }
    }
    
    public void dispose() {
        // Flushes pending preference changes and frees the atlas textures the sprites draw from.
        preferences.flush(); atlas.dispose();
    }
}
