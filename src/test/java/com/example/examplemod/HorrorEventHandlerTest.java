/*
 * Tests the timed horror events. In debug mode cave ambience plays, and creepers come behind the
 * player only at night or underground; nothing repeats within an interval after an event fires;
 * and corrupted music turns the day to night unless time manipulation is off. Time of day and game
 * time are set directly on the level, and spawned entities and played sounds are read back from
 * its lists.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.monster.Creeper;
import org.junit.jupiter.api.Test;

class HorrorEventHandlerTest extends HostTest {
    // Creepers came, each behind the player and after it
    private void assertCreepersBehind() {
        assertFalse(level.added.isEmpty());
        for (Object entity : level.added) {
            Creeper creeper = assertInstanceOf(Creeper.class, entity);
            // Behind means more than four blocks lower in z than the player, and each creeper must
            // already have the player as its target.
            assertTrue(creeper.m_20189_() < player.m_20189_() - 4, "behind the player: " + creeper);
            assertSame(player, creeper.m_5448_());
        }
        level.added.clear();
    }

    @Test
    void debugModeBringsCaveAmbienceAndCreepersInCavesOrAtNight() {
        Config.ENABLE_CORRUPTED_MUSIC.set(false);
        HorrorEventHandler.setDebugMode(true);
        ticks(200);
        assertTrue(level.sounds.contains(ExperimentMod.CAVE_AMBIENCE.get()));
        assertTrue(level.added.isEmpty(), "no creeper by day on the surface");

        // 14000 is a night time of day; 1000 below is morning.
        level.dayTime = 14000;
        ticks(200);
        assertCreepersBehind();

        level.dayTime = 1000;
        host.layer(new BlockPos(0, 39, 0));
        player.m_6034_(0.5, 40, 0.5);
        ticks(200);
        // By day, standing at y 40 on a layer laid at y 39, so these creepers can only come from
        // being underground.
        assertCreepersBehind();

        Config.ENABLE_AMBIENT_SOUNDS.set(false);
        level.sounds.clear();
        ticks(200);
        assertFalse(level.sounds.contains(ExperimentMod.CAVE_AMBIENCE.get()));
    }

    @Test
    void nothingWithinTheIntervalAfterAnEvent() {
        Config.AMBIENT_SOUND_CHANCE.set(0.0);
        Config.ENABLE_HORROR_STRUCTURES.set(false);
        Config.ENABLE_LIGHT_FLICKER.set(false);
        Config.ENABLE_CORRUPTED_MUSIC.set(false);
        level.gameTime = 100000;
        level.dayTime = 14000;
        HorrorEventHandler.setDebugMode(true);
        // One event is made to fire in debug mode at night, with the other features off.
        ticks(100);
        assertFalse(level.sounds.isEmpty());

        HorrorEventHandler.setDebugMode(false);
        level.sounds.clear();
        level.added.clear();
        // 5800 ticks with debug off must pass with no sound and no spawn, so the interval after
        // that event lasts at least this long.
        ticks(5800);
        assertEquals(List.of(), level.sounds);
        assertEquals(List.of(), level.added);
    }

    @Test
    void corruptedMusicTurnsDayToNightUnlessTimeManipulationIsOff() {
        Config.ENABLE_CORRUPTED_MUSIC.set(false); // no music but the one played here
        Config.ENABLE_TIME_MANIPULATION.set(false);
        HorrorEventHandler.playCorruptedMusic(player);
        assertEquals(List.of(ExperimentMod.CORRUPTED_MUSIC.get()), level.sounds);
        ticks(200);
        // With time manipulation off, the music leaves the clock alone: 200 ticks move day time
        // from 0 to 200.
        assertEquals(200, level.m_46468_());

        Config.ENABLE_TIME_MANIPULATION.set(true);
        ticks(199);
        assertEquals(399, level.m_46468_());
        host.tick();
        // Turned back on, the change still waits: at 399 the day runs as normal, and the next
        // tick, 400 ticks after the music started, jumps to 13000.
        assertEquals(13000, level.m_46468_());
    }
}
