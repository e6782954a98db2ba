/*
 * Extends the scene2d Label with helpers for centring and with a bridge to the step system. The
 * centre values are half the label's width and height in its own coordinates, used to set the
 * origin and to place the label within another actor or a group. addStep turns a step into an
 * Action through AdSteps and queues it on this label, optionally after a delay.
 */
package com.pelmenex.x.scene.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.meltevel.ad.AdStep;
import com.meltevel.ad.AdSteps;
import com.pelmenex.x.scene.ActorInterface;

public class XLabel extends Label implements ActorInterface {

    public XLabel(CharSequence text, Skin skin) {
        super(text, skin);
    }

    public XLabel(CharSequence text, Skin skin, String styleName) {
        super(text, skin, styleName);
    }

    public XLabel(CharSequence text, Skin skin, String fontName, Color color) {
        super(text, skin, fontName, color);
    }

    public XLabel(CharSequence text, Skin skin, String fontName, String colorName) {
        super(text, skin, fontName, colorName);
    }

    public XLabel(CharSequence text, LabelStyle style) {
        super(text, style);
    }

    /**
     * Half the width in the label's local space, not a position in its parent.
     */
    public float getCenterX() {
        return getWidth() / 2;
    }

    public float getCenterY() {
        return getHeight() / 2;
    }

    public void setOriginToCenter() {
        setOrigin(getCenterX(), getCenterY());
    }

    public void setOriginToCenterX() {
        setOriginX(getCenterX());
    }

    public void setOriginToCenterY() {
        setOriginY(getCenterY());
    }

    /**
     * Uses only the other label's width and ignores its x, so this gives the same result as the
     * Group version; widths 200 and 80 give x 60.
     */
    public void alignToGroupCenterX(XLabel xLabel) {
        setX((xLabel.getWidth() - getWidth()) / 2);
    }

    /**
     * Adds the actor's x so the result lines up with that actor's position; an actor at x 100 with
     * width 200 and a label of width 80 give x 160.
     */
    public void alignToCenterX(Actor actor) {
        setX((actor.getWidth() - getWidth()) / 2 + actor.getX());
    }

    public void alignToCenterY(Actor actor) {
        setY((actor.getHeight() - getHeight()) / 2 + actor.getY());
    }

    public void alignToCenter(Actor actor) {
        setPosition((actor.getWidth() - getWidth()) / 2 + actor.getX(), (actor.getHeight() - getHeight()) / 2 + actor.getY());
    }

    /**
     * Leaves out the group's own x and y, placing the label relative to the group's origin rather
     * than beside it.
     */
    public void alignToGroupCenterX(Group group) {
        setX((group.getWidth() - getWidth()) / 2);
    }

    public void alignToGroupCenterY(Group group) {
        setY((group.getHeight() - getHeight()) / 2);
    }

    public void alignToGroupCenter(Group group) {
        setPosition((group.getWidth() - getWidth()) / 2, (group.getHeight() - getHeight()) / 2);
    }

    /**
     * The step runs through the label's normal action processing, on the same schedule as any
     * other scene2d action.
     */
    @Override
    public void addStep(AdStep step) {
        addAction(AdSteps.action(step));
    }

    @Override
    public void addStep(float delay, AdStep step) {
        addAction(AdSteps.action(delay, step));
    }
}
