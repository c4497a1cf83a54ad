// Stand-in of Minecraft (stubs/): an item.
package net.minecraft.world.item;

public class Item {
}
