// Stand-in of Minecraft (stubs/): block tags.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public class BlockTags {
    public static final TagKey<Block> f_13048_ = new TagKey<>(Set.of(Blocks.f_50440_)); // VALID_SPAWN
}
