// Stand-in of Minecraft (stubs/): a tag, holding its members.
package net.minecraft.tags;

import java.util.Set;

public record TagKey<T>(Set<T> values) {
}
