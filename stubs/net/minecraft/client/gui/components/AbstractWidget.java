// Stand-in of Minecraft (stubs/): a widget with its place and message.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class AbstractWidget {
    protected final int x, y, width, height;
    protected Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component m_6035_() { return message; }
}
