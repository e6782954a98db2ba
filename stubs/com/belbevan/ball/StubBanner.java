package com.belbevan.ball;

/**
 * Stand-in for the banner ad network, which is not rebuilt here; the game calls none of its members.
 */
public class StubBanner implements IBannerInterface {
}
