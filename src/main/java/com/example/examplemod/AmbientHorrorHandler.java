/*
 * Drives ambient scare effects for each player on the server. On the end phase of each server-side
 * player tick it rolls separate chances, read from Config, to play a positional sound, to build a
 * small block arrangement nearby, or to briefly remove light blocks around the player. Structure
 * placement is limited by a shared per-chunk counter map, and each candidate spot must first pass
 * isValidStructurePosition. Removed lights are queued in a map keyed by game time, and
 * onPlayerTick drains that map at the start of a later tick to put them back. Public debug entry
 * points check Config switches and then reuse the same builders and sound pickers; the direct
 * spawn and sound methods skip those checks.
 */
package com.example.examplemod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lurkingdepths")
public class AmbientHorrorHandler {
    /**
     * One random source serves every roll in the class, so structure choice, offsets, pitches and
     * restore delays all draw from a single sequence.
     */
    private static final RandomSource random = RandomSource.m_216327_();
    /**
     * Sound used only by spawnAltarRuins, taken from SoundEvents.f_12325_ once when the class
     * loads.
     */
    private static final SoundEvent SOUL_SAND_MOOD = SoundEvents.f_12325_.m_203334_();
    
    public static final float AMBIENT_SOUND_CHANCE = 0.0007F;
    public static final float STRUCTURE_SPAWN_CHANCE = 0.0004F;
    public static final float LIGHT_FLICKER_CHANCE = 0.003F;
    
    // Sound triggering
    private static long lastSoundTime = 0;
    private static final long MIN_SOUND_INTERVAL = 1200; // 60 seconds
    
    // Structure tracking per chunk
    private static final Map<Long, Integer> structuresPerChunk = new HashMap<>();
    /**
     * Limit checked by canSpawnStructureInChunk: a chunk accepts a new structure while its count
     * is 0, 1 or 2.
     */
    private static final int MAX_STRUCTURES_PER_CHUNK = 3;
    private static final long CHUNK_CLEANUP_INTERVAL = 24000; // 20 minutes
    /**
     * Game time of the last wipe. Because it starts at 0, the first wipe happens on the first
     * structure attempt after game time 24000.
     */
    private static long lastCleanupTime = 0;

    // Lights put out by a flicker, by the game time they come back
    private static final SortedMap<Long, List<Runnable>> lightRestorations = new TreeMap<>();

    /**
     * Clears all chunk counts together, but only when strictly more than CHUNK_CLEANUP_INTERVAL
     * ticks have passed since lastCleanupTime. Example: with the last wipe at 10000, a call at
     * 34000 does nothing because the difference equals 24000; a call at 34001 wipes the map and
     * records 34001. Every chunk then gets its full allowance of three again.
     */
    private static void cleanupOldChunkData(long currentTime) {
        if (currentTime - lastCleanupTime > CHUNK_CLEANUP_INTERVAL) {
            structuresPerChunk.clear();
            lastCleanupTime = currentTime;
        }
    }

    /**
     * Packs chunk coordinates into one long, with chunk X in the high 32 bits and chunk Z in the
     * low 32. The shift by 4 is arithmetic, so it rounds toward negative infinity: block x -1
     * gives chunk -1, and block x 17 gives chunk 1.
     */
    private static long getChunkKey(BlockPos pos) {
        int chunkX = pos.m_123341_() >> 4;
        int chunkZ = pos.m_123343_() >> 4;
        // The mask stops a negative chunk Z from sign-extending into the high half. Example:
        // chunkX 2 and chunkZ -1 give 0x00000002FFFFFFFF. Without the mask, the OR would give -1
        // for any chunkX, so all those chunks would share one key.
        return ((long)chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
    }

    /**
     * True while the chunk holding pos has fewer than MAX_STRUCTURES_PER_CHUNK recorded
     * placements. It only reads the map and reserves nothing, so a caller must call
     * incrementChunkStructureCount after a successful build.
     */
    private static boolean canSpawnStructureInChunk(BlockPos pos) {
        long chunkKey = getChunkKey(pos);
        int currentCount = structuresPerChunk.getOrDefault(chunkKey, 0);
        return currentCount < MAX_STRUCTURES_PER_CHUNK;
    }

    /**
     * Records one more placement for the chunk of pos, creating the entry at 1 when it is absent.
     */
    private static void incrementChunkStructureCount(BlockPos pos) {
        long chunkKey = getChunkKey(pos);
        int currentCount = structuresPerChunk.getOrDefault(chunkKey, 0);
        structuresPerChunk.put(chunkKey, currentCount + 1);
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Acts once per tick, on the END phase only, and only when the player's level is a
        // ServerLevel, so client-side ticks return here. The pattern binding supplies level for
        // the rest of the method.
        if (event.phase != TickEvent.Phase.END || !(event.player.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        Player player = event.player;
        // Bring back the lights whose flicker is over
        SortedMap<Long, List<Runnable>> dueLights = lightRestorations.headMap(level.m_46467_() + 1);
        // headMap(now + 1) is the view of keys at or below the current game time, because headMap
        // excludes its bound. Example: at time 1008 it covers keys up to 1008, so a light
        // scheduled for 1008 is restored now. Each due runnable writes its saved block state back.
        dueLights.values().forEach(lights -> lights.forEach(Runnable::run));
        // Clearing the view also removes those entries from lightRestorations, so each restoration
        // runs once. The drain comes before the debug branch, so lights still return in debug
        // mode. With several players, the first player ticked at or after the due time performs
        // the drain.
        dueLights.clear();
        
        if (Config.DEBUG_MODE.get()) {
            // In debug mode, only play sounds with 1% chance on tick
            if (Config.ENABLE_AMBIENT_SOUNDS.get() && random.m_188501_() < 0.01f) {  // 1% chance per tick
                playRandomSound(level, player);
            }
            // In debug mode this return skips the structure and flicker rolls entirely, and
            // Config.AMBIENT_SOUND_CHANCE is not read.
            return;
        }
        
        
        // Each effect below draws its own random float, so in one tick none, one, two or all three
        // can fire. A configured chance of 0.002 fires on average once every 500 ticks for that
        // player.
        if (Config.ENABLE_AMBIENT_SOUNDS.get() && random.m_188501_() < Config.AMBIENT_SOUND_CHANCE.get())
            playRandomSound(level, player);
        
        
        // A successful roll still places nothing if spawnCreepyStructure finds no valid spot in
        // its 30 tries.
        if (Config.ENABLE_HORROR_STRUCTURES.get() && random.m_188501_() < Config.STRUCTURE_SPAWN_CHANCE.get())
            spawnCreepyStructure(level, player);
        
        
        // A successful roll flickers every matching light within 8 blocks at once, not just one.
        if (Config.ENABLE_LIGHT_FLICKER.get() && random.m_188501_() < Config.LIGHT_FLICKER_CHANCE.get())
            manipulateNearbyLights(level, player);
    }

    /**
     * Spawns a random creepy structure near the player
     */
    public static void debugSpawnStructure(Player player) {
        // The Config switch is checked before the level, so a client-side player also gets the
        // disabled message. When the switch is on, only a ServerLevel proceeds; otherwise nothing
        // happens.
        if (!Config.ENABLE_HORROR_STRUCTURES.get()) {
            player.m_213846_(Component.m_237113_("Horror structures are disabled in config"));
            return;
        }

        if (player.m_9236_() instanceof ServerLevel level) {
            spawnCreepyStructure(level, player);
        }
    }

    /**
     * Same gating as debugSpawnStructure, then one sound chosen by the condition-based
     * playRandomSound.
     */
    public static void debugPlaySound(Player player) {
        if (!Config.ENABLE_AMBIENT_SOUNDS.get()) {
            player.m_213846_(Component.m_237113_("Ambient sounds are disabled in config"));
            return;
        }

        if (player.m_9236_() instanceof ServerLevel level) {
            playRandomSound(level, player);
        }
    }

    /**
     * Same gating, then a full flicker pass over the 8-block cube, which removes nothing when no
     * listed light block is nearby.
     */
    public static void debugFlickerLight(Player player) {
        if (!Config.ENABLE_LIGHT_FLICKER.get()) {
            player.m_213846_(Component.m_237113_("Light flicker effects are disabled in config"));
            return;
        }

        if (player.m_9236_() instanceof ServerLevel level) {
            manipulateNearbyLights(level, player);
        }
    }

    /**
     * Picks one of ten builders up front, then tries up to 30 random spots near the player. A spot
     * must pass both isValidStructurePosition and the chunk cap. The first spot that passes is
     * built on, counted and the method returns; if all tries fail, nothing is built or counted.
     */
    public static void spawnCreepyStructure(ServerLevel level, Player player) {
        // Pick a random structure type
        int structureType = random.m_188503_(10);
        
        BlockPos playerPos = player.m_20183_();
        // The wipe check runs before the search, so a wipe that is due now frees chunks for this
        // very attempt.
        cleanupOldChunkData(level.m_46467_()); // Clean up old chunk data periodically
        
        // Try up to 30 times to find a valid spawn position
        for (int attempt = 0; attempt < 30; attempt++) {
            // Offsets nextInt(25) - 12 and nextInt(11) - 5 give -12..12 horizontally and -5..5
            // vertically, so a spot may fall in a neighbouring chunk, whose own count is then
            // checked. The structure type stays fixed across attempts; only the spot is re-rolled.
            BlockPos pos = playerPos.m_7918_(
                random.m_188503_(25) - 12,
                random.m_188503_(11) - 5,
                random.m_188503_(25) - 12
            );
            
            // Check if we can spawn in this chunk and if the position is valid
            if (!isValidStructurePosition(level, pos) || !canSpawnStructureInChunk(pos)) {
                continue;
            }
            
            // Spawn the structure
            switch (structureType) {
                case 0 -> spawnRedTorch(level, pos);
                case 1 -> spawnCross(level, pos);
                case 2 -> spawnSign(level, pos);
                case 3 -> spawnObserver(level, pos);
                case 4 -> spawnChains(level, pos);
                case 5 -> spawnSoulFire(level, pos);
                case 6 -> spawnSkullShrine(level, pos);
                case 7 -> spawnCobwebs(level, pos);
                case 8 -> spawnNetherPortalFrame(level, pos);
                case 9 -> spawnAltarRuins(level, pos);
            }
            
            // Update chunk structure count
            incrementChunkStructureCount(pos);
            
            // Debug chat depends on StalkerEntity.getDebugMode(), which is separate from the
            // Config.DEBUG_MODE checked in onPlayerTick. The count is read after the increment, so
            // the first structure in a chunk reports 1/3.
            if (StalkerEntity.getDebugMode()) {
                player.m_213846_(Component.m_237113_(
                    String.format("Spawned structure type: %d at %s (Chunk structures: %d/%d)", 
                        structureType, pos, structuresPerChunk.get(getChunkKey(pos)), MAX_STRUCTURES_PER_CHUNK)));
            }
            return;
        }
        
        if (StalkerEntity.getDebugMode()) {
            player.m_213846_(Component.m_237113_("Failed to find a suitable location for structure after 30 attempts"));
        }
    }

    /**
     * Accepts a spot when four tests hold. First, the checked cell is m_60795_ or f_50125_; that
     * cell is pos, or the block above pos when pos itself is f_50125_. Second, the block above the
     * checked cell is m_60795_. Third, the block under the original pos passes m_60783_ toward
     * Direction.UP or is f_50127_. Fourth, m_46855_ returns false for the AABB of the checked
     * cell. Example: with f_50125_ at y 64, cells 65 and 66 are tested, while the ground test
     * still looks at y 63.
     */
    private static boolean isValidStructurePosition(ServerLevel level, BlockPos pos) {
        // Skip position if there's snow at the base, but keep checking up
        BlockPos groundPos = pos; // Keep the original position for ground check
        if (level.m_8055_(pos).m_60713_(Blocks.f_50125_)) {
            pos = pos.m_7494_(); // Move up for structure
        }
        
        // Check if there's air or snow at the position and above it
        return (level.m_8055_(pos).m_60795_() || level.m_8055_(pos).m_60713_(Blocks.f_50125_)) &&
               level.m_8055_(pos.m_7494_()).m_60795_() &&
               // The ground block (under any snow) should be solid
               (level.m_8055_(groundPos.m_7495_()).m_60783_(level, groundPos.m_7495_(), Direction.UP) || 
                level.m_8055_(groundPos.m_7495_()).m_60713_(Blocks.f_50127_)) &&
               !level.m_46855_(new AABB(pos)); // Check for collisions
    }

    /**
     * Removes the block at pos with m_7471_ only when it is f_50125_ and leaves anything else
     * untouched. Builders call it on cells they are about to fill, so a spot accepted over that
     * block is built at the original pos rather than one block higher.
     */
    private static void clearSnowAtPosition(ServerLevel level, BlockPos pos) {
        // If there's snow at the position, clear it
        if (level.m_8055_(pos).m_60713_(Blocks.f_50125_)) {
            level.m_7471_(pos, false);
        }
    }

    /**
     * Writes a single f_50174_. Because isLightSource lists that block, a later flicker pass can
     * remove and restore it. The builders below all pass flag 3, and most play a 0.2-volume sound
     * with pitch 0.8 + [0,1) * 0.2, so between 0.8 and 1.0.
     */
    private static void spawnRedTorch(ServerLevel level, BlockPos pos) {
        clearSnowAtPosition(level, pos);
        level.m_7731_(pos, Blocks.f_50174_.m_49966_(), 3); // REDSTONE_TORCH
        level.m_5594_(null, pos, SoundEvents.f_12374_, SoundSource.BLOCKS, 0.2F, 0.8F + random.m_188501_() * 0.2F);
    }

    /**
     * Writes four f_50483_ blocks: at pos, at the cell above it, and at the two neighbours from
     * m_122029_ and m_122024_. Only pos and those two neighbours get the f_50125_ clearing. The
     * validity check covered just pos and the block above, so the side cells are written
     * regardless of what they held.
     */
    private static void spawnCross(ServerLevel level, BlockPos pos) {
        // Clear position and neighbors
        clearSnowAtPosition(level, pos);
        clearSnowAtPosition(level, pos.m_122029_());
        clearSnowAtPosition(level, pos.m_122024_());
        
        level.m_7731_(pos, Blocks.f_50483_.m_49966_(), 3);
        level.m_7731_(pos.m_7494_(), Blocks.f_50483_.m_49966_(), 3);
        level.m_7731_(pos.m_122029_(), Blocks.f_50483_.m_49966_(), 3);
        level.m_7731_(pos.m_122024_(), Blocks.f_50483_.m_49966_(), 3);
        level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 0.2F, 0.8F + random.m_188501_() * 0.2F);
    }

    /**
     * Writes f_50095_. Then, only if the block entity at pos is a SignBlockEntity, it puts one of
     * getCreepyMessage's ten strings at index 0 of the text from m_277142_ and calls m_6596_.
     */
    private static void spawnSign(ServerLevel level, BlockPos pos) {
        clearSnowAtPosition(level, pos);
        level.m_7731_(pos, Blocks.f_50095_.m_49966_(), 3); // OAK_SIGN
        
        if (level.m_7702_(pos) instanceof SignBlockEntity sign) {
            String message = getCreepyMessage(random.m_188503_(10));
            sign.m_276956_(sign.m_277142_().m_276913_(0, Component.m_237113_(message)), true);
            sign.m_6596_();
        }
        level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 0.2F, 0.8F + random.m_188501_() * 0.2F);
    }

    /**
     * Facing is drawn from all six Direction values, including the vertical ones, and set on
     * property f_61372_.
     */
    private static void spawnObserver(ServerLevel level, BlockPos pos) {
        clearSnowAtPosition(level, pos);
        Direction facing = Direction.values()[random.m_188503_(6)];
        level.m_7731_(pos, Blocks.f_50455_.m_49966_()
            .m_61124_(BlockStateProperties.f_61372_, facing), 3);
        level.m_5594_(null, pos, SoundEvents.f_12447_, SoundSource.BLOCKS, 0.2F, 0.8F + random.m_188501_() * 0.2F);
    }

    /**
     * Writes f_50184_ at m_6630_(0), m_6630_(1) and m_6630_(2) from pos, clearing f_50125_ at each
     * first. The validity check only tested the first two of these cells.
     */
    private static void spawnChains(ServerLevel level, BlockPos pos) {
        for (int i = 0; i < 3; i++) {
            clearSnowAtPosition(level, pos.m_6630_(i));
            level.m_7731_(pos.m_6630_(i), Blocks.f_50184_.m_49966_(), 3);
        }
        level.m_5594_(null, pos, SoundEvents.f_11745_, SoundSource.BLOCKS, 0.2F, 0.8F + random.m_188501_() * 0.2F);
    }

    /**
     * Works on the block under pos. That block becomes f_50135_ only if it is m_60795_ or passes
     * m_247087_. f_50084_ goes on pos only after that, and only if pos is then m_60795_. If either
     * test fails, only the f_50125_ clearing happens and no sound plays.
     */
    private static void spawnSoulFire(ServerLevel level, BlockPos pos) {
        BlockPos basePos = pos.m_7495_();
        clearSnowAtPosition(level, basePos);
        clearSnowAtPosition(level, pos);
        
        if (level.m_8055_(basePos).m_60795_() || level.m_8055_(basePos).m_247087_()) {
            level.m_7731_(basePos, Blocks.f_50135_.m_49966_(), 3); // SOUL_SAND
            if (level.m_8055_(pos).m_60795_()) {
                level.m_7731_(pos, Blocks.f_50084_.m_49966_(), 3); // SOUL_FIRE
                level.m_5594_(null, pos, SoundEvents.f_12404_, SoundSource.BLOCKS, 0.2F, 0.8F + random.m_188501_() * 0.2F);
            }
        }
    }

    /**
     * Places f_50730_ at the centre, f_50312_ on top and f_50682_ on the two neighbours from
     * m_122012_ and m_122019_. Because f_50682_ is also in isLightSource, those side blocks can
     * later be flickered.
     */
    private static void spawnSkullShrine(ServerLevel level, BlockPos pos) {
        // Clear space around the shrine
        clearSnowAtPosition(level, pos);
        clearSnowAtPosition(level, pos.m_122012_());
        clearSnowAtPosition(level, pos.m_122019_());
        level.m_7731_(pos, Blocks.f_50730_.m_49966_(), 3);
        level.m_7731_(pos.m_7494_(), Blocks.f_50312_.m_49966_(), 3);
        level.m_7731_(pos.m_122012_(), Blocks.f_50682_.m_49966_(), 3);
        level.m_7731_(pos.m_122019_(), Blocks.f_50682_.m_49966_(), 3);
        level.m_5594_(null, pos, SoundEvents.f_12559_, SoundSource.BLOCKS, 0.2F, 0.8F + random.m_188501_() * 0.2F);
    }

    /**
     * Each of the six neighbours gets f_50033_ on a coin flip, but only if it is m_60795_, so up
     * to six are filled, three on average when all are free. The centre is written afterwards
     * whatever happens. Its sound goes to SoundSource.HOSTILE, unlike most builders here.
     */
    private static void spawnCobwebs(ServerLevel level, BlockPos pos) {
        // Clear and spawn cobwebs in random directions
        for (Direction dir : Direction.values()) {
            if (random.m_188499_()) {
                BlockPos webPos = pos.m_121945_(dir);
                if (level.m_8055_(webPos).m_60795_()) {
                    clearSnowAtPosition(level, webPos);
                    level.m_7731_(webPos, Blocks.f_50033_.m_49966_(), 3); // COBWEB
                }
            }
        }
        // Center web
        clearSnowAtPosition(level, pos);
        level.m_7731_(pos, Blocks.f_50033_.m_49966_(), 3);
        level.m_5594_(null, pos, SoundEvents.f_12432_, SoundSource.HOSTILE, 0.2F, 0.8F + random.m_188501_() * 0.2F);
    }

    /**
     * Builds two columns of f_50080_, three high, at pos and at its m_122029_ neighbour. One coin
     * decides whether a middle block becomes f_50723_, and a second picks the column: 25% the pos
     * column, 25% the neighbour column, 50% neither.
     */
    private static void spawnNetherPortalFrame(ServerLevel level, BlockPos pos) {
        clearSnowAtPosition(level, pos);
        clearSnowAtPosition(level, pos.m_122029_());
        
        // Basic portal structure with random corners
        level.m_7731_(pos, Blocks.f_50080_.m_49966_(), 3); // OBSIDIAN
        level.m_7731_(pos.m_122029_(), Blocks.f_50080_.m_49966_(), 3);
        level.m_7731_(pos.m_7494_(), Blocks.f_50080_.m_49966_(), 3);
        level.m_7731_(pos.m_122029_().m_7494_(), Blocks.f_50080_.m_49966_(), 3);
        level.m_7731_(pos.m_6630_(2), Blocks.f_50080_.m_49966_(), 3);
        level.m_7731_(pos.m_122029_().m_6630_(2), Blocks.f_50080_.m_49966_(), 3);
        
        // Random crying obsidian
        if (random.m_188499_()) {
            BlockPos cryingPos = random.m_188499_() ? pos.m_7494_() : pos.m_122029_().m_7494_();
            level.m_7731_(cryingPos, Blocks.f_50723_.m_49966_(), 3); // CRYING_OBSIDIAN
        }
        level.m_5594_(null, pos, SoundEvents.f_12286_, SoundSource.BLOCKS, 0.2F, 0.8F + random.m_188501_() * 0.2F);
    }

    /**
     * Writes a 3x3 layer of f_152559_ at the height of pos, filling only cells that are m_60795_.
     */
    private static void spawnAltarRuins(ServerLevel level, BlockPos pos) {
        // Base platform
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                BlockPos basePos = pos.m_7918_(x, 0, z);
                clearSnowAtPosition(level, basePos);
                if (level.m_8055_(basePos).m_60795_()) {
                    level.m_7731_(basePos, Blocks.f_152559_.m_49966_(), 3);
                }
            }
        }

        // Random pillars at corners
        for (int x = -1; x <= 1; x += 2) {
            // Because both ranges step by 2, these loops visit exactly the four corners at (±1,
            // ±1).
            for (int z = -1; z <= 1; z += 2) {
                // Each corner gets a 50% chance of f_152592_ one block up if that cell is
                // m_60795_, then another 50% for a second block on top if that cell is free. So,
                // where space allows, a corner reaches height two with a 25% chance.
                if (random.m_188499_()) {
                    BlockPos pillarPos = pos.m_7918_(x, 1, z);
                    if (level.m_8055_(pillarPos).m_60795_()) {
                        level.m_7731_(pillarPos, Blocks.f_152592_.m_49966_(), 3);
                        
                        // Sometimes add second layer
                        if (random.m_188499_() && level.m_8055_(pillarPos.m_7494_()).m_60795_()) {
                            level.m_7731_(pillarPos.m_7494_(), Blocks.f_152592_.m_49966_(), 3);
                        }
                    }
                }
            }
        }

        // Random center feature
        if (level.m_8055_(pos.m_7494_()).m_60795_() && random.m_188499_()) {
            // Reached only when the cell above pos was m_60795_ and the first coin came up; the
            // air test runs first, so no coin is drawn when the cell is filled. This coin splits
            // evenly between f_50684_ and f_50729_, giving each 25% overall.
            if (random.m_188499_()) {
                level.m_7731_(pos.m_7494_(), Blocks.f_50684_.m_49966_(), 3);
            } else {
                level.m_7731_(pos.m_7494_(), Blocks.f_50729_.m_49966_(), 3);
            }
        }

        // Ends with SOUL_SAND_MOOD on SoundSource.AMBIENT at 0.3 volume, a little louder than the
        // other builders.
        level.m_5594_(null, pos, SOUL_SAND_MOOD, SoundSource.AMBIENT, 0.3F, 0.8F + random.m_188501_() * 0.2F);
    }

    /**
     * Chooses a sound index from one of three weighted tables, based on the player's y and the
     * value m_46803_ returns at the player's block pos, then plays it at a random point around the
     * player. The y test comes first: below 20, the light value is never consulted.
     */
    private static void playRandomSound(ServerLevel level, Player player) {
        // (nextDouble - 0.5) * 16 spreads x and z over [-8, 8) blocks, and the * 8 spreads y over
        // [-4, 4).
        double x = player.m_20185_() + (random.m_188500_() - 0.5) * 16.0;
        double y = player.m_20186_() + (random.m_188500_() - 0.5) * 8.0;
        double z = player.m_20189_() + (random.m_188500_() - 0.5) * 16.0;

        int soundChoice;
        float depth = (float)player.m_20186_();
        float lightLevel = level.m_46803_(player.m_20183_());
        
        // Select sound based on conditions
        if (depth < 20) {
            // Underground horror sounds
            soundChoice = random.m_188503_(100);
            // The roll variable is reused for the result. In this low table, rolls 0-29 give 0
            // (30%), 30-49 give 4 (20%), 50-69 give 8 (20%), 70-84 give 5 (15%) and 85-99 give 9
            // (15%).
            if (soundChoice < 30) soundChoice = 0;
            else if (soundChoice < 50) soundChoice = 4;
            else if (soundChoice < 70) soundChoice = 8; // Horror1
            else if (soundChoice < 85) soundChoice = 5;
            else soundChoice = 9; // Horror2
        } else if (lightLevel < 4) {
            // Dark area horror sounds
            soundChoice = random.m_188503_(100);
            // Table used when y is 20 or more and light is below 4: 6 with 40%, 7 with 30%, 9 with
            // 15% and 4 with 15%.
            if (soundChoice < 40) soundChoice = 6;
            else if (soundChoice < 70) soundChoice = 7;
            else if (soundChoice < 85) soundChoice = 9; // Horror2
            else soundChoice = 4;
        } else {
            // Normal horror sounds
            soundChoice = random.m_188503_(100);
            // Table for all other cases: 1 and 2 with 30% each, 3 and 0 with 20% each. Index 8
            // comes only from the low table.
            if (soundChoice < 30) soundChoice = 1;
            else if (soundChoice < 60) soundChoice = 2;
            else if (soundChoice < 80) soundChoice = 3;
            else soundChoice = 0;
        }
        
        // Indexes 4 and 5 play at volume 0.15; all others play at 0.25.
        float volume = soundChoice == 4 || soundChoice == 5 ? 0.15f : 0.25f; // Lower volume for hostile mob sounds
        // Pitch is base + float * spread. Index 0 gives 0.7-1.0, indexes 4 and 5 give 0.5-0.7,
        // index 8 gives 0.4-0.55, and indexes 1, 2, 3, 6, 7 and 9 give 0.5-0.8.
        float pitch = switch (soundChoice) {
            case 0 -> 0.7f + random.m_188501_() * 0.3f;
            case 4, 5 -> 0.5f + random.m_188501_() * 0.2f; // Deeper for hostile mobs
            case 8 -> 0.4f + random.m_188501_() * 0.15f; // Very low for Horror1
            default -> 0.5f + random.m_188501_() * 0.3f;
        };
        
        // Cases 8 and 9 use ExperimentMod.HORROR_SOUND1 and HORROR_SOUND2 on SoundSource.MASTER.
        // The other cases use vanilla events on AMBIENT, BLOCKS or HOSTILE.
        switch (soundChoice) {
            case 0 -> level.m_6263_(null, x, y, z, SoundEvents.f_11689_.m_203334_(), SoundSource.AMBIENT, volume, pitch);
            case 1 -> level.m_6263_(null, x, y, z, SoundEvents.f_12442_, SoundSource.BLOCKS, volume, pitch);
            case 2 -> level.m_6263_(null, x, y, z, SoundEvents.f_12447_, SoundSource.BLOCKS, volume, pitch);
            case 3 -> level.m_6263_(null, x, y, z, SoundEvents.f_11993_, SoundSource.BLOCKS, volume, pitch);
            case 4 -> level.m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.HOSTILE, volume, pitch);
            case 5 -> level.m_6263_(null, x, y, z, SoundEvents.f_11919_, SoundSource.HOSTILE, volume, pitch);
            case 6 -> level.m_6263_(null, x, y, z, SoundEvents.f_12627_, SoundSource.BLOCKS, volume, pitch);
            case 7 -> level.m_6263_(null, x, y, z, SoundEvents.f_11749_, SoundSource.BLOCKS, volume, pitch);
            case 8 -> level.m_6263_(null, x, y, z, ExperimentMod.HORROR_SOUND1.get(), SoundSource.MASTER, volume, pitch);
            case 9 -> level.m_6263_(null, x, y, z, ExperimentMod.HORROR_SOUND2.get(), SoundSource.MASTER, volume, pitch);
        }
    }

    /**
     * Scans the full cube from -8 to +8 on each axis, 17 × 17 × 17 = 4913 positions. It flickers
     * every position that isLightSource accepts, each with its own restore delay.
     */
    private static void manipulateNearbyLights(ServerLevel level, Player player) {
        BlockPos playerPos = player.m_20183_();
        int radius = 8;
        
        for (BlockPos pos : BlockPos.m_121940_(
                playerPos.m_7918_(-radius, -radius, -radius),
                playerPos.m_7918_(radius, radius, radius))) {
            if (isLightSource(level, pos)) {
                flickerLight(level, pos);
            }
        }
    }

    /**
     * Matches five block types, including f_50174_ from spawnRedTorch, f_50081_ from
     * spawnNormalTorch and f_50682_ from spawnSkullShrine.
     */
    private static boolean isLightSource(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        return state.m_60713_(Blocks.f_50081_) || // TORCH
               state.m_60713_(Blocks.f_50681_) ||
               state.m_60713_(Blocks.f_50682_) ||
               state.m_60713_(Blocks.f_50174_) || // REDSTONE_TORCH
               state.m_60713_(Blocks.f_50139_);
    }

    /**
     * Reads the state before replacing the block with f_50016_, so the exact state, properties
     * included, can be written back later. Restore time is now + 5 + nextInt(10), which is 5-14
     * ticks ahead; at time 1000 with a roll of 3, the key is 1008. Lights due on the same tick
     * share a list through computeIfAbsent. The restore writes the saved state back regardless of
     * what the cell holds by then, and it runs only when onPlayerTick drains the map.
     */
    private static void flickerLight(ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); // AIR
        BlockPos lightPos = pos.m_7949_();
        lightRestorations.computeIfAbsent(level.m_46467_() + 5 + random.m_188503_(10), time -> new ArrayList<>())
            .add(() -> level.m_7731_(lightPos, state, 3)); // Schedule restoration
        // Played at volume 0.1 with pitch 1.0-1.2.
        level.m_5594_(null, pos, SoundEvents.f_144098_, SoundSource.BLOCKS, 0.1F, 1.0F + random.m_188501_() * 0.2F);
    }

    /**
     * Plays only in a ServerLevel; in any other level the call does nothing.
     */
    public static void playSpecificSound(Player player, int soundIndex) {
        if (player.m_9236_() instanceof ServerLevel level) {
            playRandomSound(level, player, soundIndex);
        }
    }

    /**
     * Index-driven variant: soundIndex % 10 picks the case, so 13 plays case 3. A negative index
     * leaves a negative remainder that matches no case, so nothing plays. Here cases 8 and 9 use
     * vanilla SoundEvents on HOSTILE, not the ExperimentMod sounds of the condition-based version.
     */
    private static void playRandomSound(ServerLevel level, Player player, int soundIndex) {
        double x = player.m_20185_() + (random.m_188500_() - 0.5) * 16.0;
        double y = player.m_20186_() + (random.m_188500_() - 0.5) * 8.0;
        double z = player.m_20189_() + (random.m_188500_() - 0.5) * 16.0;
        
        // The quieter 0.15 volume goes to indexes with remainder 4 mod 5, such as 4, 9 and 14.
        // Index 5 gets 0.25 here.
        float volume = soundIndex % 5 == 4 || soundIndex % 5 == 5 ? 0.15f : 0.25f;
        // The pitch spread is 0.2 for those same indexes, giving 0.5-0.7, and 0.3 otherwise,
        // giving 0.5-0.8.
        float pitch = 0.5f + random.m_188501_() * (soundIndex % 5 == 4 ? 0.2f : 0.3f);
        
        switch(soundIndex % 10) {
            case 0 -> level.m_6263_(null, x, y, z, SoundEvents.f_11689_.m_203334_(), SoundSource.AMBIENT, volume, pitch);
            case 1 -> level.m_6263_(null, x, y, z, SoundEvents.f_12442_, SoundSource.BLOCKS, volume, pitch);
            case 2 -> level.m_6263_(null, x, y, z, SoundEvents.f_12447_, SoundSource.BLOCKS, volume, pitch);
            case 3 -> level.m_6263_(null, x, y, z, SoundEvents.f_11993_, SoundSource.BLOCKS, volume, pitch);
            case 4 -> level.m_6263_(null, x, y, z, SoundEvents.f_11852_, SoundSource.HOSTILE, volume, pitch);
            case 5 -> level.m_6263_(null, x, y, z, SoundEvents.f_11919_, SoundSource.HOSTILE, volume, pitch);
            case 6 -> level.m_6263_(null, x, y, z, SoundEvents.f_12627_, SoundSource.BLOCKS, volume, pitch);
            case 7 -> level.m_6263_(null, x, y, z, SoundEvents.f_11749_, SoundSource.BLOCKS, volume, pitch);
            case 8 -> level.m_6263_(null, x, y, z, SoundEvents.f_12554_, SoundSource.HOSTILE, volume, pitch);
            case 9 -> level.m_6263_(null, x, y, z, SoundEvents.f_12598_, SoundSource.HOSTILE, volume, pitch);
        }
    }

    /**
     * Maps index % 10 to one of ten strings. A negative index such as -3 gives remainder -3, falls
     * through to the default and returns RUN.
     */
    public static String getCreepyMessage(int index) {
        return switch(index % 10) {
            case 0 -> "RUN";
            case 1 -> "BEHIND YOU";
            case 2 -> "DON'T LOOK";
            case 3 -> "IT'S HERE";
            case 4 -> "HELP ME";
            case 5 -> "TOO LATE";
            case 6 -> "HIDE NOW";
            case 7 -> "GET OUT";
            case 8 -> "THEY COME";
            case 9 -> "WATCHING";
            default -> "RUN";
        };
    }

    /**
     * Builds the requested type directly at pos. There is no chunk cap, no
     * isValidStructurePosition check and no count update. The only gate is that pos is m_60795_
     * and the block below carries tag BlockTags.f_13048_. structureType % 10 makes 12 build type
     * 2, and a negative type builds nothing.
     */
    public static void spawnSpecificStructure(ServerLevel level, BlockPos pos, int structureType) {
        if (level.m_8055_(pos).m_60795_() && level.m_8055_(pos.m_7495_()).m_204336_(BlockTags.f_13048_)) {
            switch(structureType % 10) {
                case 0 -> spawnRedTorch(level, pos);
                case 1 -> spawnCross(level, pos);
                case 2 -> spawnSign(level, pos);
                case 3 -> spawnObserver(level, pos);
                case 4 -> spawnChains(level, pos);
                case 5 -> spawnSoulFire(level, pos);
                case 6 -> spawnSkullShrine(level, pos);
                case 7 -> spawnCobwebs(level, pos);
                case 8 -> spawnNetherPortalFrame(level, pos);
                case 9 -> spawnAltarRuins(level, pos);
            }
        }
    }

    private static final Map<UUID, Integer> footstepCooldowns = new HashMap<>();
    private static final int MIN_FOOTSTEP_DELAY = 200; // 10 seconds minimum
    private static final int MAX_FOOTSTEP_DELAY = 600; // 30 seconds maximum
    private static final float FOOTSTEP_CHANCE = 0.35f; // 35% chance to play

    /**
     * Tries up to 30 spots behind the player, measured from pos. Only after a spot passes
     * isValidStructurePosition and the chunk cap does it pick one of 14 builders, build, count and
     * return. Unlike spawnCreepyStructure, it never calls cleanupOldChunkData.
     */
    public static void spawnStructure(ServerPlayer player, ServerLevel level, BlockPos pos) {
        // Try up to 30 times to find a valid spawn position
        for (int attempts = 0; attempts < 30; attempts++) {
            // Get player's facing direction and calculate backward position
            float playerYaw = player.m_146908_();
            // Add 180 degrees to get the opposite direction (player's back)
            double baseAngle = Math.toRadians(playerYaw + 180.0F);
            
            // Add some random spread to the angle (-30 to +30 degrees)
            double angle = baseAngle + Math.toRadians(random.m_188503_(61) - 30);
            
            // Random distance between 8 and 16 blocks
            int distance = 8 + random.m_188503_(9);
            
            // Calculate position offsets
            int xOffset = (int)(-Math.sin(angle) * distance);
            // Adding 180 degrees to the yaw makes (-sin, cos) point opposite the direction the yaw
            // alone gives. The int casts truncate toward zero, which shortens diagonals: yaw 45
            // with no spread and distance 8 gives angle 225°, -sin * 8 = 5.66 → 5 and cos * 8 =
            // -5.66 → -5, about 7.1 blocks instead of 8. Yaw 0 with distance 10 gives offsets (0,
            // -10).
            int zOffset = (int)(Math.cos(angle) * distance);
            
            // Random height adjustment -3 to +2
            int yOffset = random.m_188503_(6) - 3;
            
            // Final spawn position
            BlockPos targetPos = pos.m_7918_(xOffset, yOffset, zOffset);
            
            // Check if we can spawn in this chunk and if the position is valid
            if (!isValidStructurePosition(level, targetPos) || !canSpawnStructureInChunk(targetPos)) {
                continue;
            }
            
            // Randomly choose one of the structures
            int structureType = random.m_188503_(14); // 0-13 for our 14 structure types
            
            // Types 10-13 can only be reached from this method.
            switch (structureType) {
                case 0 -> spawnRedTorch(level, targetPos);
                case 1 -> spawnCross(level, targetPos);
                case 2 -> spawnSign(level, targetPos);
                case 3 -> spawnObserver(level, targetPos);
                case 4 -> spawnChains(level, targetPos);
                case 5 -> spawnSoulFire(level, targetPos);
                case 6 -> spawnSkullShrine(level, targetPos);
                case 7 -> spawnCobwebs(level, targetPos);
                case 8 -> spawnNetherPortalFrame(level, targetPos);
                case 9 -> spawnAltarRuins(level, targetPos);
                case 10 -> spawnNormalTorch(level, targetPos);
                case 11 -> spawnFurnace(level, targetPos);
                case 12 -> spawnCraftingTable(level, targetPos);
                case 13 -> spawnChest(level, targetPos);
            }
            
            // Update chunk structure count
            incrementChunkStructureCount(targetPos);
            
            // The distance shown is Math.sqrt of targetPos.m_123331_(pos).
            if (StalkerEntity.getDebugMode()) {
                player.m_213846_(Component.m_237113_(
                    String.format("Spawned structure type: %d at %s (Distance: %.1f blocks behind player, Chunk structures: %d/%d)", 
                        structureType, targetPos, Math.sqrt(targetPos.m_123331_(pos)), 
                        structuresPerChunk.get(getChunkKey(targetPos)), MAX_STRUCTURES_PER_CHUNK)));
            }
            return;
        }
        
        if (StalkerEntity.getDebugMode()) {
            // The reason is chosen from the chunk count at pos, the centre passed in, not at any
            // of the tried targets.
            String reason = !canSpawnStructureInChunk(pos) ? "chunk structure limit reached" : "no valid position found";
            player.m_213846_(Component.m_237113_(
                "Failed to spawn structure: " + reason));
        }
    }

    /**
     * Writes f_50081_ without f_50125_ clearing. isLightSource lists this block, so it can be
     * flickered later.
     */
    private static void spawnNormalTorch(ServerLevel level, BlockPos pos) {
        level.m_7731_(pos, Blocks.f_50081_.m_49966_(), 3); // REGULAR TORCH
        level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 0.2F, 0.8F + random.m_188501_() * 0.2F);
    }

    /**
     * Facing comes from Direction.Plane.HORIZONTAL, so only the four horizontal directions occur,
     * set on property f_61374_.
     */
    private static void spawnFurnace(ServerLevel level, BlockPos pos) {
        Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
        level.m_7731_(pos, Blocks.f_50094_.m_49966_()
            .m_61124_(BlockStateProperties.f_61374_, facing), 3);
            
        // Sometimes put fuel items into the fuel slot
        if (level.m_7702_(pos) instanceof FurnaceBlockEntity furnace) {
            // Half the time, slot 1 gets 1-3 of either f_42413_ or f_42414_, with equal odds. The
            // instanceof check skips this when the block entity is not a FurnaceBlockEntity.
            if (random.m_188499_()) {
                furnace.m_6836_(1, new ItemStack(random.m_188499_() ? 
                    Items.f_42413_ : Items.f_42414_, 1 + random.m_188503_(3)));
            }
        }
        level.m_5594_(null, pos, SoundEvents.f_12447_, SoundSource.BLOCKS, 0.2F, 0.8F + random.m_188501_() * 0.2F);
    }

    private static void spawnCraftingTable(ServerLevel level, BlockPos pos) {
        level.m_7731_(pos, Blocks.f_50091_.m_49966_(), 3); // CRAFTING_TABLE
        level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 0.2F, 0.8F + random.m_188501_() * 0.2F);
    }

    /**
     * Uses the same horizontal facing as spawnFurnace.
     */
    private static void spawnChest(ServerLevel level, BlockPos pos) {
        Direction facing = Direction.Plane.HORIZONTAL.m_235690_(random);
        level.m_7731_(pos, Blocks.f_50087_.m_49966_()
            .m_61124_(BlockStateProperties.f_61374_, facing), 3);
            
        // Add some random items
        if (level.m_7702_(pos) instanceof ChestBlockEntity chest) {
            if (random.m_188499_()) { // 50% chance to add items
                // Makes 1-3 rolls, each into a random slot from 0 to 26. A slot hit twice keeps
                // only the later stack, so fewer stacks than rolls may remain.
                int items = 1 + random.m_188503_(3); // 1-3 items
                for (int i = 0; i < items; i++) {
                    int slot = random.m_188503_(27);
                    // Six equally likely items: cases 0 and 2 give 1-4, case 1 gives 1-2, and
                    // cases 3-5 give a single item.
                    switch(random.m_188503_(6)) {
                        case 0 -> chest.m_6836_(slot, new ItemStack(Items.f_42000_, 1 + random.m_188503_(4)));
                        case 1 -> chest.m_6836_(slot, new ItemStack(Items.f_42406_, 1 + random.m_188503_(2)));
                        case 2 -> chest.m_6836_(slot, new ItemStack(Items.f_42398_, 1 + random.m_188503_(4)));
                        case 3 -> chest.m_6836_(slot, new ItemStack(Items.f_42422_));
                        case 4 -> chest.m_6836_(slot, new ItemStack(Items.f_42463_));
                        case 5 -> chest.m_6836_(slot, new ItemStack(Items.f_42425_));
                    }
                }
            }
        }
        // The sound plays whether or not any items were added.
        level.m_5594_(null, pos, SoundEvents.f_11747_, SoundSource.BLOCKS, 0.2F, 0.8F + random.m_188501_() * 0.2F);
    }
}
