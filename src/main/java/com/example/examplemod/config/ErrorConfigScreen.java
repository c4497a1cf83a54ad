/*
 * Edits three error settings, one chance and two delays, through NumberConfigScreen's shared rows.
 * create stores the client before init runs, because init skips all widgets while the client field
 * is null.
 */
package com.example.examplemod.config;

import com.example.examplemod.Config;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Error Config Screen - how often error messages appear
 */
public class ErrorConfigScreen extends NumberConfigScreen {
    protected ErrorConfigScreen(Screen parent) {
        // Unlike the other screens, this title is literal text rather than a translation key.
        super(Component.m_237113_("Error Messages"), parent, "Error message settings");
    }

    public static ErrorConfigScreen create(Screen parent, Minecraft minecraft) {
        ErrorConfigScreen screen = new ErrorConfigScreen(parent);
        screen.f_96541_ = minecraft;
        return screen;
    }

    @Override
    protected void addSettings() {
        addSetting("Error Chance", Config.ERROR_CHANCE, Double::valueOf);
        // Integer::valueOf throws on text such as 2.5, so the delay keeps its old value.
        addSetting("Min Error Delay", Config.MIN_ERROR_DELAY, Integer::valueOf);
        addSetting("Max Error Delay", Config.MAX_ERROR_DELAY, Integer::valueOf);
    }
}
