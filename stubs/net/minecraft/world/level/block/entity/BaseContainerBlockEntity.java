// Stand-in of Minecraft (stubs/): a block that holds items by slot.
package net.minecraft.world.level.block.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.ItemStack;

public class BaseContainerBlockEntity extends BlockEntity {
    public final Map<Integer, ItemStack> items = new HashMap<>();

    public void m_6836_(int slot, ItemStack stack) { items.put(slot, stack); }
}
