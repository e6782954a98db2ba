/*
 * Desktop entry point. It opens a 480 by 800 window titled Ball on the LWJGL3 backend and runs the
 * game with the same stub ad and games services as the Android launcher, but with the Universal
 * binding instead of the Android one.
 */
package com.belbevan.ball.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.belbevan.ball.BallGame;
import com.belbevan.ball.StubBanner;
import com.belbevan.ball.StubGames;
import com.belbevan.ball.StubInterstitial;
import com.meltevel.ad.ArenaBlobsBinding;

public class DesktopLauncher {

    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Ball");
        // This is the same size as the HDPI resolution types in this code.
        config.setWindowedMode(480, 800);
        // The world steps a fixed 1/45 s each frame, so the frame rate sets the game speed.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new BallGame(StubInterstitial.collection(), new StubBanner(), new StubGames(),
                new ArenaBlobsBinding.Universal()), config);
    }
}
