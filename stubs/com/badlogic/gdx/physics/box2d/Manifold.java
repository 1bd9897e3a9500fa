package com.badlogic.gdx.physics.box2d;

/**
 * Stand-in for libGDX's Box2D Manifold: an empty placeholder (the game reads nothing from it).
 */
public class Manifold {
}
