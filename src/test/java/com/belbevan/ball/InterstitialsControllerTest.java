/*
 * Drives InterstitialsController with fake networks that write each load and show into one shared
 * list, then checks the order of loads and that nothing is shown.
 */
package com.belbevan.ball;

import com.belbevan.ball.InterstitialInterface.Provider;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class InterstitialsControllerTest {

    private final List<String> log = new ArrayList<>();

    /** A network whose loads fail, or never finish. */
    private InterstitialInterface network(Provider provider, boolean fails) {
        // isLoaded always answers false, so no fake network ever counts as ready to show.
        return new InterstitialInterface() {
            private Listener listener;

            public void setListener(Listener listener) {
                this.listener = listener;
            }

            public void load() {
                log.add("load " + provider);
                // A failing network reports onFailed inside load itself; a network that does not
                // fail never calls back at all.
                if (fails) listener.onFailed(provider);
            }

            public boolean isLoaded() {
                return false;
            }

            public void show() {
                log.add("show " + provider);
            }
        };
    }

    @Test
    public void aFailedLoadHandsOnToTheNextProviderAndNothingLoadedShowsNothing() {
        InterstitialCollection collection = new InterstitialCollection();
        collection.put(Provider.ADMOB, network(Provider.ADMOB, true));
        collection.put(Provider.UNKNOWN, network(Provider.UNKNOWN, false));
        InterstitialsController controller = new InterstitialsController(collection);
        // The middle provider has no network in the collection, and the expected log shows it is
        // skipped without a load.
        controller.setProviders(new Provider[]{Provider.ADMOB, Provider.CHARTBOOST, Provider.UNKNOWN});

        controller.launchLoadFlow();
        // The first load fails and hands on to the next provider; that load never answers, so the
        // flow stops there.
        assertEquals(List.of("load ADMOB", "load UNKNOWN"), log);
        controller.showLoadedInterstitial();
        // The log stays at two entries because no network reports being loaded.
        assertEquals(2, log.size());
    }
}
