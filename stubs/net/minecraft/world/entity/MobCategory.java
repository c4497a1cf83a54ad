// Stand-in of Minecraft (stubs/): mob categories.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, MISC
}
