// Stand-in of Minecraft (stubs/): a furnace's contents.
package net.minecraft.world.level.block.entity;

public class FurnaceBlockEntity extends BaseContainerBlockEntity {
}
