// Stand-in of Minecraft (stubs/): a font.
package net.minecraft.client.gui;

public class Font {
}
