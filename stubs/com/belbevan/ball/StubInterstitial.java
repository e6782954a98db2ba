package com.belbevan.ball;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for an interstitial ad network, which is not rebuilt here: it loads at once, and show logs
 * "<PROVIDER> interstitial shown" and closes.
 */
public class StubInterstitial implements InterstitialInterface {

    private final Provider provider;
    private Listener listener;
    private boolean loaded;

    public StubInterstitial(Provider provider) {
        this.provider = provider;
    }

    /**
     * A collection holding a stand-in for every provider.
     */
    public static InterstitialCollection collection() {
        InterstitialCollection collection = new InterstitialCollection();
        for (Provider provider : Provider.values()) collection.put(provider, new StubInterstitial(provider));
        return collection;
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void load() {
        loaded = true;
        if (listener != null) listener.onLoaded(provider);
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public void show() {
        Gdx.app.log("Ads", provider + " interstitial shown");
        loaded = false;
        if (listener != null) listener.onClosed(provider);
    }
}
