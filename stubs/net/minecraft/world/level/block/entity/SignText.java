// Stand-in of Minecraft (stubs/): the four lines of a sign's side.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;

public class SignText {
    public final Component[] messages = new Component[4];

    public SignText m_276913_(int line, Component text) {
        messages[line] = text;
        return this;
    }
}
