// Stand-in of Forge (stubs/): a config spec whose values live in memory (no file); get(path) gives a value's spec.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForgeConfigSpec {
    private final Map<List<String>, ValueSpec> specs;

    private ForgeConfigSpec(Map<List<String>, ValueSpec> specs) { this.specs = specs; }

    @SuppressWarnings("unchecked")
    public <T> T get(List<String> path) { return (T) specs.get(path); }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<List<String>, ValueSpec> specs = new HashMap<>();

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /**
         * The comment text is discarded, unlike Forge, which keeps it for the config file it
         * writes.
         */
        public Builder comment(String comment) { return this; }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(add(name, null, null), defaultValue);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return new DoubleValue(add(name, min, max), defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(add(name, min, max), defaultValue);
        }

        private List<String> add(String name, Comparable<?> min, Comparable<?> max) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(name);
            specs.put(valuePath, new ValueSpec(min, max));
            return valuePath;
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(Map.copyOf(specs)); }
    }

    public static class ValueSpec {
        private final Comparable<?> min, max;

        private ValueSpec(Comparable<?> min, Comparable<?> max) {
            this.min = min;
            this.max = max;
        }

        // Whether the value is of the range's type and within it
        @SuppressWarnings({"unchecked", "rawtypes"})
        public boolean test(Object value) {
            return min == null || (value.getClass() == min.getClass()
                    && ((Comparable) min).compareTo(value) <= 0 && ((Comparable) max).compareTo(value) >= 0);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private T value;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public List<String> getPath() { return path; }
        /**
         * Returns the default until set is called, even before any config is loaded, unlike Forge,
         * which throws when read before its config is loaded.
         */
        public T get() { return value; }
        public T getDefault() { return defaultValue; }
        /**
         * Only the field changes, whereas Forge writes the value into the loaded config.
         */
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue) { super(path, defaultValue); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue) { super(path, defaultValue); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue) { super(path, defaultValue); }
    }
}
