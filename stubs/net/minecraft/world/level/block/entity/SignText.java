// Stand-in of Minecraft (stubs/): the four lines of a sign's side. It never changes: a changed line makes a new text.
package net.minecraft.world.level.block.entity;

import net.minecraft.network.chat.Component;

public class SignText {
    public final Component[] messages;

    /**
     * Lines start null here, not empty as in Minecraft.
     */
    public SignText() { this(new Component[4]); }

    private SignText(Component[] messages) { this.messages = messages; }

    public SignText m_276913_(int line, Component text) {
        Component[] changed = messages.clone();
        changed[line] = text;
        return new SignText(changed);
    }
}
