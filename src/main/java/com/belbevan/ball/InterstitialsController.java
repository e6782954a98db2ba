/*
 * Loads and shows interstitial ads in the order of a provider list. launchLoadFlow loads the first
 * listed provider that the collection holds, and onFailed resumes that search just past the failed
 * provider. showLoadedInterstitial shows the first loaded one in list order. Each interstitial it
 * loads or shows gets this controller as its listener, so a close reaches every added delegate.
 * setProviders has to come before either flow, because the list starts empty and an empty list
 * loads and shows nothing.
 */
package com.belbevan.ball;

import com.badlogic.gdx.utils.Array;
import com.belbevan.ball.InterstitialInterface.Provider;

/**
 * Loads the first provider in order that the collection holds, handing on to the next when a load fails, and
 * shows the first loaded one.
 */
public class InterstitialsController implements InterstitialInterface.Listener {

    public interface Delegate {
        void onInterstitialClosed(InterstitialsController controller);
    }

    private final InterstitialCollection collection;
    private final Array<Delegate> delegates = new Array<>();
    private Provider[] providers = {};

    public InterstitialsController(InterstitialCollection collection) {
        this.collection = collection;
    }

    public void setProviders(Provider[] providers) {
        this.providers = providers;
    }

    public void addDelegate(Delegate delegate) {
        delegates.add(delegate);
    }

    public void launchLoadFlow() {
        loadFrom(0);
    }

    public void showLoadedInterstitial() {
        for (Provider provider : providers) {
            InterstitialInterface interstitial = collection.get(provider);
            if (interstitial != null && interstitial.isLoaded()) {
                // The listener is set again here because the shown interstitial may not be the one
                // this controller loaded.
                interstitial.setListener(this);
                interstitial.show();
                return;
            }
        }
    }

    private void loadFrom(int index) {
        for (int i = index; i < providers.length; i++) {
            InterstitialInterface interstitial = collection.get(providers[i]);
            if (interstitial != null) {
                interstitial.setListener(this);
                interstitial.load();
                return;
            }
        }
    }

    @Override
    public void onLoaded(Provider provider) {
    }

    @Override
    public void onFailed(Provider provider) {
        for (int i = 0; i < providers.length; i++) {
            if (providers[i] == provider) {
                // With providers {ADMOB, CHARTBOOST}, a failed ADMOB load at index 0 resumes at
                // index 1 and loads CHARTBOOST. A failure of the last provider ends the flow, and
                // a provider that is not in the list is ignored.
                loadFrom(i + 1);
                return;
            }
        }
    }

    @Override
    public void onClosed(Provider provider) {
        for (Delegate delegate : delegates) delegate.onInterstitialClosed(this);
    }
}
