// Stand-in of Minecraft (stubs/): the base attributes of an entity type.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public class AttributeSupplier {
    // The attributes each entity type gets, as EntityAttributeCreationEvent gave them
    public static final Map<EntityType<?>, AttributeSupplier> DEFAULTS = new HashMap<>();

    public final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) { this.values = values; }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder m_22268_(Attribute attribute, double base) {
            values.put(attribute, base);
            return this;
        }

        public AttributeSupplier m_22265_() { return new AttributeSupplier(Map.copyOf(values)); }
    }
}
