// Stand-in of Minecraft (stubs/): a level keeping blocks, block entities, entities and time, and recording what is
// played, set and added there; `out` is where each record is told as it happens.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class Level implements BlockGetter {
    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("minecraft", "overworld"));
    public static Consumer<String> out = line -> {};

    public final boolean f_46443_;
    public long gameTime, dayTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    // What happened here
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<BlockPos> changed = new ArrayList<>();
    public final List<Entity> added = new ArrayList<>();

    protected Level(boolean clientSide) { f_46443_ = clientSide; }

    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Ignores the flags and always returns true; Minecraft's returns false outside the build
     * height or when the state is unchanged.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        blocks.put(pos, state);
        Block block = state.m_60734_();
        blockEntities.remove(pos);
        if (block.entity != null) {
            blockEntities.put(pos, block.entity.get());
        }
        changed.add(pos);
        out.accept("block " + state + " set at " + pos);
        return true;
    }

    /**
     * Always leaves air here; Minecraft's leaves the position's fluid, so a waterlogged block
     * becomes water.
     */
    public boolean m_7471_(BlockPos pos, boolean moving) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
        out.accept(String.format("sound %s (%s) at %.1f %.1f %.1f", sound, source, x, y, z));
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        added.add(entity);
        out.accept("entity " + entity + " added");
        return true;
    }

    public long m_46467_() { return gameTime; }
    public long m_46468_() { return dayTime; }

    // No block that stops motion stands above the position
    public boolean m_45527_(BlockPos pos) {
        return blocks.entrySet().stream().noneMatch(e -> e.getKey().m_123341_() == pos.m_123341_()
                && e.getKey().m_123343_() == pos.m_123343_() && e.getKey().m_123342_() > pos.m_123342_()
                && (e.getValue().m_60734_().solid || e.getValue().m_60713_(Blocks.f_49990_)));
    }

    // Full daylight under the sky, else the light of the nearest sources, less one a block
    public int m_46803_(BlockPos pos) {
        // Sky light here is full at any time of day and light passes through solid blocks; in
        // Minecraft night darkens the sky and opaque blocks stop light.
        int light = m_45527_(pos) ? 15 : 0;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            int distance = Math.abs(p.m_123341_() - pos.m_123341_()) + Math.abs(p.m_123342_() - pos.m_123342_())
                    + Math.abs(p.m_123343_() - pos.m_123343_());
            light = Math.max(light, e.getValue().m_60734_().light - distance);
        }
        return light;
    }

    /**
     * Only water counts here; Minecraft's counts any fluid, lava too.
     */
    public boolean m_46855_(AABB box) { return anyBlock(box, state -> state.m_60713_(Blocks.f_49990_)); }

    /**
     * Tests whole solid blocks only; Minecraft's uses collision shapes.
     */
    public boolean m_45772_(AABB box) { return !anyBlock(box, state -> state.m_60734_().solid); }

    private boolean anyBlock(AABB box, Predicate<BlockState> test) {
        for (int x = (int) Math.floor(box.f_82288_()); x < Math.ceil(box.f_82291_()); x++)
            for (int y = (int) Math.floor(box.f_82289_()); y < Math.ceil(box.f_82292_()); y++)
                for (int z = (int) Math.floor(box.f_82290_()); z < Math.ceil(box.f_82293_()); z++)
                    if (test.test(m_8055_(new BlockPos(x, y, z)))) return true;
        return false;
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && e.m_20191_().m_82381_(box)).map(type::cast).toList();
    }

    public Player m_45930_(Entity from, double distance) {
        Player nearest = null;
        // A negative distance finds no player here; Minecraft's treats it as no limit.
        double best = distance * distance;
        for (Player player : m_45976_(Player.class, from.m_20191_().m_82400_(distance))) {
            double dx = player.m_20185_() - from.m_20185_(), dy = player.m_20186_() - from.m_20186_(), dz = player.m_20189_() - from.m_20189_();
            double squared = dx * dx + dy * dy + dz * dz;
            if (squared < best) {
                best = squared;
                nearest = player;
            }
        }
        return nearest;
    }
}
