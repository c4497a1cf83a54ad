// Stand-in of Minecraft (stubs/): a block position.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos m_7918_(int dx, int dy, int dz) {
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    public BlockPos m_7949_() { return this; }

    public BlockPos m_7494_() { return m_6630_(1); }
    public BlockPos m_6630_(int n) { return m_7918_(0, n, 0); }
    public BlockPos m_7495_() { return m_6630_(-1); }
    public BlockPos m_122029_() { return m_121945_(Direction.EAST); }
    public BlockPos m_122024_() { return m_121945_(Direction.WEST); }
    public BlockPos m_122012_() { return m_121945_(Direction.NORTH); }
    public BlockPos m_122019_() { return m_121945_(Direction.SOUTH); }
    public BlockPos m_121945_(Direction d) { return m_7918_(d.x, d.y, d.z); }

    // Every position in the box between a and b
    public static Iterable<BlockPos> m_121940_(BlockPos a, BlockPos b) {
        // Counts up from a to b, so if any coordinate of a is larger, no positions come back;
        // Minecraft first orders each axis.
        List<BlockPos> all = new ArrayList<>();
        for (int x = a.m_123341_(); x <= b.m_123341_(); x++)
            for (int y = a.m_123342_(); y <= b.m_123342_(); y++)
                for (int z = a.m_123343_(); z <= b.m_123343_(); z++)
                    all.add(new BlockPos(x, y, z));
        return all;
    }
}
