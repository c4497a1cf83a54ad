// Stand-in of Minecraft (stubs/): the blocks the mod and its example use; a field not known by name is named by itself.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;

public class Blocks {
    public static final Block f_50016_ = new Block("air", false, true, 0, null);
    public static final Block f_49990_ = new Block("water", false, true, 0, null);
    public static final Block f_50440_ = new Block("grass_block", true, false, 0, null);
    public static final Block f_50069_ = new Block("stone", true, false, 0, null);
    public static final Block f_50081_ = new Block("torch", false, false, 14, null);
    public static final Block f_50174_ = new Block("redstone_torch", false, false, 7, null);
    public static final Block f_50681_ = new Block("lantern", false, false, 15, null);
    public static final Block f_50682_ = new Block("soul_lantern", false, false, 10, null);
    public static final Block f_50139_ = new Block("soul_torch", false, false, 10, null);
    public static final Block f_50095_ = new Block("oak_sign", false, false, 0, SignBlockEntity::new);
    public static final Block f_50087_ = new Block("chest", false, false, 0, ChestBlockEntity::new);
    public static final Block f_50094_ = new Block("furnace", true, false, 0, FurnaceBlockEntity::new);
    public static final Block f_50091_ = new Block("crafting_table", true, false, 0, null);
    public static final Block f_50125_ = new Block("snow", false, true, 0, null);
    public static final Block f_50127_ = new Block("snow_block", true, false, 0, null);
    public static final Block f_50135_ = new Block("soul_sand", true, false, 0, null);
    public static final Block f_50084_ = new Block("soul_fire", false, true, 10, null);
    public static final Block f_50033_ = new Block("cobweb", false, false, 0, null);
    public static final Block f_50080_ = new Block("obsidian", true, false, 0, null);
    public static final Block f_50723_ = new Block("crying_obsidian", true, false, 10, null);
    public static final Block f_50184_ = new Block("chain", false, false, 0, null);
    public static final Block f_50455_ = new Block("observer", true, false, 0, null);
    public static final Block f_50483_ = new Block("f_50483_", true, false, 0, null);
    public static final Block f_50730_ = new Block("f_50730_", true, false, 0, null);
    public static final Block f_50312_ = new Block("f_50312_", false, false, 0, null);
    public static final Block f_152559_ = new Block("f_152559_", true, false, 0, null);
    public static final Block f_152592_ = new Block("f_152592_", true, false, 0, null);
    public static final Block f_50684_ = new Block("f_50684_", false, false, 0, null);
    public static final Block f_50729_ = new Block("f_50729_", false, false, 0, null);
}
