// Stand-in of Minecraft (stubs/): a level on the server.
package net.minecraft.server.level;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    public ServerLevel(MinecraftServer server, ResourceKey<Level> key) {
        super(false);
        server.levels.put(key, this);
    }

    public void m_8615_(long time) {
        dayTime = time;
        // Unlike Minecraft, this also prints the new time.
        out.accept("day time set to " + time);
    }
}
