// Stand-in of Minecraft (stubs/): a screen with its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    protected Minecraft f_96541_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    protected final Component f_96539_;
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) { f_96539_ = title; }

    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        m_169413_();
        m_7856_();
    }

    protected void m_7856_() {}

    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    protected void m_169413_() { children.clear(); }

    public List<AbstractWidget> m_6702_() { return children; }

    /**
     * Draws no widgets, whereas Minecraft's screen renders each of its renderables here.
     */
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {}

    public void m_280273_(GuiGraphics guiGraphics) {}

    public boolean m_6913_() { return true; }
}
