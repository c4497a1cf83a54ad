/*
 * Spawns a stalker in front of the player and checks how its aggression rises with age, how long
 * its attack lasts, and that it rolls for an attack only once per sighting. attackChance sets base
 * and max chance to the same value, so the rolled chance does not depend on aggression.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;

class StalkerEntityTest extends HostTest {
    // Six blocks ahead of the player, who faces south
    private StalkerEntity stalkerAhead() {
        StalkerEntity stalker = ExperimentMod.STALKER.get().m_20615_(level);
        // Straight along the player's line of view and well inside the 32-block search for the
        // nearest player.
        stalker.m_6034_(0.5, 64, 6.5);
        level.m_7967_(stalker);
        return stalker;
    }

    private static void attackChance(double chance) {
        Config.STALKER_BASE_ATTACK_CHANCE.set(chance);
        Config.STALKER_MAX_ATTACK_CHANCE.set(chance);
    }

    @Test
    void aggressionRisesWithAgeAndStopsAtOne() {
        Config.TIME_UNTIL_FULL_AGGRESSION.set(1200);
        StalkerEntity stalker = stalkerAhead();
        assertEquals(0.0F, stalker.getAggressionLevel());
        ticks(600);
        assertEquals(0.5F, stalker.getAggressionLevel(), 1.0E-6);
        ticks(1200);
        // With 1200 ticks to full aggression, 600 ticks give 600 / 1200 = 0.5; after 1800 ticks
        // Math.min caps the level at 1.0.
        assertEquals(1.0F, stalker.getAggressionLevel());
    }

    @Test
    void attacksThePlayerWhoSpotsItForItsAttackTime() {
        attackChance(1.0);
        Config.STALKER_MIN_ATTACK_TIME.set(20);
        Config.STALKER_MAX_ATTACK_TIME.set(20);
        Config.STALKER_MOVEMENT_SPEED.set(0.5);
        StalkerEntity stalker = stalkerAhead();
        host.tick();
        assertSame(player, stalker.m_5448_());
        // On the first tick the player sees it, the roll at chance 1.0 wins, the player becomes
        // the target and speed is set to the attack speed of 0.9.
        assertEquals(0.9, stalker.m_21051_(Attributes.f_22279_).m_22135_());
        ticks(19);
        assertSame(player, stalker.m_5448_());
        host.tick();
        // attackTicks starts at 20; ticks 2 to 20 count it down to 1 while the target holds, and
        // tick 21 brings it to 0, which clears the target and restores the 0.5 speed.
        assertNull(stalker.m_5448_());
        assertEquals(0.5, stalker.m_21051_(Attributes.f_22279_).m_22135_());
    }

    @Test
    void rollsOnceForEachSighting() {
        attackChance(0.0);
        StalkerEntity stalker = stalkerAhead();
        host.tick();
        assertNull(stalker.m_5448_());
        attackChance(1.0);
        host.tick();
        // spotted is still true from the failed roll, so raising the chance to 1.0 has no effect
        // yet.
        assertNull(stalker.m_5448_(), "the same sighting");
        player.m_146922_(180.0F);
        host.tick();
        assertNull(stalker.m_5448_(), "not seen");
        player.m_146922_(0.0F);
        host.tick();
        // Turning to 180 faces away and resets spotted; turning back is a new sighting, and its
        // roll now wins.
        assertSame(player, stalker.m_5448_());
    }
}
