/*
 * Edits the eight Stalker settings as NumberConfigScreen rows, and each valid entry is written to
 * Config at once. StalkerEntity reads the chances, attack times, attack speed and aggression time
 * again on each sighting. Movement speed is read on spawn and whenever an attack ends, and damage
 * only on spawn.
 */
package com.example.examplemod.config;

import com.example.examplemod.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Stalker Config Screen - how the Stalker moves and attacks
 */
public class StalkerConfigScreen extends NumberConfigScreen {
    protected StalkerConfigScreen(Screen parent) {
        super(Component.m_237115_("lurkingdepths.config.stalker"), parent, "Stalker behaviour");
    }

    public static StalkerConfigScreen create(Screen parent, Minecraft minecraft) {
        StalkerConfigScreen screen = new StalkerConfigScreen(parent);
        screen.f_96541_ = minecraft;
        return screen;
    }

    @Override
    protected void addSettings() {
        addSetting("Base Attack Chance", Config.STALKER_BASE_ATTACK_CHANCE, Double::valueOf);
        addSetting("Max Attack Chance", Config.STALKER_MAX_ATTACK_CHANCE, Double::valueOf);
        addSetting("Min Attack Time", Config.STALKER_MIN_ATTACK_TIME, Integer::valueOf);
        // StalkerEntity draws attack ticks from min to max inclusive. With min 40 and max 100, it
        // adds nextInt(61) to 40; if max is below min, the attack always lasts min ticks.
        addSetting("Max Attack Time", Config.STALKER_MAX_ATTACK_TIME, Integer::valueOf);
        addSetting("Movement Speed", Config.STALKER_MOVEMENT_SPEED, Double::valueOf);
        addSetting("Attack Speed", Config.STALKER_ATTACK_SPEED, Double::valueOf);
        addSetting("Attack Damage", Config.STALKER_ATTACK_DAMAGE, Double::valueOf);
        addSetting("Time Until Full Aggression", Config.TIME_UNTIL_FULL_AGGRESSION, Integer::valueOf);
    }
}
