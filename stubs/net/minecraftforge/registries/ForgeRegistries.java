// Stand-in of Forge (stubs/): the registries the mod fills.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = create();
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create();

    private static <V> IForgeRegistry<V> create() {
        Map<ResourceLocation, V> entries = new HashMap<>();
        return () -> entries;
    }
}
