package com.example.examplemod;

import java.lang.reflect.Field;

import host.ExampleHost;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.ForgeConfigSpec;
import org.junit.jupiter.api.BeforeEach;

// A new example world for each test, with the mod loaded as the start loads it and its settings at their defaults
abstract class HostTest {
    ExampleHost host;
    ServerLevel level;
    ServerPlayer player;

    @BeforeEach
    void newWorld() throws Exception {
        // Config values are static and outlive a test, so all are set back to their defaults.
        for (Field field : Config.class.getFields()) {
            if (field.get(null) instanceof ForgeConfigSpec.ConfigValue<?> value) {
                reset(value);
            }
        }
        // Debug mode lives in the handler, outside the config, so it is reset apart.
        HorrorEventHandler.setDebugMode(false);
        host = new ExampleHost();
        level = host.level;
        player = host.player;
    }

    /**
     * The type parameter lets set take the value's own default.
     */
    private static <T> void reset(ForgeConfigSpec.ConfigValue<T> value) {
        value.set(value.getDefault());
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) {
            host.tick();
        }
    }

    // Grass layers three blocks apart around the center, so that structures find ground at several heights
    void layers(int x, int z) {
        for (int y : new int[] {60, 63, 66}) {
            host.layer(new BlockPos(x, y, z));
        }
    }
}
