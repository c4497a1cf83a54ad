package com.example.examplemod;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * The Stalker - grows bolder with age and may attack the player who spots it
 */
public class StalkerEntity extends Monster {
    private int attackTicks = 0; // ticks left in the current attack
    private boolean spotted = false; // a player is looking at it

    public StalkerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.m_21051_(Attributes.f_22279_).m_22100_(Config.STALKER_MOVEMENT_SPEED.get());
        this.m_21051_(Attributes.f_22281_).m_22100_(Config.STALKER_ATTACK_DAMAGE.get());
    }

    public static boolean getDebugMode() {
        return Config.DEBUG_MODE.get();
    }

    // 0 when it appears, 1.0 at full aggression
    public float getAggressionLevel() {
        return Math.min(1.0F, (float) this.f_19797_ / Config.TIME_UNTIL_FULL_AGGRESSION.get());
    }

    @Override
    protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, false));
    }

    @Override
    protected void m_8024_() {
        super.m_8024_();

        // Attack over: drop the target and slow down
        if (attackTicks > 0 && --attackTicks == 0) {
            this.m_6710_(null);
            this.m_21051_(Attributes.f_22279_).m_22100_(Config.STALKER_MOVEMENT_SPEED.get());
        }

        Player player = this.m_9236_().m_45930_(this, 32.0D);
        boolean seen = player != null && isLookedAtBy(player);

        // Roll once for each new sighting
        if (seen && !spotted && attackTicks == 0) {
            double baseChance = Config.STALKER_BASE_ATTACK_CHANCE.get();
            double chance = baseChance + (Config.STALKER_MAX_ATTACK_CHANCE.get() - baseChance) * getAggressionLevel();
            if (this.f_19796_.m_188500_() < chance) {
                int minTime = Config.STALKER_MIN_ATTACK_TIME.get();
                attackTicks = minTime + this.f_19796_.m_188503_(Math.max(1, Config.STALKER_MAX_ATTACK_TIME.get() - minTime + 1));
                this.m_6710_(player);
                this.m_21051_(Attributes.f_22279_).m_22100_(Config.STALKER_ATTACK_SPEED.get());
            }
        }
        spotted = seen;
    }

    // The player's view direction points at the Stalker
    private boolean isLookedAtBy(Player player) {
        Vec3 toStalker = this.m_146892_().m_82546_(player.m_146892_());
        double distance = toStalker.m_82553_();
        return player.m_20252_(1.0F).m_82541_().m_82526_(toStalker.m_82541_()) > 1.0D - 0.025D / distance;
    }
}
