// Stand-in of Minecraft (stubs/): a player, keeping the chat messages sent to it.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public final List<String> messages = new ArrayList<>();

    public Player(Level level) { super(EntityType.f_20532_, level); }

    public SoundSource m_5720_() { return SoundSource.PLAYERS; }

    public void m_213846_(Component message) {
        messages.add(message.getString());
        Level.out.accept("chat: " + message.getString());
    }
}
