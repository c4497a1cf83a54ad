/*
 * Declares the mod's common configuration as a ForgeConfigSpec. A static initializer walks one
 * shared builder through five named sections, defining each typed value with a default and an
 * allowed range, then freezes the result into SPEC. Other code reads the public value handles
 * through get(), as the event handler does for the feature toggles. register() hands SPEC to the
 * mod loading context; the static block has already run by then because class loading guarantees
 * it.
 */
package com.example.examplemod;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

public class Config {
    /**
     * Every define call below records into this builder, and the push/pop pairs around the calls
     * decide which section each key lands in.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    /**
     * Assigned once, at the end of the static block, so it holds exactly the values defined before
     * build().
     */
    public static final ForgeConfigSpec SPEC;

    // Debug settings
    public static ForgeConfigSpec.BooleanValue DEBUG_MODE;

    // Feature toggles
    public static ForgeConfigSpec.BooleanValue ENABLE_AMBIENT_SOUNDS;
    public static ForgeConfigSpec.BooleanValue ENABLE_HORROR_STRUCTURES;
    public static ForgeConfigSpec.BooleanValue ENABLE_LIGHT_FLICKER;
    public static ForgeConfigSpec.BooleanValue ENABLE_TIME_MANIPULATION;
    public static ForgeConfigSpec.BooleanValue ENABLE_CORRUPTED_MUSIC;

    // Error message settings
    public static ForgeConfigSpec.DoubleValue ERROR_CHANCE;
    /**
     * Each delay bound is checked only against its own 0 to Integer.MAX_VALUE range; no rule
     * between the minimum and the maximum is defined here.
     */
    public static ForgeConfigSpec.IntValue MIN_ERROR_DELAY;
    public static ForgeConfigSpec.IntValue MAX_ERROR_DELAY;

    // Horror event settings
    public static ForgeConfigSpec.DoubleValue AMBIENT_SOUND_CHANCE;
    public static ForgeConfigSpec.DoubleValue STRUCTURE_SPAWN_CHANCE;
    public static ForgeConfigSpec.DoubleValue LIGHT_FLICKER_CHANCE;

    // Stalker settings
    public static ForgeConfigSpec.DoubleValue STALKER_BASE_ATTACK_CHANCE;
    public static ForgeConfigSpec.DoubleValue STALKER_MAX_ATTACK_CHANCE;
    public static ForgeConfigSpec.IntValue STALKER_MIN_ATTACK_TIME;
    public static ForgeConfigSpec.IntValue STALKER_MAX_ATTACK_TIME;
    public static ForgeConfigSpec.DoubleValue STALKER_MOVEMENT_SPEED;
    public static ForgeConfigSpec.DoubleValue STALKER_ATTACK_SPEED;
    public static ForgeConfigSpec.DoubleValue STALKER_ATTACK_DAMAGE;
    /**
     * Given in ticks. The default 48000 is 40 minutes at 20 ticks per second, and the allowed
     * range runs from 1 minute to 60 minutes.
     */
    public static ForgeConfigSpec.IntValue TIME_UNTIL_FULL_AGGRESSION;

    static {
        // Each push opens a named section and the matching pop closes it. An unbalanced pair would
        // nest every later key inside the wrong section.
        BUILDER.push("Debug Settings");
            DEBUG_MODE = BUILDER
                .comment("Enable debug mode for additional logging and testing features")
                .define("debugMode", false);
        BUILDER.pop();

        BUILDER.push("Feature Toggles");
            ENABLE_AMBIENT_SOUNDS = BUILDER
                .comment("Enable ambient sound effects")
                .define("enableAmbientSounds", true);
            ENABLE_HORROR_STRUCTURES = BUILDER
                .comment("Enable horror structure spawning")
                .define("enableHorrorStructures", true);
            ENABLE_LIGHT_FLICKER = BUILDER
                .comment("Enable light flicker effects")
                .define("enableLightFlicker", true);
            ENABLE_TIME_MANIPULATION = BUILDER
                .comment("Enable time manipulation effects")
                .define("enableTimeManipulation", true);
            ENABLE_CORRUPTED_MUSIC = BUILDER
                .comment("Enable corrupted music effects")
                .define("enableCorruptedMusic", true);
        BUILDER.pop();

        BUILDER.push("Error Message Settings");
            // This is a per-tick probability: the default 0.0002 works out to about one message
            // every 5000 ticks, roughly four minutes.
            ERROR_CHANCE = BUILDER
                .comment("Chance of error message appearing per tick")
                .defineInRange("errorChance", 0.0002, 0.0, 1.0);
            // At 20 ticks per second, the default 6000 is five minutes and the maximum's default
            // of 12000 is ten.
            MIN_ERROR_DELAY = BUILDER
                .comment("Minimum ticks between error messages")
                .defineInRange("minErrorDelay", 6000, 0, Integer.MAX_VALUE);
            MAX_ERROR_DELAY = BUILDER
                .comment("Maximum ticks between error messages")
                .defineInRange("maxErrorDelay", 12000, 0, Integer.MAX_VALUE);
        BUILDER.pop();

        BUILDER.push("Horror Event Settings");
            AMBIENT_SOUND_CHANCE = BUILDER
                .comment("Chance of ambient sound playing per tick")
                .defineInRange("ambientSoundChance", 0.0007, 0.0, 1.0);
            STRUCTURE_SPAWN_CHANCE = BUILDER
                .comment("Chance of horror structure spawning per tick")
                .defineInRange("structureSpawnChance", 0.0005, 0.0, 1.0);
            LIGHT_FLICKER_CHANCE = BUILDER
                .comment("Chance of light flickering per tick")
                .defineInRange("lightFlickerChance", 0.0003, 0.0, 1.0);
        BUILDER.pop();

        BUILDER.push("Stalker Settings");
            STALKER_BASE_ATTACK_CHANCE = BUILDER
                .comment("Base chance for the Stalker to attack when spotted")
                .defineInRange("baseAttackChance", 0.3, 0.0, 1.0);
            STALKER_MAX_ATTACK_CHANCE = BUILDER
                .comment("Maximum chance for the Stalker to attack when spotted")
                .defineInRange("maxAttackChance", 0.7, 0.0, 1.0);
            // Both attack durations are bounded to 20 to 1200 ticks, one second to one minute.
            // Their defaults of 300 and 400 give 15 to 20 seconds.
            STALKER_MIN_ATTACK_TIME = BUILDER
                .comment("Minimum duration of a Stalker attack in ticks (20 ticks = 1 second)")
                .defineInRange("minAttackTime", 300, 20, 1200);
            STALKER_MAX_ATTACK_TIME = BUILDER
                .comment("Maximum duration of a Stalker attack in ticks (20 ticks = 1 second)")
                .defineInRange("maxAttackTime", 400, 20, 1200);
            STALKER_MOVEMENT_SPEED = BUILDER
                .comment("Base movement speed of the Stalker")
                .defineInRange("movementSpeed", 0.7, 0.1, 2.0);
            STALKER_ATTACK_SPEED = BUILDER
                .comment("Movement speed of the Stalker during attacks")
                .defineInRange("attackSpeed", 0.9, 0.1, 2.0);
            STALKER_ATTACK_DAMAGE = BUILDER
                .comment("Base attack damage of the Stalker")
                .defineInRange("attackDamage", 3.0, 1.0, 20.0);
            TIME_UNTIL_FULL_AGGRESSION = BUILDER
                .comment("Time in ticks until Stalker reaches maximum aggression")
                .defineInRange("timeUntilFullAggression", 48000, 1200, 72000);
        BUILDER.pop();

        // build() has to come last so that SPEC includes every value defined above.
        SPEC = BUILDER.build();
    }

    public static void register() {
        // The COMMON type registers one config shared by both sides, rather than a client-only or
        // per-world server config.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, SPEC);
    }
}
