// Stand-in of Minecraft (stubs/): the blocks the mod and its example use; a field not known by name is named by itself.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;

public class Blocks {
    public static final Block f_50016_ = b("air", false, true, 0);
    public static final Block f_49990_ = b("water", false, true, 0);
    public static final Block f_50440_ = b("grass_block", true, false, 0);
    public static final Block f_50069_ = b("stone", true, false, 0);
    public static final Block f_50081_ = b("torch", false, false, 14);
    public static final Block f_50174_ = b("redstone_torch", false, false, 7);
    public static final Block f_50681_ = b("lantern", false, false, 15);
    public static final Block f_50682_ = b("soul_lantern", false, false, 10);
    public static final Block f_50139_ = b("soul_torch", false, false, 10);
    public static final Block f_50095_ = new Block("oak_sign", false, false, 0, SignBlockEntity::new);
    /**
     * Not solid here, though Minecraft's chest has a collision box and blocks motion.
     */
    public static final Block f_50087_ = new Block("chest", false, false, 0, ChestBlockEntity::new);
    public static final Block f_50094_ = new Block("furnace", true, false, 0, FurnaceBlockEntity::new);
    public static final Block f_50091_ = b("crafting_table", true, false, 0);
    /**
     * Replaceable here at any height; Minecraft's snow layer is replaceable only as a single
     * layer.
     */
    public static final Block f_50125_ = b("snow", false, true, 0);
    public static final Block f_50127_ = b("snow_block", true, false, 0);
    public static final Block f_50135_ = b("soul_sand", true, false, 0);
    public static final Block f_50084_ = b("soul_fire", false, true, 10);
    public static final Block f_50033_ = b("cobweb", false, false, 0);
    public static final Block f_50080_ = b("obsidian", true, false, 0);
    public static final Block f_50723_ = b("crying_obsidian", true, false, 10);
    public static final Block f_50184_ = b("chain", false, false, 0);
    public static final Block f_50455_ = b("observer", true, false, 0);
    public static final Block f_50483_ = b("f_50483_", true, false, 0);
    public static final Block f_50730_ = b("f_50730_", true, false, 0);
    public static final Block f_50312_ = b("f_50312_", false, false, 0);
    public static final Block f_152559_ = b("f_152559_", true, false, 0);
    public static final Block f_152592_ = b("f_152592_", true, false, 0);
    public static final Block f_50684_ = b("f_50684_", false, false, 0);
    public static final Block f_50729_ = b("f_50729_", false, false, 0);

    private static Block b(String name, boolean solid, boolean replaceable, int light) {
        return new Block(name, solid, replaceable, light, null);
    }
}
