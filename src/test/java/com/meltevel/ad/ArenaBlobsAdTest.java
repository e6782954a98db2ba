/*
 * Runs the promotional ad on a 480x800 StretchViewport stage that matches GdxTest's screen, with a
 * fake binding whose answer comes from a field. Its preferences are cleared before each test, so
 * show counts and switches never carry between tests. act moves the stage forward in fixed frames.
 * The tests cover the slide-in, the press that opens the store, the close button, the show limit,
 * the installed check, coming back from the store, and stored values that were edited by hand.
 */
package com.meltevel.ad;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.belbevan.ball.GdxTest;
import org.junit.Before;
import org.junit.Test;

import static com.belbevan.ball.GdxTest.touch;
import static org.junit.Assert.*;

public class ArenaBlobsAdTest {

    private boolean installed;
    /**
     * The lambda reads the field on every call, so a test can change the answer after the ad
     * exists.
     */
    private final ArenaBlobsBinding binding = () -> installed;
    private Stage stage;

    @Before
    public void setUp() {
        GdxTest.start();
        // Clearing and flushing writes the empty state to disk, so an ad built in this test cannot
        // read values saved by an earlier one.
        Gdx.app.getPreferences("runchk").clear();
        Gdx.app.getPreferences("runchk").flush();
        stage = new Stage(new StretchViewport(480, 800));
    }

    private void act(float seconds) {
        // Frames of DELTA are added until they reach the time asked for, so 0.25 s is about 15
        // frames, and float rounding may add one more.
        for (float time = 0; time < seconds; time += GdxTest.DELTA) stage.act(GdxTest.DELTA);
    }

    private static float armX(AdSkeletonActor animation) {
        // The world transform is updated first, so the vertices come from the current pose rather
        // than from the last draw.
        animation.updateWorldTransform();
        AdRegionAttachment arm = animation.getSlotRegionAttachment("arm");
        arm.updateWorldVertices(animation.getSlot("arm"), false);
        // Index 0 holds the x of the arm region's first vertex.
        return arm.getWorldVertices()[0];
    }

    @Test
    public void itSlidesInAnimatesOpensTheStoreOnATouchAndItsCloseButtonRemovesIt() {
        ArenaBlobsAd ad = new ArenaBlobsAd(binding, AdOrientation.PORTRAIT);
        SnapshotArray<Actor> parts = ad.getChildren();
        // These child indices depend on the order in which ArenaBlobsAd adds its parts.
        AdSkeletonActor animation = (AdSkeletonActor) parts.get(1);
        Actor playButton = parts.get(2), clickArea = parts.get(3), closeButton = parts.get(4);
        stage.addActor(ad);
        // The ad starts one screen height below the view.
        assertEquals(-800, ad.getY(), 0);
        act(0.25f);
        // It has not moved yet at 0.25 s, so the slide starts after a delay.
        assertEquals(-800, ad.getY(), 0);
        float armX = armX(animation);
        act(0.5f);
        assertEquals(0, ad.getY(), 0);
        // The arm has moved by more than 1 unit while the ad slid in.
        assertNotEquals(armX, armX(animation), 1);

        // The screen centre lands on the ad's click area.
        stage.touchDown(240, 400, 0, 0);
        act(0.25f);
        // Holding the press shrinks the play button to 0.75.
        assertEquals(0.75f, playButton.getScaleX(), 0.01f);
        stage.touchUp(240, 400, 0, 0);
        // No URI has been opened at release time; it opens only once the button has grown back.
        assertNull(GdxTest.openedUri);
        act(0.35f);
        assertEquals(1, playButton.getScaleX(), 0.01f);
        assertEquals("market://details?id=com.meltevel.arenablobs", GdxTest.openedUri);

        touch(closeButton);
        assertFalse(ad.hasParent());
    }

    @Test
    public void theFifthShowSwitchesItOffForGood() {
        ArenaBlobsAd ad = new ArenaBlobsAd(binding, AdOrientation.PORTRAIT);
        // Each time the ad is added to the stage counts as a show.
        for (int show = 1; show <= 5; show++) {
            assertTrue(ad.isActive());
            stage.addActor(ad);
            ad.remove();
        }
        assertFalse(ad.isActive());
        // A new ad also reads as inactive, so the switch-off is stored.
        assertFalse(new ArenaBlobsAd(binding, AdOrientation.PORTRAIT).isActive());
    }

    @Test
    public void anInstalledPromotedAppSwitchesItOffForGood() {
        installed = true;
        assertFalse(new ArenaBlobsAd(binding, AdOrientation.PORTRAIT).isActive());
        installed = false;
        // The switch-off stays even after the binding goes back to false.
        assertFalse(new ArenaBlobsAd(binding, AdOrientation.PORTRAIT).isActive());
    }

    @Test
    public void backFromTheStoreAfterTwelveSecondsHidesItForThisRun() throws Exception {
        ArenaBlobsAd ad = new ArenaBlobsAd(binding, AdOrientation.PORTRAIT);
        stage.addActor(ad);
        act(0.7f);
        stage.touchDown(240, 400, 0, 0);
        stage.touchUp(240, 400, 0, 0);
        act(0.35f);
        ad.resume();
        // Coming back soon after the press removes the ad but leaves it active.
        assertFalse(ad.hasParent());
        assertTrue(ad.isActive());

        stage.addActor(ad);
        act(0.7f);
        stage.touchDown(240, 400, 0, 0);
        stage.touchUp(240, 400, 0, 0);
        act(0.35f);
        java.lang.reflect.Field clickTime = ArenaBlobsAd.class.getDeclaredField("clickTime");
        clickTime.setAccessible(true);
        // clickTime is set in milliseconds to 12.5 s ago, which is past the twelve seconds.
        clickTime.setLong(ad, System.currentTimeMillis() - 12500);
        ad.resume();
        assertFalse(ad.hasParent());
        assertFalse(ad.isActive());
        // A new ad reads as active again, so this switch-off is not stored.
        assertTrue(new ArenaBlobsAd(binding, AdOrientation.PORTRAIT).isActive());
    }

    @Test
    public void aStoredValueEditedByHandReadsAsTheDefault() {
        // Uses the same preferences name as the raw Preferences below, so the raw calls see the
        // stored form.
        AdSecurePreferences preferences = new AdSecurePreferences("runchk");
        preferences.putInteger("showTimes", 4);
        preferences.putBoolean("active", false);
        preferences.flush();
        assertEquals(4, new AdSecurePreferences("runchk").getInteger("showTimes", 0));

        Preferences raw = Gdx.app.getPreferences("runchk");
        // Changing the leading 4 to 1 in the stored string breaks its check, so the value reads as
        // the default 0, not 1.
        raw.putString("showTimes", raw.getString("showTimes").replaceFirst("^4", "1"));
        raw.putString("active", "true");
        raw.flush();
        AdSecurePreferences edited = new AdSecurePreferences("runchk");
        assertEquals(0, edited.getInteger("showTimes", 0));
        // A plain "true" in place of the stored form gives back whatever default is passed,
        // whichever it is.
        assertTrue(edited.getBoolean("active", true));
        assertFalse(edited.getBoolean("active", false));
    }
}
