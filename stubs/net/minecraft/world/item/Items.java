// Stand-in of Minecraft (stubs/): the items the mod puts into chests and furnaces.
package net.minecraft.world.item;

public class Items {
    public static final Item f_42413_ = new Item(), f_42414_ = new Item(), f_42000_ = new Item(), f_42406_ = new Item(),
            f_42398_ = new Item(), f_42422_ = new Item(), f_42463_ = new Item(), f_42425_ = new Item();
}
