package com.belbevan.ball;

/**
 * One interstitial ad network.
 */
public interface InterstitialInterface {

    enum Provider {ADMOB, CHARTBOOST, UNKNOWN, CHARTBOOST_MORE_APPS, UNKNOWN_MORE_APPS}

    /**
     * Told when a load ends and when a shown interstitial is closed.
     */
    interface Listener {
        void onLoaded(Provider provider);

        void onFailed(Provider provider);

        void onClosed(Provider provider);
    }

    void setListener(Listener listener);

    void load();

    boolean isLoaded();

    void show();
}
