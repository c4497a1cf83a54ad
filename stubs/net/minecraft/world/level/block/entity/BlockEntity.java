// Stand-in of Minecraft (stubs/): the data a block carries.
package net.minecraft.world.level.block.entity;

public class BlockEntity {
    public void m_6596_() {}
}
