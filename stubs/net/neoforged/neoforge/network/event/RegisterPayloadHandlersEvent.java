// Stand-in for NeoForge's RegisterPayloadHandlersEvent: only what gtbcs_spell_lib calls.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Posted on the mod bus by the loader; what is registered is kept in {@link PayloadRegistrar#registered()}.
 */
public class RegisterPayloadHandlersEvent extends Event {
    public RegisterPayloadHandlersEvent() {
    }

    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar(version);
    }
}
