// Stand-in of Minecraft (stubs/): where a screen draws (nothing is drawn).
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void m_280509_(int x1, int y1, int x2, int y2, int color) {}
    public void m_280653_(Font font, Component text, int x, int y, int color) {}
    public int m_280430_(Font font, Component text, int x, int y, int color) { return 0; }
}
