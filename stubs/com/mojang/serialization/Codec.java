// Stand-in for DataFixerUpper's Codec: only what gtbcs_spell_lib calls. It only carries a type, since the
// stand-in host saves no worlds.
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    default Codec<List<A>> listOf() {
        return new Codec<>() {
        };
    }

    /**
     * Both functions are ignored here; DataFixerUpper's xmap converts values with them.
     */
    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return new Codec<>() {
        };
    }
}
