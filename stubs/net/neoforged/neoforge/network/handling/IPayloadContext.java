// Stand-in for NeoForge's IPayloadContext: only what gtbcs_spell_lib calls.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

public interface IPayloadContext {
    CompletableFuture<Void> enqueueWork(Runnable task);
}
