package com.belbevan.ball;

/**
 * The games service: sign-in, scores and leaderboards.
 */
public interface GamesInterface {

    interface Delegate {
        void onSignedIn(GamesInterface games);
    }

    void signIn(Delegate delegate);

    boolean isSignedIn();

    void uploadScore(String leaderboardId, int score);

    void showLeaderboards();
}
