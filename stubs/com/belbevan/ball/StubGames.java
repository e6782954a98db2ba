package com.belbevan.ball;

import com.badlogic.gdx.Gdx;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the games service, which is not rebuilt here: it signs in at once, keeps the best score per
 * leaderboard, and showLeaderboards logs them.
 */
public class StubGames implements GamesInterface {

    public final Map<String, Integer> bestScores = new TreeMap<>();
    private boolean signedIn;

    @Override
    public void signIn(Delegate delegate) {
        signedIn = true;
        delegate.onSignedIn(this);
    }

    @Override
    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public void uploadScore(String leaderboardId, int score) {
        Integer best = bestScores.get(leaderboardId);
        if (best == null || score > best) bestScores.put(leaderboardId, score);
    }

    @Override
    public void showLeaderboards() {
        Gdx.app.log("Games", "Leaderboards: " + bestScores);
    }
}
