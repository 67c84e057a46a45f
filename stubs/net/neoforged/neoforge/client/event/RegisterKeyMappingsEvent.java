// Stand-in for NeoForge's RegisterKeyMappingsEvent: only what gtbcs_spell_lib calls.
package net.neoforged.neoforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.neoforged.bus.api.Event;

/**
 * Posted on the mod bus by the loader for the client; the event keeps what was registered.
 */
public class RegisterKeyMappingsEvent extends Event {
    private final List<KeyMapping> keyMappings = new ArrayList<>();

    public RegisterKeyMappingsEvent() {
    }

    /**
     * Only appends to this event's list, unlike NeoForge, which also adds the mapping to the game
     * options' key mappings.
     */
    public void register(KeyMapping key) {
        keyMappings.add(key);
    }

    /** The host's view: every registered mapping, in order. */
    public List<KeyMapping> getKeyMappings() {
        return keyMappings;
    }
}
