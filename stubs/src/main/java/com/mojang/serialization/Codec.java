// Stand-in for the codec library's Codec (com.mojang.serialization), with only the members that the mod and the
// game stand-in call. Where the library returns a DataResult, this one returns the value or throws an
// IllegalArgumentException that says why.
package com.mojang.serialization;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = primitive((ops, input) -> ops.getNumberValue(input).intValue(), DynamicOps::createNumeric);
    Codec<Double> DOUBLE = primitive((ops, input) -> ops.getNumberValue(input).doubleValue(), DynamicOps::createNumeric);
    Codec<Float> FLOAT = primitive((ops, input) -> ops.getNumberValue(input).floatValue(), DynamicOps::createNumeric);
    Codec<Boolean> BOOL = primitive(DynamicOps::getBooleanValue, DynamicOps::createBoolean);
    Codec<String> STRING = primitive(DynamicOps::getStringValue, DynamicOps::createString);

    <T> A parse(DynamicOps<T> ops, T input);

    <T> T encodeStart(DynamicOps<T> ops, A value);

    static Codec<Double> doubleRange(double min, double max) {
        Function<Double, Double> check = value -> {
            if (!(value >= min && value <= max)) {
                throw new IllegalArgumentException("Value " + value + " outside of range [" + min + ":" + max + "]");
            }
            return value;
        };
        return DOUBLE.xmap(check, check);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return new Codec<>() {
            @Override
            public <T> S parse(DynamicOps<T> ops, T input) {
                return to.apply(self.parse(ops, input));
            }

            @Override
            public <T> T encodeStart(DynamicOps<T> ops, S value) {
                return self.encodeStart(ops, from.apply(value));
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.field(this, name, null);
    }

    /**
     * A missing field reads as the default, and the default is left out when writing.
     */
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.field(this, name, defaultValue);
    }

    @SuppressWarnings("unchecked")
    private static <A> Codec<A> primitive(BiFunction<DynamicOps<Object>, Object, A> read, BiFunction<DynamicOps<Object>, A, Object> write) {
        return new Codec<>() {
            @Override
            public <T> A parse(DynamicOps<T> ops, T input) {
                return read.apply((DynamicOps<Object>) (DynamicOps<?>) ops, input);
            }

            @Override
            public <T> T encodeStart(DynamicOps<T> ops, A value) {
                return (T) write.apply((DynamicOps<Object>) (DynamicOps<?>) ops, value);
            }
        };
    }
}
