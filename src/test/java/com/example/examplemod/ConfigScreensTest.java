/*
 * Drives the mod's config screens as a player would. The factory registered with ModLoadingContext
 * builds the main screen, tests find widgets on the current screen by the start of their label,
 * press them or type into them, and then read Config to see the effect. Two buttons are matched by
 * their translation keys, since that is the text their labels give in this world.
 */
package com.example.examplemod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import com.example.examplemod.config.ErrorConfigScreen;
import com.example.examplemod.config.FeatureToggleScreen;
import com.example.examplemod.config.HorrorEventsConfigScreen;
import com.example.examplemod.config.StalkerConfigScreen;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigScreensTest extends HostTest {
    private Screen main;

    // Opened as the mods list opens it
    @BeforeEach
    void openMainScreen() {
        // The same lookup the mods list does: fetch the registered factory and apply it with no
        // parent screen.
        var factory = (ConfigScreenHandler.ConfigScreenFactory) ModLoadingContext.get().extensions
                .get(ConfigScreenHandler.ConfigScreenFactory.class).get();
        main = factory.screenFunction().apply(host.minecraft, null);
        // m_91152_ makes main the current screen and sets it up, which adds its widgets; widget()
        // searches f_91080_, so every test depends on this step.
        host.minecraft.m_91152_(main);
    }

    private AbstractWidget widget(String label) {
        // Finds the first widget whose label starts with the given text, so labels that go on past
        // that text still match; orElseThrow fails the test when none does.
        return host.minecraft.f_91080_.m_6702_().stream()
                .filter(widget -> widget.m_6035_().getString().startsWith(label)).findFirst().orElseThrow();
    }

    /**
     * The cast fails if the label belongs to a box rather than a button.
     */
    private void press(String label) {
        ((AbstractButton) widget(label)).m_5691_();
    }

    @Test
    void eachButtonOpensItsScreenAndDoneComesBack() {
        // Map.of has no fixed order, so each entry must work from the main screen whichever ran
        // before, and Done must return the very same main instance.
        Map.of("Feature Toggles", FeatureToggleScreen.class, "Error Messages", ErrorConfigScreen.class,
                "lurkingdepths.config.stalker", StalkerConfigScreen.class,
                "lurkingdepths.config.horror_events", HorrorEventsConfigScreen.class).forEach((label, type) -> {
            press(label);
            assertInstanceOf(type, host.minecraft.f_91080_);
            press("Done");
            assertSame(main, host.minecraft.f_91080_);
        });
    }

    @Test
    void togglesAndResetChangeConfig() {
        // Debug Mode starts off after newWorld, so one press turns it on.
        press("Debug Mode");
        assertTrue(Config.DEBUG_MODE.get());
        press("Feature Toggles");
        press("Ambient Sounds");
        press("Corrupted Music");
        assertFalse(Config.ENABLE_AMBIENT_SOUNDS.get());
        assertFalse(Config.ENABLE_CORRUPTED_MUSIC.get());
        // Both settings start on, so two presses turned them off and Reset must turn both back on.
        press("Reset to Default");
        assertTrue(Config.ENABLE_AMBIENT_SOUNDS.get());
        assertTrue(Config.ENABLE_CORRUPTED_MUSIC.get());
    }

    @Test
    void numberTypedInABoxSetsItsSettingOnlyWithinRange() {
        press("lurkingdepths.config.stalker");
        EditBox chance = (EditBox) widget("Base Attack Chance");
        // The box first shows the setting's default.
        assertEquals("0.3", chance.m_94155_());
        chance.m_94144_("0.5");
        assertEquals(0.5, Config.STALKER_BASE_ATTACK_CHANCE.get());
        EditBox time = (EditBox) widget("Min Attack Time");
        time.m_94144_("100");
        assertEquals(100, Config.STALKER_MIN_ATTACK_TIME.get());

        for (String rejected : List.of("", "abc", "1.5")) {
            // Empty, non-numeric and out-of-range text must each leave the chance as it was.
            chance.m_94144_(rejected);
        }
        // 10 must be refused for the minimum attack time, which stays at the 100 typed earlier.
        time.m_94144_("10");
        assertEquals(0.5, Config.STALKER_BASE_ATTACK_CHANCE.get());
        assertEquals(100, Config.STALKER_MIN_ATTACK_TIME.get());
    }
}
