// Stand-in of Minecraft (stubs/): a button that cycles through values; its message is "label: value".
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
    private final Component label;
    private final Function<T, Component> toText;
    private final List<T> values;
    private final OnValueChange<T> onValueChange;
    private int index;

    private CycleButton(int x, int y, int width, int height, Component label, Builder<T> builder, OnValueChange<T> onValueChange) {
        super(x, y, width, height, label);
        this.label = label;
        this.toText = builder.toText;
        this.values = builder.values;
        this.onValueChange = onValueChange;
        this.index = Math.max(0, values.indexOf(builder.initial));
        updateMessage();
    }

    // Bounded by Boolean so that the mod's lambdas read their argument as one; the erased signature is Minecraft's
    public static <T extends Boolean> Builder<T> m_168894_(Function<T, Component> toText) { return new Builder<>(toText); }

    public T m_168883_() { return values.get(index); }

    @Override
    public void m_5691_() {
        // This always steps forward and wraps around; Minecraft's button steps backwards while
        // Shift is held.
        index = (index + 1) % values.size();
        updateMessage();
        onValueChange.onValueChange(this, m_168883_());
    }

    private void updateMessage() {
        message = Component.m_237113_(label.getString() + ": " + toText.apply(m_168883_()).getString());
    }

    public interface OnValueChange<T> {
        void onValueChange(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> toText;
        private List<T> values;
        private T initial;

        private Builder(Function<T, Component> toText) { this.toText = toText; }

        @SafeVarargs
        public final Builder<T> m_168961_(T... values) {
            this.values = List.of(values);
            return this;
        }

        public Builder<T> m_168948_(T initial) {
            this.initial = initial;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int width, int height, Component label, OnValueChange<T> onValueChange) {
            return new CycleButton<>(x, y, width, height, label, this, onValueChange);
        }
    }
}
