/*
 * Starts one headless libGDX app per JVM and then puts dynamic proxies in place of the Gdx
 * statics. A GL20 proxy answers every call with a neutral value and reports shaders as compiled
 * and linked, so a SpriteBatch or an atlas can be built without a display. Wrappers around
 * graphics, input, app and net answer the screen, key, platform, exit and URI calls, and pass
 * every other call to the headless object. Each test calls start() before it touches Gdx, and each
 * call resets the shared static state that a test reads.
 */
package com.belbevan.ball;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

/**
 * Starts libGDX's headless backend with a GL that accepts every call, a 480x800 screen with a fixed frame time,
 * and keys, platform type, exit and opened addresses that a test sets or reads; touch presses an actor.
 */
public abstract class GdxTest {

    /**
     * The frame time that getDeltaTime reports, and the step that tests use when they advance a
     * stage frame by frame.
     */
    public static final float DELTA = 1 / 60f;
    public static final Set<Integer> pressedKeys = new HashSet<>();
    public static Application.ApplicationType type = Application.ApplicationType.Desktop;
    public static boolean exited;
    public static String openedUri;

    public static void start() {
        // Only the first call in a JVM builds the app, so the proxies stay in place across test
        // classes and later calls just reset state.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // A negative rate keeps the headless loop from rendering the empty listener, so time
            // moves only when a test calls act.
            config.updatesPerSecond = -1;
            // Kept apart from the desktop game's own preferences in ~/.prefs.
            config.preferencesDirectory = ".prefs/ball-tests/";
            new HeadlessApplication(new ApplicationAdapter() {
            }, config);
            // The same proxy goes into both Gdx.gl and Gdx.gl20, so code that uses either field
            // reaches it.
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                    (proxy, method, args) -> {
                        // For glGetShaderiv and glGetProgramiv, args[1] is the queried name and
                        // args[2] the output buffer; only compile and link status read 1, and
                        // every other query reads 0.
                        if (method.getName().matches("glGet(Shader|Program)iv")) {
                            int name = (Integer) args[1];
                            ((IntBuffer) args[2]).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
                        }
                        Class<?> result = method.getReturnType();
                        // An int return of 1 gives create and gen calls a nonzero handle; strings
                        // come back empty, floats 0, booleans false, and other types null.
                        return result == int.class ? 1 : result == String.class ? "" : result == float.class ? 0f
                                : result == boolean.class ? false : null;
                    });
            Gdx.graphics = wrap(Graphics.class, Gdx.graphics);
            Gdx.input = wrap(Input.class, Gdx.input);
            Gdx.app = wrap(Application.class, Gdx.app);
            Gdx.net = wrap(Net.class, Gdx.net);
        }
        // Runs on every call, so keys, platform type, exit and URI recorded by one test never
        // carry into the next.
        pressedKeys.clear();
        type = Application.ApplicationType.Desktop;
        exited = false;
        openedUri = null;
    }

    /** Touches the actor's centre through its stage, as a finger would. */
    public static void touch(Actor actor) {
        // The actor must already be on a stage.
        Stage stage = actor.getStage();
        // The centre goes from local to stage to screen coordinates, so the press lands on the
        // actor through the stage's viewport.
        Vector2 point = stage.stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        stage.touchDown((int) point.x, (int) point.y, 0, 0);
        stage.touchUp((int) point.x, (int) point.y, 0, 0);
    }

    @SuppressWarnings("unchecked")
    private static <T> T wrap(Class<T> kind, T real) {
        // A single handler serves all four interfaces, and it switches on the method name alone.
        return (T) Proxy.newProxyInstance(kind.getClassLoader(), new Class[]{kind}, (proxy, method, args) -> {
            switch (method.getName()) {
                // 480x800 matches the StretchViewport(480, 800) the tests use, so stage and screen
                // coordinates map one to one.
                case "getWidth": case "getBackBufferWidth": return 480;
                case "getHeight": case "getBackBufferHeight": return 800;
                case "getDeltaTime": return DELTA;
                case "isKeyPressed": return pressedKeys.contains((Integer) args[0]);
                case "getType": return type;
                // Only records the call, so the app keeps running.
                case "exit": exited = true; return null;
                case "openURI": openedUri = (String) args[0]; return true;
                default:
                    try {
                        // The reflective wrapper exception is unwrapped, so a test sees the real
                        // exception thrown by the headless object.
                        return method.invoke(real, args);
                    } catch (InvocationTargetException error) {
                        throw error.getCause();
                    }
            }
        });
    }
}
