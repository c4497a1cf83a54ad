// Stand-in of Minecraft (stubs/): the client, which shows one screen at a time and draws nothing.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
    public Screen f_91080_;
    public final Font f_91062_ = new Font();

    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, 427, 240);
        }
    }
}
