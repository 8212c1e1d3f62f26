// Stand-in for DataFixerUpper's DynamicOps: the format (here only JSON) that a codec reads.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
