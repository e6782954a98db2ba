package com.pelmenex.x.particles;

/**
 * Reads particle effects; the game holds one but loads none yet.
 */
public class ParticleEffectReader {
}
