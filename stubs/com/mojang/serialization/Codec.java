// Stand-in for Mojang's DataFixerUpper Codec: only a type here, since the stand-ins never serialise a configuration.
package com.mojang.serialization;

public interface Codec<A> {
}
