package com.belbevan.ball;

/**
 * A banner ad network; the game calls none of its members yet.
 */
public interface IBannerInterface {
}
