// Stand-in of Minecraft (stubs/): a random source.
package net.minecraft.util;

import java.util.Random;

/**
 * Extends java.util.Random here; in Minecraft RandomSource is an interface.
 */
public class RandomSource extends Random {
    public static RandomSource m_216327_() { return new RandomSource(); }

    public float m_188501_() { return nextFloat(); }
    public int m_188503_(int bound) { return nextInt(bound); }
    public boolean m_188499_() { return nextBoolean(); }
    public double m_188500_() { return nextDouble(); }
}
