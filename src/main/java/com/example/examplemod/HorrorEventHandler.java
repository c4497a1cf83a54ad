/*
 * Drives random scare events from Forge tick events. On each player tick's END phase, the handler
 * passes a shared cooldown gate and then may play cave ambience, spawn a creeper behind the
 * player, or play corrupted music; each of these stamps lastEventTime. Corrupted music also sets
 * lastMusicPos, which arms the server tick handler to count 200 ticks and then move the time to
 * night. All state is static, so it is shared across every player. A debug flag set through
 * setDebugMode skips the cooldown and forces events on fixed tick intervals.
 */
package com.example.examplemod;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "lurkingdepths")
public class HorrorEventHandler {
    private static final Random random = new Random();
    /**
     * Incremented for every qualifying player tick across all players together, so with two
     * players the debug intervals come twice as fast.
     */
    private static int tickCounter = 0;
    /**
     * These are one-in-N odds per player tick: nextInt(4000) == 0 fires about once per 200 seconds
     * of a single player's ticks.
     */
    private static final int AMBIENT_SOUND_CHANCE = 4000;
    private static final int CREEPER_SPAWN_CHANCE = 8000;
    /**
     * Separate from Config.DEBUG_MODE; only setDebugMode changes it.
     */
    private static boolean debugMode = false;

    private static final int TIME_CHANGE_DELAY = 200; // 10 seconds
    private static final long NIGHT_TIME = 13000;
    /**
     * Used only as an armed flag: a non-null value means the server tick countdown is running.
     */
    private static BlockPos lastMusicPos = null;

    private static int musicTimer = 0;
    private static final int CORRUPTED_MUSIC_BASE_CHANCE = 12000;

    private static final long NIGHT_START = 13000;
    private static final long NIGHT_END = 23000;

    /**
     * Holds the game time of the latest event from any player, so one player's event blocks events
     * for everyone.
     */
    private static long lastEventTime = 0;
    private static final long MIN_EVENT_INTERVAL = 6000; // 5 minutes minimum between events

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Player player = event.player;
        Level level = player.m_9236_();

        if (level.f_46443_) return;
        tickCounter++;

        // For example, an event at time 10000 blocks every roll until 16000. Debug mode skips this
        // gate, so events can fire back to back.
        if (level.m_46467_() - lastEventTime < MIN_EVENT_INTERVAL && !debugMode) return;

        if (Config.ENABLE_AMBIENT_SOUNDS.get() && (random.nextInt(AMBIENT_SOUND_CHANCE) == 0 ||
                (debugMode && tickCounter % 100 == 0))) {
            playRandomAmbientSound(player);
            lastEventTime = level.m_46467_();
        }

        // The roll comes first, but a creeper spawns only when isInCave holds or the time is
        // inside the night window.
        if ((random.nextInt(CREEPER_SPAWN_CHANCE) == 0 ||
                (debugMode && tickCounter % 200 == 0)) &&
                (isInCave(player) || isNightTime(level))) {
            spawnCreeper(player);
            lastEventTime = level.m_46467_();
        }

        // The three checks are independent, so a single tick can trigger more than one event.
        if (shouldPlayCorruptedMusic(player)) {
            playCorruptedMusic(player);
            lastEventTime = level.m_46467_();
        }
    }

    private static boolean isInCave(Player player) {
        // True only when m_20186_() is below 60 and the level's m_45527_ check on the player's
        // position is false.
        return player.m_20186_() < 60 && !player.m_9236_().m_45527_(player.m_20183_());
    }

    private static boolean isNightTime(Level level) {
        // Reduces the time to a 24000-tick day: 37000 gives 13000, which falls inside the
        // inclusive 13000 to 23000 window.
        long time = level.m_46468_() % 24000;
        return time >= NIGHT_TIME && time <= NIGHT_END;
    }

    private static void playRandomAmbientSound(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        level.m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                ExperimentMod.CAVE_AMBIENCE.get(),
                player.m_5720_(),
                0.5F,
                0.8F + random.nextFloat() * 0.4F
        );

        // Occasionally play fake animal sounds nearby
        if (random.nextInt(3) == 0) {
            // The offsets (r - 0.5) times 16 and times 8 place the sound up to 8 blocks away
            // sideways and up to 4 blocks up or down.
            level.m_6263_(
                    null,
                    player.m_20185_() + (random.nextFloat() - 0.5F) * 16,
                    player.m_20186_() + (random.nextFloat() - 0.5F) * 8,
                    player.m_20189_() + (random.nextFloat() - 0.5F) * 16,
                    ExperimentMod.FAKE_ANIMAL_SOUNDS.get(),
                    player.m_5720_(),
                    0.5F,
                    0.8F + random.nextFloat() * 0.4F
            );
        }
    }

    private static void spawnCreeper(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        // With an m_146908_ value of 0, the angle is pi, so sin is 0 and cos is -1; the creeper
        // then lands at the player's x and 5 to 8 blocks toward negative z.
        double angle = Math.toRadians(player.m_146908_() + 180);
        double distance = 5 + random.nextDouble() * 3;

        double x = player.m_20185_() - Math.sin(angle) * distance;
        double z = player.m_20189_() + Math.cos(angle) * distance;

        // If the m_45772_ check fails, nothing spawns and there is no retry, but the caller still
        // stamps lastEventTime.
        if (level.m_45772_(EntityType.f_20558_.m_20585_(x, player.m_20186_(), z))) {
            Creeper creeper = EntityType.f_20558_.m_20615_(level);
            if (creeper != null) {
                creeper.m_6034_(x, player.m_20186_(), z);
                creeper.m_6710_(player);
                level.m_7967_(creeper);
            }
        }
    }

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }

    /**
     * Both trigger methods bypass the config toggles, the cooldown and lastEventTime.
     */
    public static void triggerAmbientSound(Player player) {
        playRandomAmbientSound(player);
    }

    public static void triggerCreeperSpawn(Player player) {
        spawnCreeper(player);
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // While the toggle is off, an armed lastMusicPos stays set and the countdown pauses.
        if (!Config.ENABLE_TIME_MANIPULATION.get()) return;

        if (event.phase != TickEvent.Phase.END || lastMusicPos == null) return;

        musicTimer++;
        if (musicTimer >= TIME_CHANGE_DELAY) {
            ServerLevel level = event.getServer().m_129880_(Level.f_46428_);
            // A null level leaves the flag set and the timer running, so the check repeats every
            // tick.
            if (level != null) {
                long currentTime = level.m_46468_() % 24000L;
                // The time is forced to NIGHT_TIME only when it is outside the night window;
                // either way, the flag and the timer are cleared.
                if (currentTime < NIGHT_TIME || currentTime > NIGHT_END) {
                    level.m_8615_(NIGHT_TIME);
                }
                lastMusicPos = null;
                musicTimer = 0;
            }
        }
    }
    private static boolean shouldPlayCorruptedMusic(Player player) {
        if (!Config.ENABLE_CORRUPTED_MUSIC.get()) return false;

        if (!(player.m_9236_() instanceof ServerLevel level)) return false;

        // Example: starting from 1 in 12000, night halves it to 6000, and a cave halves it again
        // to 3000.
        int chance = CORRUPTED_MUSIC_BASE_CHANCE;

        long timeOfDay = level.m_46468_() % 24000;
        if (timeOfDay >= NIGHT_START && timeOfDay <= NIGHT_END) {
            chance /= 2; //2x chance at night
        }

        if (isInCave(player)) {
            chance /= 2; // 2x chance in caves
        }

        List<StalkerEntity> nearbyStalkers = level.m_45976_(
                StalkerEntity.class,
                player.m_20191_().m_82400_(32)
        );

        if (!nearbyStalkers.isEmpty()) {
            float maxAggression = nearbyStalkers.stream()
                    .map(StalkerEntity::getAggressionLevel)
                    .max(Float::compare)
                    .orElse(0.0f);
            // The compound assignment truncates to int, so 3000 with a highest stalker aggression
            // of 1.0 becomes 1500. With no stalkers nearby, the chance is unchanged.
            chance *= (1.0f - maxAggression * 0.5f);
        }

        return random.nextInt(chance) == 0;
    }

    public static void playCorruptedMusic(Player player) {
        if (!(player.m_9236_() instanceof ServerLevel level)) return;

        level.m_5594_(
                null,
                player.m_20183_(),
                ExperimentMod.CORRUPTED_MUSIC.get(),
                SoundSource.MASTER,
                2.0F,
                0.8F + random.nextFloat() * 0.4F
        );

        // Remember the music so the server tick can shift time to night
        lastMusicPos = player.m_20183_();
        // Resetting the timer restarts the 200-tick countdown, so repeated music keeps postponing
        // the time change.
        musicTimer = 0;
    }
}
