// Stand-in of Minecraft (stubs/): a mob with goals and a target; its server tick runs its AI step.
package net.minecraft.world.entity;

import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.level.Level;

public class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    private LivingEntity target;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        if (!level.f_46443_) {
            m_8099_();
        }
    }

    protected void m_8099_() {}

    protected void m_8024_() {}

    public void m_6710_(LivingEntity target) { this.target = target; }

    public LivingEntity m_5448_() { return target; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (!m_9236_().f_46443_) {
            m_8024_();
        }
    }
}
