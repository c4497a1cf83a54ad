// Stand-in of Minecraft (stubs/): the vanilla sounds the mod plays, each named by its field.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final Holder.Reference<SoundEvent> f_12325_ = new Holder.Reference<>(of("ambient.soul_sand_valley.mood"));
    public static final Holder.Reference<SoundEvent> f_11689_ = new Holder.Reference<>(of("ambient.cave"));
    /**
     * These ids repeat the field names, unlike Minecraft, whose sounds carry their real ids.
     */
    public static final SoundEvent f_12374_ = of("f_12374_"), f_12635_ = of("f_12635_"), f_12447_ = of("f_12447_"),
            f_11745_ = of("f_11745_"), f_12404_ = of("f_12404_"), f_12559_ = of("f_12559_"), f_12432_ = of("f_12432_"),
            f_12286_ = of("f_12286_"), f_12442_ = of("f_12442_"), f_11993_ = of("f_11993_"), f_11852_ = of("f_11852_"),
            f_11919_ = of("f_11919_"), f_12627_ = of("f_12627_"), f_11749_ = of("f_11749_"), f_12554_ = of("f_12554_"),
            f_12598_ = of("f_12598_"), f_144098_ = of("f_144098_"), f_11747_ = of("f_11747_");

    private static SoundEvent of(String name) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", name));
    }
}
