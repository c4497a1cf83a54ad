// Stand-in of Minecraft (stubs/): a sign, with its front text; it has no back.
package net.minecraft.world.level.block.entity;

public class SignBlockEntity extends BlockEntity {
    private SignText front = new SignText();

    public SignText m_277142_() { return front; }

    // Puts the text on the front
    public boolean m_276956_(SignText text, boolean isFront) {
        front = text;
        return true;
    }
}
