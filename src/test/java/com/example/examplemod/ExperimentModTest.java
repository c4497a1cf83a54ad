/*
 * Checks that loading the mod registers its five sounds, the stalker type with attributes taken
 * from Config, the common config spec and the config screen factory, and that both event handlers
 * receive the world's ticks.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import com.example.examplemod.config.MainConfigScreen;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ExperimentModTest extends HostTest {
    @Test
    void loadsAsTheStartLoadsIt() {
        for (String name : List.of("horror_sound1", "horror_sound2", "cave_ambience", "fake_animal_sounds", "corrupted_music")) {
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("lurkingdepths", name)), name);
        }
        // The registry must hold the very object behind STALKER.
        assertSame(ExperimentMod.STALKER.get(), ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation("lurkingdepths", "stalker")));
        Config.STALKER_MOVEMENT_SPEED.set(0.5);
        StalkerEntity stalker = ExperimentMod.STALKER.get().m_20615_(level);
        // Movement speed is read from Config when the stalker is built, so the 0.5 set just above
        // shows up; attack damage shows its default of 3.0 after newWorld.
        assertEquals(0.5, stalker.m_21051_(Attributes.f_22279_).m_22135_());
        assertEquals(3.0, stalker.m_21051_(Attributes.f_22281_).m_22135_());
        assertSame(Config.SPEC, ModLoadingContext.get().configs.get(ModConfig.Type.COMMON));

        // Both handlers hear the ticks: a light flickers, and debug mode plays cave ambience
        Config.LIGHT_FLICKER_CHANCE.set(1.0);
        Config.ENABLE_CORRUPTED_MUSIC.set(false);
        HorrorEventHandler.setDebugMode(true);
        // A flicker shows the ambient handler ran, and cave ambience in debug mode shows
        // HorrorEventHandler ran.
        ticks(100);
        assertFalse(level.changed.isEmpty());
        assertTrue(level.sounds.contains(ExperimentMod.CAVE_AMBIENCE.get()));

        var factory = (ConfigScreenHandler.ConfigScreenFactory) ModLoadingContext.get().extensions
                .get(ConfigScreenHandler.ConfigScreenFactory.class).get();
        assertInstanceOf(MainConfigScreen.class, factory.screenFunction().apply(host.minecraft, null));
    }
}
