package com.pelmenex.x.scene.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.pelmenex.x.scene.ActorInterface;

/**
 * Group that can also run steps as scene2d actions.
 */
public class XGroup extends Group implements ActorInterface {
}
