// Stand-in of Minecraft (stubs/): an entity with attributes, from those given for its type.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        AttributeSupplier supplier = AttributeSupplier.DEFAULTS.get(type);
        if (supplier != null) {
            supplier.values.forEach((attribute, base) -> attributes.put(attribute, new AttributeInstance(base)));
        }
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
}
