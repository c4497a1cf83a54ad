// Stand-in of Minecraft (stubs/): an entity with a position, a facing and a box from its type.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private double x, y, z;
    private float yRot, xRot;
    public int f_19797_;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public float m_146908_() { return yRot; }
    public void m_146922_(float yRot) { this.yRot = yRot; }
    public void m_146926_(float xRot) { this.xRot = xRot; }
    public AABB m_20191_() { return type.m_20585_(x, y, z); }

    public BlockPos m_20183_() {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 m_146892_() { return new Vec3(x, y + type.height * 0.85, z); }

    // Where the entity looks, from its yaw and pitch
    public Vec3 m_20252_(float partialTicks) {
        // partialTicks is ignored here, whereas Minecraft blends with the previous rotation when
        // it is below 1.
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /**
     * Only counts the tick, whereas Minecraft's entity tick also runs its base ticking.
     */
    public void m_8119_() { f_19797_++; }

    @Override
    public String toString() { return type + " at " + m_20183_(); }
}
