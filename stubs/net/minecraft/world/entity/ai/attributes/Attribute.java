// Stand-in of Minecraft (stubs/): an attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
}
