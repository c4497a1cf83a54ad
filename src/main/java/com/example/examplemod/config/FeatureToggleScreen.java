/*
 * Builds a screen of on/off cycle buttons for five features. Each button reads its starting state
 * from one Config boolean entry and writes back to that entry on every click. A reset button sets
 * all five entries to true and rebuilds the widgets, and a Done button switches the client back to
 * the parent screen. The create factory must be used, because it stores the Minecraft instance in
 * f_96541_ and m_7856_ adds no widgets while that field is null. Drawing paints a dark translucent
 * band with a title and subtitle, then draws the widgets through the superclass call.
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
 * Feature Toggle Screen - allows individual control of each mod feature
 */
public class FeatureToggleScreen extends Screen {
    /**
     * Screen that the Done handler hands back to f_96541_; it is stored unchanged from the
     * constructor.
     */
    private final Screen parent;
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    private static final int PADDING = 10;

    /**
     * Sets only the title text and the parent; f_96541_ is assigned afterwards by create.
     */
    protected FeatureToggleScreen(Screen parent) {
        super(Component.m_237113_("Feature Toggles"));
        this.parent = parent;
    }

    /**
     * Assigns the Minecraft instance before the screen is shown, so the null guard in m_7856_
     * passes and the button handlers can switch screens.
     */
    public static FeatureToggleScreen create(Screen parent, Minecraft minecraft) {
        FeatureToggleScreen screen = new FeatureToggleScreen(parent);
        screen.f_96541_ = minecraft;
        return screen;
    }

    @Override
    protected void m_7856_() {
        // Without a Minecraft instance, neither the superclass method nor any widget setup runs.
        if (this.f_96541_ == null) {
            return;
        }

        super.m_7856_();
        // Example: f_96543_ of 400 gives centerX 200, and each button at centerX - 100 spans 100
        // to 300, since 100 is half of BUTTON_WIDTH.
        int centerX = this.f_96543_ / 2;
        // Example: f_96544_ of 240 gives 240 / 4 + 8 = 68; each row then advances by BUTTON_HEIGHT
        // + PADDING = 30, so the toggles sit at 68, 98, 128, 158 and 188, and Reset sits at 218.
        int startY = this.f_96544_ / 4 + 8;
        int currentY = startY;

        // Toggle: Ambient Sounds
        this.m_142416_(CycleButton.m_168894_(value -> Component.m_237113_(value ? "ON" : "OFF"))
                .m_168961_(true, false)
                .m_168948_(Config.ENABLE_AMBIENT_SOUNDS.get())
                .m_168936_(centerX - 100, currentY, BUTTON_WIDTH, BUTTON_HEIGHT,
                        Component.m_237113_("Ambient Sounds"),
                        (button, value) -> Config.ENABLE_AMBIENT_SOUNDS.set(value)));
        // The handler writes to the Config entry at the moment of the click; Done does not apply
        // anything further.
        currentY += BUTTON_HEIGHT + PADDING;

        // Toggle: Horror Structures
        this.m_142416_(CycleButton.m_168894_(value -> Component.m_237113_(value ? "ON" : "OFF"))
                .m_168961_(true, false)
                .m_168948_(Config.ENABLE_HORROR_STRUCTURES.get())
                .m_168936_(centerX - 100, currentY, BUTTON_WIDTH, BUTTON_HEIGHT,
                        Component.m_237113_("Horror Structures"),
                        (button, value) -> Config.ENABLE_HORROR_STRUCTURES.set(value)));
        currentY += BUTTON_HEIGHT + PADDING;

        // Toggle: Light Flickering
        this.m_142416_(CycleButton.m_168894_(value -> Component.m_237113_(value ? "ON" : "OFF"))
                .m_168961_(true, false)
                .m_168948_(Config.ENABLE_LIGHT_FLICKER.get())
                .m_168936_(centerX - 100, currentY, BUTTON_WIDTH, BUTTON_HEIGHT,
                        Component.m_237113_("Light Flicker Effects"),
                        (button, value) -> Config.ENABLE_LIGHT_FLICKER.set(value)));
        currentY += BUTTON_HEIGHT + PADDING;

        // Toggle: Time Manipulation
        this.m_142416_(CycleButton.m_168894_(value -> Component.m_237113_(value ? "ON" : "OFF"))
                .m_168961_(true, false)
                .m_168948_(Config.ENABLE_TIME_MANIPULATION.get())
                .m_168936_(centerX - 100, currentY, BUTTON_WIDTH, BUTTON_HEIGHT,
                        Component.m_237113_("Time Manipulation"),
                        (button, value) -> Config.ENABLE_TIME_MANIPULATION.set(value)));
        currentY += BUTTON_HEIGHT + PADDING;

        // Toggle: Corrupted Music
        this.m_142416_(CycleButton.m_168894_(value -> Component.m_237113_(value ? "ON" : "OFF"))
                .m_168961_(true, false)
                .m_168948_(Config.ENABLE_CORRUPTED_MUSIC.get())
                .m_168936_(centerX - 100, currentY, BUTTON_WIDTH, BUTTON_HEIGHT,
                        Component.m_237113_("Corrupted Music"),
                        (button, value) -> Config.ENABLE_CORRUPTED_MUSIC.set(value)));
        currentY += BUTTON_HEIGHT + PADDING;

        // Reset to defaults button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Reset to Default"), button -> {
            // Reset to default values
            Config.ENABLE_AMBIENT_SOUNDS.set(true);
            Config.ENABLE_HORROR_STRUCTURES.set(true);
            Config.ENABLE_LIGHT_FLICKER.set(true);
            Config.ENABLE_TIME_MANIPULATION.set(true);
            Config.ENABLE_CORRUPTED_MUSIC.set(true);

            // Reload screen
            this.m_169413_();
            // Calling m_7856_ again rebuilds the buttons so each toggle shows the just-written
            // true value, because a toggle's displayed value is read from Config only when the
            // toggle is built.
            this.m_7856_();
        })
                .m_252794_(centerX - 100, currentY)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
        currentY += BUTTON_HEIGHT + PADDING;

        // Done button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> {
            // The null check is repeated because this handler runs later, on click, and not during
            // setup.
            if (this.f_96541_ != null) {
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
        // The band spans the full width and is 35 units tall, with 0x88 alpha; the title at y 10
        // and the subtitle at y 22 both fall inside it, centred on f_96543_ / 2.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);

        // Subtitle
        guiGraphics.m_280653_(this.f_96547_,
                Component.m_237113_("Toggle individual features"),
                this.f_96543_ / 2, 22, 0x999999);

        // Called last so the widgets are drawn over the band and the text.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_6913_() {
        return true;
    }
}
