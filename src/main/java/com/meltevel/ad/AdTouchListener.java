package com.meltevel.ad;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/** Listener that calls touched() on touch down and untouched() on touch up. */
public class AdTouchListener extends InputListener {

    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        touched(); return true;
    }

    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        untouched();
    }

    public void touched() {
    }

    public void untouched() {
    }
}
