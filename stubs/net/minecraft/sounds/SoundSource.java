// Stand-in of Minecraft (stubs/): sound categories.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, AMBIENT, BLOCKS, HOSTILE, PLAYERS
}
