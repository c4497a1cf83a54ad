// Stand-in of Minecraft (stubs/): a block with its property values.
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    public Block m_60734_() { return block; }
    public boolean m_60713_(Block other) { return block == other; }
    public boolean m_204336_(TagKey<Block> tag) { return tag.values().contains(block); }
    public boolean m_60795_() { return block == Blocks.f_50016_; }
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return block.solid; }
    public boolean m_247087_() { return block.replaceable; }

    /**
     * Any property is stored in a fresh state, unlike Minecraft, which throws for a property the
     * block lacks and returns a cached shared state.
     */
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> changed = new HashMap<>(values);
        changed.put(property, value);
        return new BlockState(block, changed);
    }

    @Override
    public String toString() { return values.isEmpty() ? block.toString() : block + "" + values; }
}
