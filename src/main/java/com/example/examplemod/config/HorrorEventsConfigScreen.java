/*
 * Shows the three per-tick chances as NumberConfigScreen rows, all parsed as doubles. create sets
 * the client field so that init can build the boxes.
 */
package com.example.examplemod.config;

import com.example.examplemod.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Horror Events Config Screen - the chances of horror events per tick
 */
public class HorrorEventsConfigScreen extends NumberConfigScreen {
    protected HorrorEventsConfigScreen(Screen parent) {
        super(Component.m_237115_("lurkingdepths.config.horror_events"), parent, "Chances per tick");
    }

    public static HorrorEventsConfigScreen create(Screen parent, Minecraft minecraft) {
        HorrorEventsConfigScreen screen = new HorrorEventsConfigScreen(parent);
        screen.f_96541_ = minecraft;
        return screen;
    }

    @Override
    protected void addSettings() {
        // Rows stack in call order: this one at y 40, the next at 62 and the last at 84, each 22
        // pixels apart.
        addSetting("Ambient Sound Chance", Config.AMBIENT_SOUND_CHANCE, Double::valueOf);
        addSetting("Structure Spawn Chance", Config.STRUCTURE_SPAWN_CHANCE, Double::valueOf);
        addSetting("Light Flicker Chance", Config.LIGHT_FLICKER_CHANCE, Double::valueOf);
    }
}
