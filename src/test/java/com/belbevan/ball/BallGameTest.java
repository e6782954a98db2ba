/*
 * Drives the whole game headlessly through GdxTest. Before each test, both preference files are
 * cleared and the game is built with stub services and with interstitials that log every load and
 * show. Tests then render frames, touch buttons, hold keys or move physics bodies directly, and
 * check screens, labels, saved scores, leaderboard uploads and ad calls. The helpers put the ball
 * on a row or above the top edge, so a test can score or lose in a single act instead of waiting
 * on the physics.
 */
package com.belbevan.ball;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.Vector2;
import com.meltevel.ad.ArenaBlobsBinding;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static com.belbevan.ball.GdxTest.touch;
import static org.junit.Assert.*;

public class BallGameTest {

    /**
     * Records "load X" and "show X" in call order for every provider's stub, and keeps its entries
     * across relaunches within one test.
     */
    private final List<String> adLog = new ArrayList<>();
    private StubGames games;
    private BallGame game;

    @Before
    public void setUp() {
        GdxTest.start();
        // Both files are emptied and flushed, so no saved score or setting carries over from an
        // earlier test.
        for (String name : new String[]{"prefs", "runchk"}) {
            Gdx.app.getPreferences(name).clear();
            Gdx.app.getPreferences(name).flush();
        }
        games = new StubGames();
        launch();
    }

    /**
     * Builds a fresh game each time it is called, so tests that change preferences or the games
     * stub call it again to pick up the change. adLog and the games field survive a relaunch.
     */
    private void launch() {
        InterstitialCollection interstitials = new InterstitialCollection();
        // Every provider gets a logging stub, so whichever provider the game's order picks appears
        // in adLog.
        for (InterstitialInterface.Provider provider : InterstitialInterface.Provider.values()) {
            interstitials.put(provider, new StubInterstitial(provider) {
                @Override
                public void load() {
                    adLog.add("load " + provider);
                    super.load();
                }

                @Override
                public void show() {
                    adLog.add("show " + provider);
                    super.show();
                }
            });
        }
        game = new BallGame(interstitials, new StubBanner(), games, new ArenaBlobsBinding.Universal());
        game.create();
        game.resize(480, 800);
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) game.render();
    }

    private void pressBack(int heldFrames) {
        GdxTest.pressedKeys.add(Keys.ESCAPE);
        frames(heldFrames);
        GdxTest.pressedKeys.clear();
        frames(2);
    }

    /** Puts the ball's centre on the marker of row i, so the ball sprite spans it. */
    private void ballOnRow(int i) {
        BallGame.Line line = game.game.leftLines.get(i);
        Vector2 position = line.groundBody.getPosition();
        // The row's ground moves to y 6 and the ball goes line.halfH below it, at x 2.4 with zero
        // velocity, so a single act finds the ball on the row.
        line.groundBody.setTransform(position.x, 6, 0);
        game.game.ball.body.setTransform(2.4f, 6 - line.halfH, 0);
        game.game.ball.body.setLinearVelocity(0, 0);
        game.game.act(GdxTest.DELTA);
    }

    /** Puts the ball and the first row above the top edge, and tells whether the cross-promotion ad came. */
    private boolean lose() {
        BallGame.Line line = game.game.leftLines.get(0);
        line.groundBody.setTransform(line.groundBody.getPosition().x, 8.5f, 0);
        game.game.ball.body.setTransform(2.4f, 8.5f, 0);
        game.game.act(GdxTest.DELTA);
        // The cross-promotion ad covers the screen; its close button removes it.
        return game.arenaBlobsAd.remove();
    }

    @Test
    public void launchBuildsTheMenuAndUploadsTheStoredBest() {
        Preferences prefs = Gdx.app.getPreferences("prefs");
        // A stored best of 12 has to show on the menu label and be uploaded to the leaderboard on
        // launch.
        prefs.putInteger("score", 12);
        prefs.flush();
        launch();

        assertTrue(game.menu.hasParent());
        assertEquals(40, game.menu.fallingBalls.size);
        assertEquals("Play", game.menu.play.getText().toString());
        assertEquals("SCORE: 12", game.menu.menuScoreLabel.getText().toString());
        assertEquals("LEADERBOARDS", game.menu.leaderboards.getText().toString());
        assertEquals(Integer.valueOf(12), games.bestScores.get(BallGame.Config.LEADERBOARD_ID));
        float y = game.menu.fallingBalls.first().getY();
        // Ten frames later the first falling ball must be lower, which shows that the menu
        // animates.
        frames(10);
        assertTrue(game.menu.fallingBalls.first().getY() < y);
    }

    @Test
    public void missingSettingsReadAsDefaultsAndDisposeKeepsThem() {
        assertEquals(0, game.config.score);
        assertTrue(game.config.soundsEnabled);
        assertTrue(game.config.vibrationEnabled);

        // dispose has to save the changed values so the relaunch reads them back, while the
        // untouched vibration setting keeps its default.
        game.config.score = 9;
        game.config.soundsEnabled = false;
        game.dispose();
        launch();
        assertEquals(9, game.config.score);
        assertFalse(game.config.soundsEnabled);
        assertTrue(game.config.vibrationEnabled);
    }

    @Test
    public void playStartsAGameWhoseRowsRiseAndBallFalls() {
        touch(game.menu.play);
        assertFalse(game.menu.hasParent());
        assertTrue(game.game.hasParent());
        float rowY = game.game.leftLines.get(0).groundBody.getPosition().y;
        float ballY = game.game.ball.body.getPosition().y;
        // After ten frames the first row must be higher and the ball lower.
        frames(10);
        assertTrue(game.game.leftLines.get(0).groundBody.getPosition().y > rowY);
        assertTrue(game.game.ball.body.getPosition().y < ballY);

        // Holding D for five frames has to give the ball a rightward velocity.
        GdxTest.pressedKeys.add(Keys.D);
        frames(5);
        assertTrue(game.game.ball.body.getLinearVelocity().x > 0);
    }

    @Test
    public void aRowScoresOnceUntilRebuiltAndEveryTwentiethRaisesTheLevel() {
        touch(game.menu.play);
        int bodies = game.world.getBodyCount();
        ballOnRow(0);
        int score = game.game.score;
        // Landing on row 0 once scores 2, and the label shows the same number. Landing on it again
        // adds nothing until the row is rebuilt.
        assertEquals(2, score);
        assertEquals(String.valueOf(score), game.game.scoreLabel.getText().toString());
        ballOnRow(0);
        assertEquals(score, game.game.score);

        for (int pass = 1; pass < 20; pass++) {
            BallGame.Line line = game.game.leftLines.get(0);
            // Moving the row up to y 9 makes the game rebuild it, after which it can score again.
            // The first landing plus these 19 passes make 20 scored rows, which raise the level to
            // 2.
            line.groundBody.setTransform(line.groundBody.getPosition().x, 9, 0);
            game.game.act(GdxTest.DELTA);
            ballOnRow(0);
        }
        assertEquals(20, game.game.scores);
        assertEquals(2, game.game.level);
        // A rebuilt row replaces its bodies.
        assertEquals(bodies, game.world.getBodyCount());
    }

    @Test
    public void aLostGameSavesAndShowsANewBestButNotAnEqualOne() {
        touch(game.menu.play);
        // This game scores 2, which beats the cleared best of 0, so it is saved, uploaded and
        // animated. Alpha samples taken 15 frames apart must then differ by more than 0.05.
        ballOnRow(0);
        lose();
        assertFalse(game.game.hasParent());
        assertTrue(game.gameOver.hasParent());
        assertEquals("Your Score: 2", game.gameOver.yourScore.getText().toString());
        assertEquals(2, Gdx.app.getPreferences("prefs").getInteger("score"));
        assertEquals(Integer.valueOf(2), games.bestScores.get(BallGame.Config.LEADERBOARD_ID));
        assertTrue(game.gameOver.newHighscore.hasActions());
        frames(30);
        float alpha = game.gameOver.newHighscore.getColor().a;
        frames(15);
        assertNotEquals(alpha, game.gameOver.newHighscore.getColor().a, 0.05f);

        // The retry scores 2 again, only equal to the best, so the new-highscore label stays fully
        // transparent even after 60 frames.
        touch(game.gameOver.retry);
        assertTrue(game.game.hasParent());
        ballOnRow(0);
        lose();
        assertEquals("Your Score: 2", game.gameOver.yourScore.getText().toString());
        frames(60);
        assertEquals(0, game.gameOver.newHighscore.getColor().a, 0.001f);

        touch(game.gameOver.menu);
        assertTrue(game.menu.hasParent());
        assertEquals("SCORE: 2", game.menu.menuScoreLabel.getText().toString());
    }

    @Test
    public void backLeavesEachScreenWhenReleasedInTime() {
        // Holding back for 60 frames leaves the app open, while a press of a single frame exits
        // it.
        pressBack(60);
        assertFalse(GdxTest.exited);
        pressBack(1);
        assertTrue(GdxTest.exited);

        touch(game.menu.play);
        ballOnRow(0);
        // Back during play returns to the menu without saving the score of 2, so the score key
        // stays absent and the menu still shows 0.
        pressBack(1);
        assertFalse(game.game.hasParent());
        assertTrue(game.menu.hasParent());
        assertFalse(Gdx.app.getPreferences("prefs").contains("score"));
        assertEquals("SCORE: 0", game.menu.menuScoreLabel.getText().toString());

        touch(game.menu.play);
        // Back on the game-over screen also returns to the menu. lose has already dismissed the ad
        // at this point.
        lose();
        pressBack(1);
        assertFalse(game.gameOver.hasParent());
        assertTrue(game.menu.hasParent());
    }

    @Test
    public void leaderboardsSignInFirst() {
        // Only the second and later signIn calls reach the stub's own sign-in, so the first
        // attempt leaves the player signed out. The touch on LEADERBOARDS must still end signed
        // in, with the leaderboards shown.
        games = new StubGames() {
            @Override
            public void signIn(Delegate delegate) {
                if (calls++ > 0) super.signIn(delegate);
            }

            int calls;

            @Override
            public void showLeaderboards() {
                // A sentinel entry in bestScores records that the leaderboards were shown, and the
                // test reads it back.
                bestScores.put("shown", 1);
            }
        };
        launch();
        assertFalse(games.isSignedIn());
        touch(game.menu.leaderboards);
        assertTrue(games.isSignedIn());
        assertEquals(Integer.valueOf(1), games.bestScores.get("shown"));
    }

    @Test
    public void everySecondGameLoadsAnInterstitialAndShowsItAfterTheGame() {
        touch(game.menu.play);
        // Starting the first game loads from ADMOB only.
        assertEquals(List.of("load ADMOB"), adLog);
        // The first game brings the cross-promotion ad, and its interstitial is shown between 40
        // and 50 frames after the loss. The second game brings neither the ad nor any new load or
        // show. The third brings both again.
        assertTrue(lose());
        frames(40);
        assertEquals(1, adLog.size());
        frames(10);
        assertEquals(List.of("load ADMOB", "show ADMOB"), adLog);

        touch(game.gameOver.retry);
        assertFalse(lose());
        frames(50);
        assertEquals(2, adLog.size());

        touch(game.gameOver.retry);
        assertTrue(lose());
        frames(50);
        assertEquals(List.of("load ADMOB", "show ADMOB", "load ADMOB", "show ADMOB"), adLog);

        adLog.clear();
        // The moreGames controller works on CHARTBOOST_MORE_APPS, and the expected log holds a
        // second load after the show.
        game.moreGames.launchLoadFlow();
        game.moreGames.showLoadedInterstitial();
        assertEquals(List.of("load CHARTBOOST_MORE_APPS", "show CHARTBOOST_MORE_APPS", "load CHARTBOOST_MORE_APPS"), adLog);
    }

    @Test
    public void iosPutsChartboostFirst() {
        // With the application type set to iOS before the relaunch, the first load comes from
        // CHARTBOOST instead of ADMOB.
        GdxTest.type = Application.ApplicationType.iOS;
        launch();
        touch(game.menu.play);
        assertEquals(List.of("load CHARTBOOST"), adLog);
    }
}
