// Stand-in of Minecraft (stubs/): a chest's contents.
package net.minecraft.world.level.block.entity;

public class ChestBlockEntity extends BaseContainerBlockEntity {
}
