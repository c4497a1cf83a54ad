/*
 * Lays out one labelled text box for each setting that a subclass adds in addSettings, plus a Done
 * button that returns to the parent screen. init clears the label list before calling addSettings,
 * so each label's index also fixes its row's height. render draws the title band, the subtitle and
 * those labels, then the widgets on top. A typed value goes straight into the Forge config value
 * once it parses and passes the spec's check; there is no save or cancel step.
 */
package com.example.examplemod.config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import com.example.examplemod.Config;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Number Config Screen - what the screens that edit numeric settings share
 */
public abstract class NumberConfigScreen extends Screen {
    private final Screen parent;
    private final String subtitle;
    /**
     * Labels are kept in row order, and index i belongs to the box at y START_Y + i * ROW_HEIGHT.
     */
    private final List<Component> labels = new ArrayList<>();
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    private static final int ROW_HEIGHT = 22;
    private static final int START_Y = 40;

    protected NumberConfigScreen(Component title, Screen parent, String subtitle) {
        super(title);
        this.parent = parent;
        this.subtitle = subtitle;
    }

    // Adds a box for each setting of the screen
    protected abstract void addSettings();

    @Override
    protected void m_7856_() {
        // Without a client there is no font to build boxes with, so init does nothing.
        if (this.f_96541_ == null) {
            return;
        }

        super.m_7856_();
        // Cleared first because init can run again, for example on resize; old labels left in the
        // list would push new rows further down.
        labels.clear();
        addSettings();

        // Done button
        this.m_142416_(Button.m_253074_(Component.m_237113_("Done"), button -> {
            if (this.f_96541_ != null) {
                this.f_96541_.m_91152_(parent);
            }
        })
                .m_252794_(this.f_96543_ / 2 - 100, this.f_96544_ - 40)
                .m_253046_(BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_());
    }

    // A box with the setting's value: a number typed within the setting's range sets it at once
    protected <T> void addSetting(String label, ForgeConfigSpec.ConfigValue<T> value, Function<String, T> parse) {
        // The box is 90 wide, right of centre. Its row index is the label count before this call,
        // so the first box sits at y 40 and the second at 62.
        EditBox box = new EditBox(this.f_96547_, this.f_96543_ / 2 + 10, START_Y + labels.size() * ROW_HEIGHT,
                90, BUTTON_HEIGHT, Component.m_237113_(label));
        // The value is filled in before the responder is set, so showing the current value does
        // not write it back.
        box.m_94144_(String.valueOf(value.get()));
        box.m_94151_(text -> {
            try {
                T number = parse.apply(text.trim());
                // The spec is found by the value's path. A number that fails its test, such as one
                // outside the defined range, is dropped while the box keeps showing it.
                ForgeConfigSpec.ValueSpec spec = Config.SPEC.get(value.getPath());
                if (spec.test(number)) {
                    value.set(number);
                }
            } catch (NumberFormatException e) {
                // Not a number: the setting stays as it was
            }
        });
        this.m_142416_(box);
        // Added only after the box, so that labels.size() at the top of this method stayed equal
        // to this row's index.
        labels.add(box.m_6035_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        this.m_280273_(guiGraphics);

        // Title
        guiGraphics.m_280509_(0, 0, this.f_96543_, 35, 0x88000000);
        // White title at y 10, over the translucent black band, 35 pixels high, filled just above.
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);

        // Subtitle
        guiGraphics.m_280653_(this.f_96547_, Component.m_237113_(subtitle), this.f_96543_ / 2, 22, 0x999999);

        // Labels
        for (int i = 0; i < labels.size(); i++) {
            // Each label is drawn 6 pixels below its box's top edge, at width/2 - 100, to line up
            // with the text inside the box.
            guiGraphics.m_280430_(this.f_96547_, labels.get(i), this.f_96543_ / 2 - 100, START_Y + i * ROW_HEIGHT + 6, 0xFFFFFF);
        }

        // Called last so that the boxes and the button are drawn over the band and labels.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_6913_() {
        return true;
    }
}
