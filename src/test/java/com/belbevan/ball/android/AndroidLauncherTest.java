/*
 * Builds the launcher activity under Robolectric, where the graphics shadow lets libGDX start
 * without EGL, and checks that the game gets an Android binding whose installed check follows the
 * package manager.
 */
package com.belbevan.ball.android;

import android.content.pm.PackageInfo;

import com.belbevan.ball.BallGame;
import com.meltevel.ad.ArenaBlobsBindingAndroid;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric applies shadows only to classes it instruments, so the libGDX Android backend
 * package is listed here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    @Test
    public void theLauncherHandsTheGameABindingThatSeesThePromotedApp() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).create().get();
        BallGame game = (BallGame) launcher.getApplicationListener();
        assertTrue(game.binding instanceof ArenaBlobsBindingAndroid);
        assertFalse(game.binding.isInstalled());

        PackageInfo promoted = new PackageInfo();
        promoted.packageName = "com.meltevel.arenablobs";
        // The binding was made before the package was installed and now reports true, so per this
        // test it asks the package manager on every call.
        shadowOf(launcher.getPackageManager()).installPackage(promoted);
        assertTrue(game.binding.isInstalled());
    }
}
