// Stand-in of Minecraft (stubs/): a block: full and solid or not, replaceable or not, its light, its block entity.
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final String name;
    public final boolean solid, replaceable;
    public final int light;
    public final Supplier<BlockEntity> entity;
    private final BlockState defaultState = new BlockState(this, Map.of());

    public Block(String name, boolean solid, boolean replaceable, int light, Supplier<BlockEntity> entity) {
        this.name = name;
        this.solid = solid;
        this.replaceable = replaceable;
        this.light = light;
        this.entity = entity;
    }

    public BlockState m_49966_() { return defaultState; }

    @Override
    public String toString() { return name; }
}
