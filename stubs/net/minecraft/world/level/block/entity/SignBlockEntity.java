// Stand-in of Minecraft (stubs/): a sign, with its front text.
package net.minecraft.world.level.block.entity;

public class SignBlockEntity extends BlockEntity {
    private final SignText front = new SignText();

    public SignText m_277142_() { return front; }
}
