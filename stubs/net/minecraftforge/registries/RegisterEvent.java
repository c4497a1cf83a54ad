// Stand-in of Forge (stubs/): the registration of every registry's entries.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
