// Stand-in of Minecraft (stubs/): a text box that tells its responder each new value.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    public void m_94144_(String value) {
        // Unlike Minecraft's box, no filter or maximum length cuts the value.
        this.value = value;
        if (responder != null) {
            responder.accept(value);
        }
    }

    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    public String m_94155_() { return value; }
}
