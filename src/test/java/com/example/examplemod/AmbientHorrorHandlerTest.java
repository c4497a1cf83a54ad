/*
 * Checks the ambient horror events in a fresh example world: random sounds picked by the player's
 * depth and darkness, structures built near or behind the player, torches that go out and come
 * back, and debug commands that answer the player. Most tests call only to leave one event chance
 * at 1.0 and the others at 0.0, then run ticks and read what the level recorded in its sounds,
 * changed and added lists. Config changes made in a test hold only until the next test's newWorld
 * puts every setting back to its default.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraftforge.common.ForgeConfigSpec;
import org.junit.jupiter.api.Test;

class AmbientHorrorHandlerTest extends HostTest {
    /**
     * The flicker tests compare this against level.changed as sets, so any extra changed block
     * fails, but order does not matter.
     */
    private static final List<BlockPos> NEAR_TORCHES = List.of(new BlockPos(3, 64, 3), new BlockPos(-5, 64, 2));

    // Each tick rolls this chance and no other
    private static void only(ForgeConfigSpec.DoubleValue chance) {
        // Zeroing all three before setting the chosen one matters because chance is always one of
        // these three; in the other order its 1.0 would be overwritten with 0.0.
        Config.AMBIENT_SOUND_CHANCE.set(0.0);
        Config.STRUCTURE_SPAWN_CHANCE.set(0.0);
        Config.LIGHT_FLICKER_CHANCE.set(0.0);
        chance.set(1.0);
    }

    private void assertPlayedFrom(Set<SoundEvent> expected) {
        // Passes only if at least one sound played and every played sound is in expected; it does
        // not need each expected sound to appear. Clearing afterwards makes each phase of a test
        // judged only by its own sounds.
        assertFalse(level.sounds.isEmpty());
        assertTrue(expected.containsAll(level.sounds), level.sounds.toString());
        level.sounds.clear();
    }

    @Test
    void ambientSoundsFollowDepthAndDarkness() {
        only(Config.AMBIENT_SOUND_CHANCE);
        ticks(30);
        // Sounds for the starting spot; the later phases allow other sets, so a sound from the
        // wrong set makes containsAll fail.
        assertPlayedFrom(Set.of(SoundEvents.f_12442_, SoundEvents.f_12447_, SoundEvents.f_11993_, SoundEvents.f_11689_.m_203334_()));

        // Dark: under a roof, far from the torches
        player.m_6034_(1000.5, 64, 1000.5);
        // A layer at y 66, two blocks above the player's feet at y 64, is the roof that makes this
        // spot dark.
        host.layer(new BlockPos(1000, 66, 1000));
        ticks(30);
        assertPlayedFrom(Set.of(SoundEvents.f_12627_, SoundEvents.f_11749_, ExperimentMod.HORROR_SOUND2.get(), SoundEvents.f_11852_));

        // Deep
        player.m_6034_(0.5, 10, 0.5);
        ticks(30);
        // The deep and dark sets share some sounds, so each phase is told apart by the sounds it
        // must not play.
        assertPlayedFrom(Set.of(SoundEvents.f_11689_.m_203334_(), SoundEvents.f_11852_, ExperimentMod.HORROR_SOUND1.get(),
                SoundEvents.f_11919_, ExperimentMod.HORROR_SOUND2.get()));

        // Turning the feature off must silence the handler even though AMBIENT_SOUND_CHANCE is
        // still 1.0.
        Config.ENABLE_AMBIENT_SOUNDS.set(false);
        ticks(30);
        assertTrue(level.sounds.isEmpty());
    }

    @Test
    void structureIsBuiltOnGroundNearThePlayer() {
        only(Config.STRUCTURE_SPAWN_CHANCE);
        layers(0, 0);
        // Ticks until the first block changes, giving up after ten; if nothing changed,
        // orElseThrow below fails the test.
        for (int i = 0; i < 10 && level.changed.isEmpty(); i++) {
            host.tick();
        }
        // The lowest changed y is the structure's base row; only blocks in that row need a solid
        // top face beneath them, since higher rows may rest on the structure itself.
        int lowest = level.changed.stream().mapToInt(BlockPos::m_123342_).min().orElseThrow();
        for (BlockPos pos : level.changed) {
            // Near means within 13 blocks of the origin on both x and z.
            assertTrue(Math.abs(pos.m_123341_()) <= 13 && Math.abs(pos.m_123343_()) <= 13, "near: " + pos);
            if (pos.m_123342_() == lowest) {
                assertTrue(level.m_8055_(pos.m_7495_()).m_60783_(level, pos.m_7495_(), Direction.UP), "on ground: " + pos);
            }
        }
    }

    @Test
    void atMostThreeStructuresInAChunk() {
        Config.DEBUG_MODE.set(true); // each structure is reported with its chunk's count
        // A spot far from the origin with its own ground, so the counts read come only from
        // structures built here.
        player.m_6034_(2000.5, 64, 2000.5);
        layers(2000, 2000);
        for (int i = 0; i < 60; i++) {
            AmbientHorrorHandler.spawnCreepyStructure(level, player);
        }
        // Pulls N out of each message ending in "structures: N/3)"; for example "(structures:
        // 2/3)" gives 2. A "Spawned" message in any other form is left whole and makes
        // Integer.valueOf throw.
        List<Integer> counts = player.messages.stream().filter(message -> message.startsWith("Spawned"))
                .map(message -> Integer.valueOf(message.replaceAll(".*structures: (\\d+)/3\\)", "$1"))).toList();
        // Sixty calls must push the count to exactly three: fewer means the cap was never reached,
        // more means it was passed. With no Spawned message at all, Collections.max throws on the
        // empty list.
        assertEquals(3, Collections.max(counts));
    }

    @Test
    void flickerPutsOutTheTorchesNearThePlayerForAMoment() {
        only(Config.LIGHT_FLICKER_CHANCE);
        // One tick at chance 1.0 must put out exactly the near torches and change no other block.
        host.tick();
        assertEquals(Set.copyOf(NEAR_TORCHES), Set.copyOf(level.changed));
        for (BlockPos torch : NEAR_TORCHES) {
            assertTrue(level.m_8055_(torch).m_60795_());
        }
        // The block at (12, 64, 0) must still be f_50081_, the same block the near torches return
        // to below.
        assertTrue(level.m_8055_(new BlockPos(12, 64, 0)).m_60713_(Blocks.f_50081_));

        // New flickers stop first, so torches coming back can only come from the restore step.
        Config.LIGHT_FLICKER_CHANCE.set(0.0);
        // The restore must finish within these fourteen ticks.
        ticks(14);
        for (BlockPos torch : NEAR_TORCHES) {
            assertTrue(level.m_8055_(torch).m_60713_(Blocks.f_50081_), "back: " + torch);
        }
    }

    @Test
    void debugModeTickPlaysSoundsOnly() {
        Config.DEBUG_MODE.set(true);
        Config.AMBIENT_SOUND_CHANCE.set(1.0);
        Config.STRUCTURE_SPAWN_CHANCE.set(1.0);
        Config.LIGHT_FLICKER_CHANCE.set(1.0);
        // With music off it adds no sound, so level.sounds holds only what debug mode plays, even
        // with all three chances at 1.0.
        Config.ENABLE_CORRUPTED_MUSIC.set(false);
        ticks(2000);
        assertFalse(level.sounds.isEmpty());
        // Despite the structure and flicker chances at 1.0, debug-mode ticks must change no block.
        assertTrue(level.changed.isEmpty());

        Config.ENABLE_AMBIENT_SOUNDS.set(false);
        level.sounds.clear();
        ticks(2000);
        // Comparing with an empty list prints any sound that still got through.
        assertEquals(List.of(), level.sounds);
    }

    @Test
    void debugSpawnStructureReportsWhatItBuilt() {
        Config.DEBUG_MODE.set(true);
        layers(0, 0);
        AmbientHorrorHandler.debugSpawnStructure(player);
        // messages.get(0) throws if the command sent nothing, so this also checks that a message
        // was sent.
        assertTrue(player.messages.get(0).startsWith("Spawned structure type"), player.messages.toString());
    }

    @Test
    void debugCommandsAnswerWhenTheirFeatureIsOff() {
        Config.ENABLE_HORROR_STRUCTURES.set(false);
        Config.ENABLE_AMBIENT_SOUNDS.set(false);
        Config.ENABLE_LIGHT_FLICKER.set(false);
        // Each command, with its feature off, must answer with its own message, in call order, and
        // neither change a block nor play a sound.
        AmbientHorrorHandler.debugSpawnStructure(player);
        AmbientHorrorHandler.debugPlaySound(player);
        AmbientHorrorHandler.debugFlickerLight(player);
        assertEquals(List.of("Horror structures are disabled in config", "Ambient sounds are disabled in config",
                "Light flicker effects are disabled in config"), player.messages);
        assertTrue(level.changed.isEmpty() && level.sounds.isEmpty());

        Config.ENABLE_LIGHT_FLICKER.set(true);
        // Turning flicker back on alone lets the same command put out the near torches, which
        // shows the config check is what stopped it before.
        AmbientHorrorHandler.debugFlickerLight(player);
        assertEquals(Set.copyOf(NEAR_TORCHES), Set.copyOf(level.changed));
    }

    @Test
    void spawnStructureBuildsBehindThePlayer() {
        layers(0, 0);
        player.m_146922_(90.0F); // faces west: behind is east
        for (int i = 0; i < 10 && level.changed.isEmpty(); i++) {
            // Passes the player's own block position; retried because one call may build nothing.
            AmbientHorrorHandler.spawnStructure(player, level, player.m_20183_());
        }
        assertFalse(level.changed.isEmpty());
        for (BlockPos pos : level.changed) {
            // East of the player, inside a 90-degree wedge: x positive and at least as large as
            // the size of z. For example (6, 64, 3) passes and (3, 64, 6) fails.
            assertTrue(pos.m_123341_() > 0 && pos.m_123341_() >= Math.abs(pos.m_123343_()), "behind: " + pos);
        }
    }

    @Test
    void spawnSpecificStructureOnlyOnValidSpawnGround() {
        BlockPos onGrass = new BlockPos(5, 64, -5);
        AmbientHorrorHandler.spawnSpecificStructure(level, onGrass, 0);
        // Type 0 on the default ground puts f_50174_ at the given spot.
        assertTrue(level.m_8055_(onGrass).m_60713_(Blocks.f_50174_));

        BlockPos onStone = new BlockPos(5, 64, 5);
        // Stone under the second spot, so type 0 must leave that spot as air.
        level.m_7731_(onStone.m_7495_(), Blocks.f_50069_.m_49966_(), 3);
        AmbientHorrorHandler.spawnSpecificStructure(level, onStone, 0);
        assertTrue(level.m_8055_(onStone).m_60795_());

        BlockPos sign = new BlockPos(-5, 64, -5);
        AmbientHorrorHandler.spawnSpecificStructure(level, sign, 2);
        // Type 2 must leave a sign block entity whose m_277142_ text has a first line.
        assertNotNull(assertInstanceOf(SignBlockEntity.class, level.m_7702_(sign)).m_277142_().messages[0]);
    }

    @Test
    void playSpecificSoundPlaysIt() {
        // Index 8 must play f_12554_ and nothing else; an extra or missing sound fails the list
        // comparison.
        AmbientHorrorHandler.playSpecificSound(player, 8);
        assertEquals(List.of(SoundEvents.f_12554_), level.sounds);
    }
}
