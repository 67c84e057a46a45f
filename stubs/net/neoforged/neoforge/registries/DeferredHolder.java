// Stand-in for NeoForge's DeferredHolder: only what gtbcs_spell_lib calls. Resolves once its registry event has
// run, and throws before.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        // Unlike NeoForge's DeferredHolder, which binds once and keeps the holder, this stub
        // searches the built-in registries again on every call.
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            if (registry.key().location().equals(key.registryName()) && registry.containsKey(key.location())) {
                return (T) registry.get(key.location());
            }
        }
        throw new NullPointerException("Trying to access unbound value: " + key.location());
    }

    @Override
    public R value() {
        return get();
    }

    public ResourceLocation getId() {
        return key.location();
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    @Override
    public boolean is(ResourceKey<R> key) {
        return this.key.equals(key);
    }
}
