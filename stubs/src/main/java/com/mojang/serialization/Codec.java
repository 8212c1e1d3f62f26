// Stand-in for DataFixerUpper's Codec: reads a value out of a format's data.
package com.mojang.serialization;

public interface Codec<A> {
    <T> DataResult<A> parse(DynamicOps<T> ops, T input);
}
