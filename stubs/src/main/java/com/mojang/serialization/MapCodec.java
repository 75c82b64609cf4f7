// Stand-in for the codec library's MapCodec (com.mojang.serialization): reads and writes some fields of a map.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public abstract class MapCodec<A> {
    public abstract <T> A decode(DynamicOps<T> ops, Map<String, T> input);

    public abstract <T> void encode(A value, DynamicOps<T> ops, Map<String, T> output);

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> A parse(DynamicOps<T> ops, T input) {
                return self.decode(ops, ops.getMap(input));
            }

            @Override
            public <T> T encodeStart(DynamicOps<T> ops, A value) {
                Map<String, T> output = new LinkedHashMap<>();
                self.encode(value, ops, output);
                return ops.createMap(output);
            }
        };
    }

    static <A> MapCodec<A> field(Codec<A> codec, String name, A defaultValue) {
        return new MapCodec<>() {
            @Override
            public <T> A decode(DynamicOps<T> ops, Map<String, T> input) {
                T value = input.get(name);
                if (value == null) {
                    if (defaultValue != null) {
                        return defaultValue;
                    }
                    throw new IllegalArgumentException("No key " + name + " in " + input.keySet());
                }
                try {
                    return codec.parse(ops, value);
                } catch (RuntimeException exception) {
                    // Decoding failures are thrown as IllegalArgumentException with the field name
                    // in front, where the library returns an error result.
                    throw new IllegalArgumentException(name + ": " + exception.getMessage(), exception);
                }
            }

            @Override
            public <T> void encode(A value, DynamicOps<T> ops, Map<String, T> output) {
                if (!value.equals(defaultValue)) {
                    output.put(name, codec.encodeStart(ops, value));
                }
            }
        };
    }
}
