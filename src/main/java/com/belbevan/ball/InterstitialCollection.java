/*
 * Maps each interstitial provider to at most one interstitial: put replaces any earlier entry for
 * that provider, and get returns null for a provider never put.
 */
package com.belbevan.ball;

import com.belbevan.ball.InterstitialInterface.Provider;

import java.util.EnumMap;

/**
 * One interstitial per provider.
 */
public class InterstitialCollection {

    private final EnumMap<Provider, InterstitialInterface> interstitials = new EnumMap<>(Provider.class);

    public void put(Provider provider, InterstitialInterface interstitial) {
        interstitials.put(provider, interstitial);
    }

    public InterstitialInterface get(Provider provider) {
        return interstitials.get(provider);
    }
}
