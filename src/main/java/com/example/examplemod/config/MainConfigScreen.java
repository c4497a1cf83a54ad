/*
 * Builds the top-level settings screen. It has a cycle button that reads and writes
 * Config.DEBUG_MODE, four buttons that each open a sub-screen through that screen's create
 * factory, and a Done button that returns to the parent. Each sub-screen receives this screen as
 * its parent along with the same Minecraft instance, so FeatureToggleScreen's Done button comes
 * back here. As with the toggle screen, widgets are built only after create has stored the
 * Minecraft instance in f_96541_.
 */
package com.example.examplemod.config;

import com.example.examplemod.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Main Config Screen - entry point for all Lurking Depths settings
 */
public class MainConfigScreen extends Screen {
    private final Screen parent;
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    private static final int PADDING = 10;

    protected MainConfigScreen(Screen parent) {
        // The title comes from a translation key, so the text shown depends on the loaded language
        // entries.
        super(Component.m_237115_("lurkingdepths.config.title"));
        this.parent = parent;
    }

    /**
     * Sets f_96541_ directly so that m_7856_ builds widgets and the navigation handlers have a
     * Minecraft instance to call.
     */
    public static MainConfigScreen create(Screen parent, Minecraft minecraft) {
        MainConfigScreen screen = new MainConfigScreen(parent);
        screen.f_96541_ = minecraft;
        return screen;
    }

    @Override
    protected void m_7856_() {
        // No Minecraft instance means no widgets are built and the superclass method is skipped.
        if (this.f_96541_ == null) {
            return;
        }

        super.m_7856_();
        int centerX = this.f_96543_ / 2;
        // Example: f_96544_ of 240 gives startY 68; rows advance by 30, placing Debug at 68,
        // Feature Toggles at 98, Error Messages at 128, Stalker at 158 and Horror Events at 188.
        int startY = this.f_96544_ / 4 + 8;
        int currentY = startY;

        // Debug Mode Toggle
        this.m_142416_(CycleButton.m_168894_(value -> Component.m_237113_(value ? "ON" : "OFF"))
                .m_168961_(true, false)
                .m_168948_(Config.DEBUG_MODE.get())
                .m_168936_(centerX - 100, currentY, BUTTON_WIDTH, BUTTON_HEIGHT,
                        Component.m_237113_("Debug Mode"),
                        (button, value) -> {
                            // Written on every click, so the setting changes immediately, with no
                            // separate confirm step.
                            Config.DEBUG_MODE.set(value);
                        }));
        currentY += BUTTON_HEIGHT + PADDING;

        // Feature Toggles Button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Feature Toggles"), button -> {
            if (this.f_96541_ != null) {
                // Passes this rather than parent, so the sub-screen's Done button returns here
                // instead of skipping past this screen.
                this.f_96541_.m_91152_(FeatureToggleScreen.create(this, this.f_96541_));
            }
        })
                .m_252794_(centerX - 100, currentY)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
        currentY += BUTTON_HEIGHT + PADDING;

        // Error Messages Button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Error Messages"), button -> {
            if (this.f_96541_ != null) {
                this.f_96541_.m_91152_(ErrorConfigScreen.create(this, this.f_96541_));
            }
        })
                .m_252794_(centerX - 100, currentY)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
        currentY += BUTTON_HEIGHT + PADDING;

        // The Stalker Settings Button
        this.m_142416_(Button.m_253074_(Component.m_237115_("lurkingdepths.config.stalker"), button -> {
            if (this.f_96541_ != null) {
                // The Stalker and Horror Events labels use translation keys, while the other
                // button labels are literal text.
                this.f_96541_.m_91152_(StalkerConfigScreen.create(this, this.f_96541_));
            }
        })
                .m_252794_(centerX - 100, currentY)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
        currentY += BUTTON_HEIGHT + PADDING;

        // Horror Events Settings Button
        this.m_142416_(Button.m_253074_(Component.m_237115_("lurkingdepths.config.horror_events"), button -> {
            if (this.f_96541_ != null) {
                this.f_96541_.m_91152_(HorrorEventsConfigScreen.create(this, this.f_96541_));
            }
        })
                .m_252794_(centerX - 100, currentY)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
        currentY += BUTTON_HEIGHT + PADDING;

        // Done button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> {
            if (this.f_96541_ != null) {
                // Returns to the screen given to create.
                this.f_96541_.m_91152_(parent);
            }
        })
                .m_252794_(centerX - 100, this.f_96544_ - 40)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);

        // Title
        guiGraphics.m_280509_(0, 0, this.f_96543_, 35, 0x88000000);
        // The title is drawn centred at y 10 inside the 35-unit translucent band, with the grey
        // subtitle below it at y 22.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);

        // Subtitle/description
        guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("Configure mod settings"), this.f_96543_ / 2, 22, 0x999999);

        // Runs after the band and text so the buttons are drawn on top of them.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_6913_() {
        return true;
    }
}
