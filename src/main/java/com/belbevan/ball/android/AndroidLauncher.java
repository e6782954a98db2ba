/*
 * Android entry point. It starts the game with the stub interstitial collection, stub banner and
 * stub games service, passes the ArenaBlobsBindingAndroid binding built on this activity, and
 * turns on the accelerometer in the backend configuration.
 */
package com.belbevan.ball.android;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.belbevan.ball.BallGame;
import com.belbevan.ball.StubBanner;
import com.belbevan.ball.StubGames;
import com.belbevan.ball.StubInterstitial;
import com.meltevel.ad.ArenaBlobsBindingAndroid;

public class AndroidLauncher extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = true;
        initialize(new BallGame(StubInterstitial.collection(), new StubBanner(), new StubGames(),
                new ArenaBlobsBindingAndroid(this)), config);
    }
}
