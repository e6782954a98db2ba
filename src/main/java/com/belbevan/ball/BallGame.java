/*
 * A libGDX game in which the player tilts the device, or presses A and D, to push a Box2D ball
 * sideways while pairs of bars rise with a gap between them; passing the ball through a gap scores
 * points. create builds the stage, config, assets, physics scale, the shared ball and the
 * game-over screen, and the first resize builds the menu. Play and Retry each throw away the world
 * and build a new one with a fresh Game. render steps the world, then acts and draws the stage,
 * and Game.act copies body positions onto actors. Menu, Game and GameOver share the screen-size
 * fields, the BTW/WTB scale, the world and the back-key fields.
 */
package com.belbevan.ball;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.belbevan.ball.InterstitialInterface.Provider;
import com.pelmenex.x.graphics.ResolutionType;
import com.pelmenex.x.math.InterpolationExt;
import com.pelmenex.x.particles.ParticleEffectReader;
import com.pelmenex.x.resolvers.PathResolver;
import com.pelmenex.x.resolvers.ResolutionResolver;
import com.pelmenex.x.scene.actors.TextureActor;
import com.pelmenex.x.scene.actors.XGroup;
import com.pelmenex.x.scene.actors.XLabel;
import com.meltevel.ad.AdActorSteps;
import com.meltevel.ad.AdOrientation;
import com.meltevel.ad.AdRegionFetcher;
import com.meltevel.ad.AdSteps;
import com.meltevel.ad.AdTextureRegionExt;
import com.meltevel.ad.AdTouchListener;
import com.meltevel.ad.ArenaBlobsAd;
import com.meltevel.ad.ArenaBlobsBinding;

public class BallGame extends ApplicationAdapter {

    public final ArenaBlobsBinding binding;
    /**
     * Gated so only every second show request actually shows an ad (see Interstitial).
     */
    public final Interstitial interstitial;
    /**
     * Reloads itself on every close, so another ad is ready for the next request.
     */
    public final InterstitialsController moreGames;
    public final GamesInterface games;
    public final IBannerInterface banner;
    public final InterstitialCollection interstitialCollection;
    /**
     * Lets resize build the menu exactly once, on its first call, when screen sizes are first
     * known.
     */
    public boolean justLaunched = true;

    public BallGame(InterstitialCollection interstitialCollection, IBannerInterface banner, GamesInterface games, ArenaBlobsBinding binding) {
        this.binding = binding;
        this.interstitialCollection = interstitialCollection;
        this.banner = banner;
        this.games = games;
        // Counter 2 means only every other game over gets an ad.
        interstitial = new Interstitial(interstitialCollection, 2);
        moreGames = new InterstitialsController(interstitialCollection);
        InterstitialInterface.Provider[] providers = {InterstitialInterface.Provider.CHARTBOOST_MORE_APPS, InterstitialInterface.Provider.UNKNOWN_MORE_APPS};
        // Starting the load flow again as soon as one closes keeps this controller loaded.
        moreGames.addDelegate(new InterstitialsController.Delegate() {
            @Override
            public void onInterstitialClosed(InterstitialsController controller) {
                controller.launchLoadFlow();
            }
        });
        moreGames.setProviders(providers);
    }

    /**
     * Called first in create, before any load flow can start. The first two providers swap order
     * depending on whether the app runs on iOS, and UNKNOWN is tried last on every platform.
     */
    public void initAds() {
        Provider[] providers;
        if (Gdx.app.getType() == Application.ApplicationType.iOS) {
            providers = new Provider[]{Provider.CHARTBOOST, Provider.ADMOB, Provider.UNKNOWN};
        } else {
            providers = new Provider[]{Provider.ADMOB, Provider.CHARTBOOST, Provider.UNKNOWN};
        }
        interstitial.setProviders(providers);
    }

    public Stage stage;
    public Batch batch;
    public Config config;
    public Sounds sounds;
    public Assets assets;
    /**
     * Multiplier for the keyboard impulse in Game.act; at 1 it leaves that impulse unchanged.
     */
    public float deb = 1;
    public Box2DDebugRenderer debugRenderer;
    /**
     * Set to true by each Game constructor.
     */
    public boolean play;
    public ArenaBlobsAd arenaBlobsAd;

    /**
     * Reads the best score and the two toggles from the outer prefs object when built. save writes
     * them back.
     */
    public class Config {

        public static final boolean DEBUG = false;
        public static final boolean BOX_DEBUG = false;
        public static final boolean ADS_ENABLED = false;

        public static final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";

        //actual parameters
        public int score;
        public boolean soundsEnabled;
        public boolean vibrationEnabled;

        public Config() {

            // Assigns the outer BallGame.prefs field, not a field of Config, so the same
            // preferences object is shared.
            prefs = Gdx.app.getPreferences("prefs");

            // A missing key falls back to a default: score 0, and sound and vibration on.
            this.score = prefs.contains("score") ? prefs.getInteger("score") : 0;
            this.soundsEnabled = prefs.contains("soundsEnabled") ? prefs.getBoolean("soundsEnabled") : true;
            this.vibrationEnabled = prefs.contains("vibrationEnabled") ? prefs.getBoolean("vibrationEnabled") : true;
        }

        /**
         * Called when a new high score is set and on dispose. Without flush the libGDX preferences
         * are not written to storage.
         */
        public void save() {

            prefs.putInteger("score", score);
            prefs.putBoolean("soundsEnabled", soundsEnabled);
            prefs.putBoolean("vibrationEnabled", vibrationEnabled);

            prefs.flush();
        }
    }

    /**
     * load and loadMusic only return the new object; a caller must add it to sounds or musics for
     * dispose to release it.
     */
    public class Sounds implements Disposable {

        public static final String SOUNDS_FOLDER = "data/sounds/";

        public Array<Sound> sounds;
        public Array<Music> musics;

        public Sounds() {
            sounds = new Array<>();
            musics = new Array<>();
        }

        public Sound load(String path) {
            return Gdx.audio.newSound(Gdx.files.internal(SOUNDS_FOLDER + path));
        }

        public Music loadMusic(String path) {
            return Gdx.audio.newMusic(Gdx.files.internal(SOUNDS_FOLDER + path));
        }

        /**
         * soundsEnabled is read on every call, so turning sound off silences later calls at once.
         */
        public void play(Sound sound, float volume) {

            if (config.soundsEnabled)
                sound.play(volume);
        }

        public void play(Sound sound) {

            if (config.soundsEnabled)
                sound.play();
        }

        /**
         * The array must not be empty, because libGDX's Array.random returns null for an empty
         * array.
         */
        public void playRandom(Array<Sound> sounds) {

            play(sounds.random());
        }

        /**
         * Looping is set only when sound is on, just before playback starts.
         */
        public void play(Music music, boolean looping) {

            if (config.soundsEnabled) {
                music.setLooping(looping);
                music.play();
            }
        }

        public void stop(Sound sound) {
            sound.stop();
        }

        public void stop(Music music) {
            music.stop();
        }

        public void stop(Array<Music> musics) {
            for (Music music : musics)
                music.stop();
        }

        @Override
        public void dispose() {

            for (Sound sound : sounds)
                sound.dispose();

            for (Music music : musics)
                music.dispose();
        }
    }

    /**
     * Picks the texture and font set that best fits the screen size, then scales every fetched
     * region and the font by that resolution's scale.
     */
    public class Assets implements Disposable {

        public static final float SCALE_MOD = 1;
        public ResolutionType resolution;
        public float scale;

        public TextureAtlas gameAtlas;
        public AdRegionFetcher fetcher;
        public AdTextureRegionExt easyBall, logo, line;

        public ParticleEffectReader particleEffectReader;
        public BitmapFont font;
        public TextureRegion fontRegion;

        public Assets() {

            // Chooses among ResolutionType.LIST using the current backbuffer width and height.
            resolution = new ResolutionResolver().setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()).setSupportedTypes(ResolutionType.LIST).resolve();

            PathResolver pathResolver = new PathResolver();

            scale = resolution.getScale();

            // The atlas path is put together by PathResolver from the textures prefix, the
            // Game.pack suffix and the resolved resolution.
            gameAtlas = new TextureAtlas(Gdx.files.internal(pathResolver.setBegin("data/textures/").setEnd("/Game/Game.pack").setResolution(resolution).resolve()));
            fetcher = new AdRegionFetcher(gameAtlas);
            // Every region fetched later is scaled by the resolution scale, so its preferred size
            // matches the chosen density.
            fetcher.setScale(scale);

            easyBall = fetcher.fetch("Ball1");
            line = fetcher.fetch("Line");

            // The font page comes from the game atlas, so the .fnt file for this resolution must
            // match the "font" region in it.
            fontRegion = new TextureRegion(gameAtlas.findRegion("font"));

            font = new BitmapFont(Gdx.files.internal("data/fonts/"+ resolution.getName() + "/font.fnt"), fontRegion);
            font.getData().setScale(scale);
        }

        public AdTextureRegionExt getRegion(String name) {
            return fetcher.fetch(name);
        }

        /**
         * Only the atlas and the font are released here; fetched regions share the atlas texture.
         */
        @Override
        public void dispose() {
            gameAtlas.dispose();
            font.dispose();
        }
    }

    /**
     * Shapes, sounds and textures are released first; the config is saved after them, so the
     * stored score is the last one set in memory.
     */
    public void dispose() {
        assets.dispose();
        sounds.dispose();
        config.save();
        arenaBlobsAd.dispose();

        // Releases the shared ball's circle shape; its bodies belong to the world.
        easyBall.dispose();
    }

    public void resume() {
        arenaBlobsAd.resume();
    }

    public World world;
    /**
     * Base upward speed of the bars, in world units per second, before the growing increment inc
     * is added.
     */
    public static final float SPEED = 1.5f;
    /**
     * Set once in create. BTW is pixels per world unit (100 * SCALE) and WTB is its inverse: with
     * SCALE 1, 250 px is 2.5 world units.
     */
    public static float SCALE, BTW, WTB;
    public TextureActor backGround;
    public TextureActor ballActor;
    /**
     * Screen size in pixels and one percent of each side, updated on every resize and used for all
     * layout and physics placement.
     */
    public float screenW;
    public float screenH;
    public float wPerc;
    public float hPerc;

    /**
     * The world steps by a fixed 1/45 s with 6 velocity and 2 position iterations, whatever the
     * frame time, while the stage uses the real frame delta. The world also keeps stepping while
     * the menu is showing.
     */
    public void render() {

        Gdx.gl.glClearColor(0, 0, 0, 0);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        world.step(1f / 45f, 6, 2);

        stage.act(Gdx.graphics.getDeltaTime() / 1);
        stage.draw();

    }

    /**
     * Screen sizes must be stored before the menu is built, because the Menu constructor places
     * its balls using screenW and screenH.
     */
    public void resize(int width, int height) {
        super.resize(width, height);

        wPerc = width / 100F;
        hPerc = height / 100F;

        screenW = width;
        screenH = height;

        stage.getViewport().update(width, height);

        if (justLaunched) {
            menu = new Menu();
            stage.addActor(menu);
            justLaunched = false;
        }

        menu.setSize(width, height);

        // game stays null until Play is first pressed; gameOver already exists from create.
        if (game != null)
            game.setSize(width, height);

        if (gameOver != null)
            gameOver.setSize(width, height);
    }


    /**
     * Holds a body and fixture definition for a dynamic circle. addToWorld creates a new body in
     * the current world each time, so one Ball can be reused across games once bodyDef.position
     * has been set.
     */
    public class Ball implements Disposable {

        public Body body;
        public BodyDef bodyDef;
        public FixtureDef fixtureDef;
        public CircleShape circle;
        public Fixture fixture;
        /**
         * rad is in world units; density also scales the sideways impulse, and diffMod multiplies
         * each score award.
         */
        public float rad, density, diffMod;

        public Ball(float res, float dens, float difMod, AdTextureRegionExt region) {

            this.density = dens;
            this.diffMod = difMod;
            this.bodyDef = new BodyDef();


            this.bodyDef.type = BodyDef.BodyType.DynamicBody;
            circle = new CircleShape();
            // Half the region's preferred height, converted to world units: a 64 px region with
            // WTB 0.01 gives a radius of 0.32.
            rad = region.getPrefHeight() * WTB / 2;
            circle.setRadius(rad);
            this.fixtureDef = new FixtureDef();
            this.fixtureDef.shape = circle;
            this.fixtureDef.density = dens;
            this.fixtureDef.friction = 0.7f;
            // res is the restitution, so 0.45 in create returns 45% of impact speed on a bounce.
            fixtureDef.restitution = res; // Make it bounce a little bit
        }

        public void addToWorld() {

            body = world.createBody(bodyDef);
            fixture = body.createFixture(fixtureDef);
        }

        @Override
        public void dispose() {
            circle.dispose();
        }
    }

    /**
     * A static box. setAsBox on groundBox and the def position must both be set before addToWorld,
     * which builds the body carrying the fixture from that def.
     */
    public class StaticLine implements Disposable {

        PolygonShape groundBox;
        Body groundBody;
        BodyDef groundBodyDef;
        public float halfW;
        public float halfH;

        public StaticLine() {

            groundBodyDef = new BodyDef();

            groundBodyDef.type = BodyDef.BodyType.StaticBody;

            groundBody = world.createBody(groundBodyDef);

            // Create a polygon shape
            groundBox = new PolygonShape() {

                @Override
                public void setAsBox(float hx, float hy) {
                    super.setAsBox(hx, hy);
                    halfW = hx;
                    halfH = hy;
                }
            };

        }

        public void addToWorld() {
            groundBody = world.createBody(groundBodyDef);
            groundBody.createFixture(groundBox, 0.0f);
        }

        @Override
        public void dispose() {
            groundBox.dispose();
        }
    }

    /**
     * A kinematic bar. addToWorld destroys the current body and builds a new one from the def, so
     * a bar can be moved to a new position with a new width simply by changing the box and the def
     * and calling it again.
     */
    public class Line implements Disposable {

        PolygonShape groundBox;
        Body groundBody;
        BodyDef groundBodyDef = new BodyDef();
        public float halfW;
        public float halfH;

        public Line() {

            groundBodyDef.type = BodyDef.BodyType.KinematicBody;

            // An empty body is created here so that the first addToWorld has a body to destroy.
            groundBody = world.createBody(groundBodyDef);

            // Create a polygon shape
            groundBox = new PolygonShape() {

                @Override
                public void setAsBox(float hx, float hy) {
                    super.setAsBox(hx, hy);
                    halfW = hx;
                    halfH = hy;
                }
            };

        }

        public void addToWorld() {
            world.destroyBody(groundBody);
            groundBody = world.createBody(groundBodyDef);
            groundBody.createFixture(groundBox, 0.0f);
        }

        @Override
        public void dispose() {
            groundBox.dispose();
        }
    }

    /**
     * A score strip whose done flag makes each gap count once until its bar is moved back to the
     * bottom.
     */
    public class Actor extends TextureActor {

        public boolean done = false;
    }

    /**
     * One Ball shared by every Game; each new Game adds a fresh body for it to the new world.
     */
    public Ball easyBall;
    public Game game;
    public Menu menu;
    public Preferences prefs;

    /**
     * Title screen with 40 decorative falling balls, Play and Leaderboards labels, the stored best
     * score, and exit on a back-key tap.
     */
    public class Menu extends XGroup {

        public XLabel play, newHighscore, menuScoreLabel, leaderboards;
        public Array<TextureActor> fallingBalls;

        public Menu() {
            // After sign-in, uploads the best score stored in config.
            games.signIn(new GamesInterface.Delegate() {
                @Override
                public void onSignedIn(GamesInterface gamesInterface) {
                    games.uploadScore(Config.LEADERBOARD_ID, config.score);
                }
            });
            fallingBalls = new Array<TextureActor>(40);
            for (int i = 0; i < 40; i++) {
                TextureActor actor = new TextureActor(assets.easyBall);
                actor.setSizeScale(MathUtils.random(0.5f, 2.5f));
                actor.setPosition(MathUtils.random(0, screenW - actor.getWidth()), MathUtils.random(screenH));
                // Each ball falls by the screen height plus 1.1 of its own height over 1 to 4
                // seconds, so it ends fully below the bottom: screenH 800 and height 50 give a
                // move of -855.
                actor.addStep(AdActorSteps.moveBy(0, -(screenH + actor.getHeight() * 1.1f), MathUtils.random(1, 4f)));

                fallingBalls.add(actor);
                addActor(actor);
            }

            newHighscore = new XLabel("New Highscore!!!", new Label.LabelStyle(assets.font, Color.LIGHT_GRAY));
            newHighscore.setFontScale(0.3f);
            newHighscore.pack();
            // Starts fully transparent.
            newHighscore.addStep(AdActorSteps.alphaTo(0));
            addActor(newHighscore);

            play = new XLabel("Play", new Label.LabelStyle(assets.font, Color.LIGHT_GRAY));
            play.pack();

            play.addListener(new AdTouchListener() {

                @Override
                public void touched() {
                    // Every game gets a new world, and it must exist before Game is built, since
                    // Game creates its bodies in it. The previous world goes with its bodies.
                    world.dispose();
                    world = new World(new Vector2(0, -10), true);
                    game = new Game(easyBall, assets.easyBall);
                    game.setSize(screenW, screenH);
                    stage.addActor(game);
                    // The menu is removed, not hidden; reInit and addActor bring it back later.
                    menu.remove();
                    // With counter 2 this only starts loading when the Interstitial count is even.
                    interstitial.launchLoadFlow();
                }
            });

            menuScoreLabel = new XLabel("SCORE: " + config.score, new Label.LabelStyle(assets.font, Color.LIGHT_GRAY));
            menuScoreLabel.setFontScale(0.3f);
            menuScoreLabel.pack();
            leaderboards = new XLabel("LEADERBOARDS", new Label.LabelStyle(assets.font, Color.LIGHT_GRAY));
            leaderboards.addListener(new AdTouchListener() {

                @Override
                public void touched() {
                    // If the player is not signed in, signs in first and opens the leaderboards in
                    // the sign-in callback.
                    if (games.isSignedIn()) {
                        games.showLeaderboards();
                    } else {
                        games.signIn(new GamesInterface.Delegate() {
                            @Override
                            public void onSignedIn(GamesInterface gamesInterface) {
                                games.showLeaderboards();
                            }
                        });
                    }
                }
            });
            leaderboards.setFontScale(0.5f);
            leaderboards.pack();

            addActor(play);
            addActor(menuScoreLabel);
            addActor(leaderboards);
        }

        /**
         * Hiding the menu also stops the falling balls' movement.
         */
        public void setVisible(boolean visible) {
            super.setVisible(visible);
            if (!visible) {
                for (TextureActor actor : fallingBalls) {
                    actor.clearActions();
                }
            }
        }

        @Override
        public void act(float delta) {
            super.act(delta);
            for (TextureActor actor : fallingBalls) {
                // A ball whose top has passed below the screen is moved back to the top edge with
                // a new size, x position and fall.
                if (actor.getTop() < 0) {
                    actor.clearActions();
                    actor.setSizeScale(MathUtils.random(0.5f, 2.5f));
                    actor.setPosition(MathUtils.random(0, screenW - actor.getWidth()), screenH);
                    actor.addStep(AdActorSteps.moveBy(0, -(screenH + actor.getHeight() * 1.1f), MathUtils.random(1, 4f)));
                }
            }

            // Holding back sets backCalled and adds up hold time; the first frame after release
            // only sets released, and the next frame exits if the menu is visible. A hold longer
            // than 0.7 s clears backCalled, so that release does nothing. These fields belong to
            // BallGame and are shared with GameOver, so state can carry over between screens.
            if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE)) {
                released = false;
                backCalled = true;
                time += delta;
                if (time > 0.7f) {
                    backCalled = false;
                }
            } else {
                if (released && backCalled && isVisible()) {
                    backCalled = false;
                    Gdx.app.exit();
                } else {
                    released = true;
                    time = 0;
                }
            }
        }

        /**
         * Called before the menu is shown again. The balls are cleared, resized between 0.5 and
         * 1.5 and started falling again, and the score label shows the current best.
         */
        public void reInit(boolean lastGameHighScore) {
            for (TextureActor actor : fallingBalls) {
                // clear removes the actor's actions and listeners, so the fall can restart from
                // scratch.
                actor.clear();
                actor.setSizeScale(MathUtils.random(0.5f, 1.5f));
                actor.setPosition(MathUtils.random(0, screenW - actor.getWidth()), MathUtils.random(screenH));
                actor.addStep(AdActorSteps.moveBy(0, -(screenH + actor.getHeight() * 1.1f), MathUtils.random(1, 4f)));
                newHighscore.addStep(AdActorSteps.alphaTo(0));
            }
            menuScoreLabel.setText("SCORE: " + config.score);
            menuScoreLabel.pack();
            menuScoreLabel.alignToGroupCenterX(this);
        }

        /**
         * Puts Play, score and Leaderboards at 50%, 25% and 10% of the height: 400, 200 and 80 px
         * on an 800 px screen.
         */
        public void setSize(float width, float height) {
            super.setSize(width, height);
            play.alignToGroupCenterX(this);
            menuScoreLabel.alignToGroupCenterX(this);
            leaderboards.alignToGroupCenterX(this);
            play.setY(hPerc * 50);
            menuScoreLabel.setY(hPerc * 25);
            leaderboards.setY(hPerc * 10);
        }
    }

    public GameOver gameOver;


    /**
     * One round of play. Four pairs of kinematic bars rise, and each pair leaves a gap worth 20%
     * of the screen width at a random place. Score strips follow the bars. act pushes the ball,
     * syncs actors to bodies, moves bars that leave the top back to the bottom, scores gaps and
     * handles the back key.
     */
    public class Game extends XGroup {

        /**
         * scores counts gaps passed; level starts at 1 and rises every 20 gaps.
         */
        int score, scores, lastScore, level = 1;
        public Ball ball;
        public boolean first;
        public StaticLine leftWall, rightWall;
        public Array<Line> rightLines, leftLines;
        public Array<TextureActor> leftLineActors, rightLineActors;
        public Array<Actor> scoreLines;
        public TextureActor lineActor;
        public Line line;
        public float hGap;
        public XLabel scoreLabel;
        public float afterScoreTime = 0;
        public boolean justScored;

        public Game(Ball ball, AdTextureRegionExt region) {
            scoreLabel = new XLabel("0", new Label.LabelStyle(assets.font, Color.GREEN));
            scoreLabel.setFontScale(0.6f);
            // The single ballActor from create is reused and added to this group, which also
            // removes it from its previous parent.
            ballActor.setRegion(region);
            ballActor.setOriginToCenter();
            addActor(ballActor);

            this.ball = ball;
            play = true;
            this.first = true;
            // The body's position is its centre, so the ball starts at the middle of the screen.
            ball.bodyDef.position.set((screenW / 2) * WTB, hPerc * 90 * WTB);
            ball.addToWorld();

            // With screenH 800 the bars are recycled above 880 px, and hGap is 220 px (2.2 world
            // units when WTB is 0.01).
            maxScreenHScale = 1.1f;
            maxScreenH = (screenH * maxScreenHScale);
            hGap = (maxScreenH) / 4 * WTB;

            leftWall = new StaticLine();
            // Walls 4 px wide and twice the screen height tall, centred 1 px outside each edge at
            // y = screenH, so they cover 0 to 2*screenH and keep the ball on screen.
            leftWall.groundBox.setAsBox(2 * WTB, screenH * WTB);
            leftWall.groundBodyDef.position.set(-1 * WTB, screenH * WTB);
            rightWall = new StaticLine();
            rightWall.groundBox.setAsBox(2 * WTB, screenH * WTB);
            rightWall.groundBodyDef.position.set((screenW + 1) * WTB, screenH * WTB);
            leftWall.addToWorld();
            rightWall.addToWorld();

            rightLines = new Array<>(4);
            leftLines = new Array<>(4);
            leftLineActors = new Array<>(4);
            rightLineActors = new Array<>(4);
            scoreLines = new Array<>(4);

            for (int i = 0; i < 4; i++) {

                Line leftLine = new Line();
                Line rightLine = new Line();

                // rand is in [0, 0.8] and the right bar takes the rest, so the two widths always
                // add up to 80% of the width. With screenW 500 and rand 0.3, the left bar is 150
                // px wide, the right bar is 250 px wide and the gap runs from 150 to 250 px.
                float rand = MathUtils.random(0, 0.8f);
                float aRand = 0.8f - rand;

                float halfW = screenW * WTB * rand / 2;
                // The bars are 2% of the screen height thick; a left bar centred at halfW has its
                // left edge at x 0.
                leftLine.groundBox.setAsBox(halfW, hPerc * 2 * WTB / 2);
                // Starting heights with screenH 800: i=0 at 40+440=480 px, i=1 at 260, i=2 at 40
                // and i=3 at -180, below the screen.
                leftLine.groundBodyDef.position.set(halfW, (hPerc * 5) * WTB - (hGap * i) + (hGap * 2));
                // Set on the def, so the body moves upward from the moment it is created.
                leftLine.groundBodyDef.linearVelocity.set(0, SPEED);
                leftLine.addToWorld();
                leftLines.add(leftLine);

                float haRandW = (screenW * WTB * aRand) / 2;
                rightLine.groundBox.setAsBox(haRandW, hPerc * 2 * WTB / 2);
                rightLine.groundBodyDef.position.set(screenW * WTB - haRandW, (hPerc * 5) * WTB - (hGap * i) + (hGap * 2));
                rightLine.groundBodyDef.linearVelocity.set(0, SPEED);
                rightLine.addToWorld();
                rightLines.add(rightLine);

                TextureActor leftLineActor = new TextureActor(assets.line);
                // Converts the bar's world width back to pixels.
                leftLineActor.setSize(BTW * halfW * 2, hPerc * 2);
                addActor(leftLineActor);
                leftLineActors.add(leftLineActor);

                TextureActor rightLineActor = new TextureActor(assets.line);
                rightLineActor.setSize(BTW * haRandW * 2, hPerc * 2);
                addActor(rightLineActor);
                rightLineActors.add(rightLineActor);

                Actor scoreLine = new Actor();
                // A full-width strip one percent of the height tall; it is not drawn from a
                // region.
                scoreLine.setSize(screenW, hPerc);
                scoreLines.add(scoreLine);
                addActor(scoreLine);
            }
            scoreLabel.pack();
            addActor(scoreLabel);
        }

        public final int count = 8;
        public float maxScreenHScale = 1.1f;
        public float maxScreenH = (screenH * maxScreenHScale);
        /**
         * Speed added to SPEED, growing by 0.0225 per second: after 40 s the bars rise 0.9 units
         * per second faster.
         */
        float inc = 0;

        /**
         * Saves and uploads only when the round beat the stored best. It then swaps this group for
         * the game-over screen and adds the ad overlay when it is active and due.
         */
        public void onLose() {
            boolean newHighScore = false;
            if (score > config.score) {
                newHighScore = true;
            }

            if (newHighScore) {
                config.score = score;
                config.save();
                if (games.isSignedIn()) {
                    games.uploadScore(Config.LEADERBOARD_ID, lastScore);
                }
            }
            remove();
            stage.addActor(gameOver);
            gameOver.reinit(newHighScore, score);
            if (arenaBlobsAd.isActive() && arenaBlobsAd.shouldShow())
                stage.addActor(arenaBlobsAd);
        }

        /**
         * Game's own back-key hold timer; it shadows BallGame.time inside this class.
         */
        float time = 0;
        /**
         * Reset to 0 on each score; see the contact check in act.
         */
        public int contactCount = 2;

        @Override
        public void act(float delta) {

            super.act(delta);

            inc += delta * 0.0225f;

            float rapidSpeed = 0;
            Vector2 ballPos = ball.body.getPosition();

            // The impulse is opposite to the accelerometer's X reading and scales with SCALE and
            // density+1, so heavier balls get a larger push.
            ball.body.applyLinearImpulse(-Gdx.input.getAccelerometerX() * WTB * 1.3f * SCALE * (ball.density + 1), 0, ballPos.x, ballPos.y, true);

            // Keyboard control for desktop; A wins when both keys are held.
            if (Gdx.input.isKeyPressed(Keys.A)) {
                ball.body.applyLinearImpulse(-0.2f * WTB * 3 * deb * (ball.density + 1), 0, ballPos.x, ballPos.y, true);
            } else if (Gdx.input.isKeyPressed(Keys.D)) {
                ball.body.applyLinearImpulse(0.2f * WTB * 3 * deb * (ball.density + 1), 0, ballPos.x, ballPos.y, true);
            }


            // Below 15% of the height the bars get extra upward speed that grows as the ball
            // sinks. With a 120 px threshold and the ball at 60 px, rapidSpeed is (120/60 - 1) *
            // 20 = 20, about 20% of the height per second; at 120 px it is 0.
            if (ballPos.y < hPerc * 15 * WTB) {
                rapidSpeed = (hPerc * 15 * WTB / ballPos.y - 1) * 20;
                // Keeps the ball centre at least one diameter above y 0; setTransform also resets
                // the angle to 0.
                if (ballPos.y < ball.rad * 2) {
                    ball.body.setTransform(ballPos.x, ball.rad * 2, 0);
                }
            }

            // The actor's position is its bottom-left corner, so the radius is subtracted from the
            // body centre before converting to pixels.
            ballActor.setPosition((ballPos.x - ball.rad) * BTW, (ballPos.y - ball.rad) * BTW);
            ballActor.setRotation(ball.body.getAngle() * MathUtils.radiansToDegrees);

            for (int i = 0; i < 4; i++) {
                Line leftLine = leftLines.get(i);
                Line rightLine = rightLines.get(i);
                TextureActor leftLineActor = leftLineActors.get(i);
                TextureActor rightLineActor = rightLineActors.get(i);
                Actor line = scoreLines.get(i);

                Vector2 lPos = leftLine.groundBody.getPosition();
                Vector2 rPos = rightLine.groundBody.getPosition();

                // The round is lost when the ball is more than 2% of the height above the top and
                // bar i has also passed that height.
                if (ballPos.y > (screenH + hPerc * 2) * WTB) {
                    if (lPos.y > (screenH + hPerc * 2) * WTB) {
                        onLose();
                    }
                }
                // A bar above 1.1 times the screen height goes back to y 0 with a new random gap.
                // addToWorld rebuilds both bodies, and the strip may score again.
                if (lPos.y > (maxScreenH) * WTB) {
                    float rand = MathUtils.random(0, 0.8f);
                    float aRand = 0.8f - rand;

                    float halfW = screenW * WTB * rand / 2;
                    leftLine.groundBox.setAsBox(halfW, hPerc * 2 * WTB / 2);
                    leftLine.groundBodyDef.position.set(halfW, 0);
                    leftLine.addToWorld();

                    float haRandW = (screenW * WTB * aRand) / 2;
                    rightLine.groundBox.setAsBox(haRandW, hPerc * 2 * WTB / 2);
                    rightLine.groundBodyDef.position.set(screenW * WTB - haRandW, 0);
                    rightLine.addToWorld();

                    leftLineActor.setSize(BTW * halfW * 2, hPerc * 2);
                    rightLineActor.setSize(BTW * haRandW * 2, hPerc * 2);

                    line.done = false;
                }
                // Set every frame, so recycled bodies, which start with the def's old velocity,
                // take up the current SPEED + inc.
                leftLine.groundBody.setLinearVelocity(0, SPEED + inc);
                rightLine.groundBody.setLinearVelocity(0, SPEED + inc);

                // The extra speed is applied by moving the bodies directly, by hPerc * rapidSpeed
                // * delta per frame.
                if (rapidSpeed > 0) {
                    lPos = (leftLine.groundBody.getPosition());
                    rPos = (rightLine.groundBody.getPosition());
                    leftLine.groundBody.setTransform(lPos.x, lPos.y + hPerc * rapidSpeed * delta * WTB, 0);
                    rightLine.groundBody.setTransform(rPos.x, rPos.y + hPerc * rapidSpeed * delta * WTB, 0);
                }
                // Bodies are positioned by their centre, so half extents are subtracted to get the
                // actor's corner.
                leftLineActor.setPosition((lPos.x - leftLine.halfW) * BTW, (lPos.y - leftLine.halfH) * BTW);
                rightLineActor.setPosition((rPos.x - rightLine.halfW) * BTW, (rPos.y - rightLine.halfH) * BTW);

                // The strip follows the left bar's bottom edge, which both bars of a pair share.
                line.setPosition(0, leftLineActor.getY());

                // The ball scores when the strip lies between the ball actor's bottom and top. The
                // compound assignment truncates to int: with level 1, vertical speed 3.4, diffMod
                // 1 and score 10, the score becomes (int)15.4 = 15.
                if ((line.getY() > ballActor.getY()) && (line.getY() < ballActor.getTop()) && !line.done) {
                    line.done = true;
                    justScored = true;
                    afterScoreTime = 0;
                    score += (level + 1 + Math.abs(ball.body.getLinearVelocity().y)) * ball.diffMod;
                    scoreLabel.setText(score + "");
                    scoreLabel.pack();
                    scoreLabel.alignToGroupCenterX(this);
                    contactCount = 0;
                    lastScore = score;
                    scores++;
                    // With scores at 20, 40 and so on, level goes up by one, which adds 1 to every
                    // later award.
                    if (scores % 20 == 0) {
                        level++;
                    }

                }
            }

            // After a score, this runs only on frames when the world has contacts and
            // contactFilterTime is 0. Contacts counted from 0.1 s after the score on clear
            // justScored once contactCount passes 1, then contactCount stays at 2.
            if (BallGame.this.world.getContactCount() > 0 && justScored && contactFilterTime == 0) {
                if (afterScoreTime >= 0.1f) {
                    contactCount++;
                }
                afterScoreTime += delta;


                if (contactCount > 1) {
                    justScored = false;
                    contactCount = 2;
                }
            }

            // While justScored holds, the timer climbs and is reset to 0 once it reaches 0.1 s, so
            // the check above can run only about once every 0.1 s.
            if (justScored) {
                contactFilterTime += delta;
            }

            if (contactFilterTime >= 0.1f) {
                contactFilterTime = 0;
            }

            // Same tap rule as the menu, but a tap here ends the round without saving and brings
            // back the menu.
            if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE)) {
                released = false;
                backCalled = true;
                time += delta;
                if (time > 0.7f) {
                    backCalled = false;
                }
            } else {
                if (released && backCalled && isVisible()) {
                    backCalled = false;
                    remove();
                    menu.reInit(false);
                    stage.addActor(menu);
                } else {
                    released = true;
                    time = 0;
                }
            }
        }

        public float contactFilterTime;

        @Override
        public boolean remove() {
            return super.remove();
        }

        /**
         * Keeps the score label centred at 90% of the height.
         */
        public void setSize(float width, float height) {
            super.setSize(width, height);
            scoreLabel.alignToGroupCenterX(this);
            scoreLabel.setY(hPerc * 90);
        }
    }

    /**
     * Back-key state shared by Menu and GameOver; Game keeps its own time.
     */
    public boolean backCalled;
    public boolean released;
    public float time;

    /**
     * Shown after a loss with the score, an optional pulsing high-score label, Retry and Menu. A
     * back-key tap goes to the menu.
     */
    public class GameOver extends XGroup {

        public XLabel yourScore, retry, newHighscore, menu;

        public GameOver() {
            yourScore = new XLabel("", new Label.LabelStyle(assets.font, Color.BLUE));
            yourScore.setFontScale(0.6f);
            yourScore.pack();

            newHighscore = new XLabel("New Highscore!!!", new Label.LabelStyle(assets.font, Color.BLUE));
            newHighscore.setFontScale(0.45f);
            // Starts transparent; reinit pulses it only for a new best.
            newHighscore.addStep(AdActorSteps.alphaTo(0));
            newHighscore.pack();

            retry = new XLabel("Retry", new Label.LabelStyle(assets.font, Color.WHITE));
            retry.setFontScale(0.5f);
            retry.pack();

            retry.addListener(new AdTouchListener() {

                @Override
                public void touched() {
                    // Same steps as Play in the menu: a new world first, then the Game that
                    // creates its bodies in it.
                    world.dispose();
                    world = new World(new Vector2(0, -10), true);
                    game = new Game(easyBall, assets.easyBall);
                    game.setSize(screenW, screenH);
                    stage.addActor(game);
                    GameOver.this.remove();
                    interstitial.launchLoadFlow();
                }
            });

            menu = new XLabel("Menu", new Label.LabelStyle(assets.font, Color.WHITE));
            menu.setFontScale(0.5f);
            menu.pack();
            menu.addListener(new AdTouchListener() {

                @Override
                public void touched() {
                    GameOver.this.remove();
                    BallGame.this.menu.reInit(false);
                    stage.addActor(BallGame.this.menu);
                }
            });

            addActor(yourScore);
            addActor(menu);
            addActor(newHighscore);
            addActor(retry);
        }

        /**
         * Must run after the screen is added to the stage. It lays out the labels and pulses the
         * high-score label only on a new best, and 0.75 s later asks for an ad, which the counter
         * may skip.
         */
        public void reinit(boolean isNewHighscore, int score) {
            yourScore.setText("Your Score: " + score);
            yourScore.pack();
            yourScore.alignToGroupCenterX(this);
            yourScore.setY(hPerc * 65);
            retry.alignToGroupCenterX(this);
            retry.setY(hPerc * 35);
            menu.alignToGroupCenterX(this);
            menu.setY(hPerc * 20);

            if (isNewHighscore) {
                newHighscore.alignToGroupCenterX(this);
                newHighscore.setY(yourScore.getTop());
                // Repeats a fade using the vibeLine interpolation until remove clears it.
                newHighscore.addStep(AdSteps.repeat(AdActorSteps.alphaBy(1, 1, InterpolationExt.vibeLine)));
            }
            addStep(0.75f, AdSteps.run(new Runnable() {
                @Override
                public void run() {
                    interstitial.showLoadedInterstitial();
                }
            }));
        }

        /**
         * Stops the pulse and sets alpha back to 0, so a later showing without a new best keeps it
         * hidden.
         */
        @Override
        public boolean remove() {
            newHighscore.clearActions();
            newHighscore.addStep(AdActorSteps.alphaTo(0));
            return super.remove();
        }

        public void setSize(float width, float height) {
            super.setSize(width, height);
            yourScore.alignToGroupCenterX(this);
            yourScore.setY(hPerc * 65);
            retry.alignToGroupCenterX(this);
            retry.setY(hPerc * 35);
            menu.alignToGroupCenterX(this);
            menu.setY(hPerc * 20);
            newHighscore.alignToGroupCenterX(this);
            newHighscore.setY(yourScore.getTop());
        }

        /**
         * Uses BallGame's time field, unlike Game.
         */
        @Override
        public void act(float delta) {
            super.act(delta);

            if (Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.ESCAPE)) {
                released = false;
                backCalled = true;
                time += delta;
                if (time > 0.7f) {
                    backCalled = false;
                }
            } else {
                if (released && backCalled && isVisible()) {
                    backCalled = false;
                    remove();
                    BallGame.this.menu.reInit(false);
                    stage.addActor(BallGame.this.menu);
                } else {
                    released = true;
                    time = 0;
                }
            }

        }
    }

    /**
     * Forwards loading and showing only when i is a multiple of counter, and only
     * showLoadedInterstitial advances i. With counter 2: Play loads at i=0, the first game over
     * shows and sets i to 1, Retry skips loading, the second game over skips showing and sets i to
     * 2, and the next Retry loads again. counter must not be 0, since int % 0 throws
     * ArithmeticException.
     */
    public class Interstitial extends InterstitialsController {
        private int counter;

        public Interstitial(InterstitialCollection interstitialCollection, int counter) {
            super(interstitialCollection);
            this.counter = counter;
        }

        private int i = 0;

        @Override
        public void launchLoadFlow() {
            if (i % counter == 0) {
                super.launchLoadFlow();
            }
        }

        @Override
        public void showLoadedInterstitial() {
            if (i % counter == 0) {
                super.showLoadedInterstitial();
            }
            i++;
        }
    }

    /**
     * Order matters: assets must exist before SCALE and WTB are set, and WTB before the Ball
     * computes its radius. ballActor must exist before any Game, and gameOver needs the font. The
     * menu is left for the first resize.
     */
    public void create() {

        initAds();
        // The back key reaches the act handlers instead of closing the app directly.
        Gdx.input.setCatchBackKey(true);

        // The viewport stretches to the current backbuffer size; resize updates it later.
        stage = new Stage(new StretchViewport(Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
        batch = stage.getBatch();
        Gdx.input.setInputProcessor(stage);

        prefs = Gdx.app.getPreferences("prefs");
        config = new Config();
        sounds = new Sounds();
        assets = new Assets();

        // SCALE is SCALE_MOD (1) times the value the chosen resolution's getScale returns for
        // HDPI.
        SCALE = Assets.SCALE_MOD * assets.resolution.getScale(ResolutionType.HDPI);
        BTW = 100 * SCALE;
        WTB = 1f / BTW;

        // Gravity of 10 units per second squared, pointing down; the true argument allows bodies
        // to sleep.
        world = new World(new Vector2(0, -10), true);
        debugRenderer = new Box2DDebugRenderer();

        // Restitution 0.45, density 40 and score multiplier 1.
        easyBall = new Ball(0.45f, 40, 1, assets.easyBall);
        ballActor = new TextureActor();

        gameOver = new GameOver();
        arenaBlobsAd = new ArenaBlobsAd(binding, AdOrientation.PORTRAIT);
    }
}
