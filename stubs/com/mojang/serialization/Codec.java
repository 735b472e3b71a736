// Stand-in for DataFixerUpper's Codec: names how a value is saved; the host saves nothing to disk.
package com.mojang.serialization;

public interface Codec<A> {
    Codec<Integer> INT = new Codec<>() {
    };
    Codec<Boolean> BOOL = new Codec<>() {
    };
}
