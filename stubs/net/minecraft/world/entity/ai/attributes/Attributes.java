// Stand-in of Minecraft (stubs/): the attributes the mod uses.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute f_22279_ = new Attribute(); // MOVEMENT_SPEED
    public static final Attribute f_22281_ = new Attribute(); // ATTACK_DAMAGE
}
