// Stand-in for the codec library's DynamicOps (com.mojang.serialization): a data format that codecs read and
// write. Only what the codecs here need; a value of the wrong kind fails with an IllegalArgumentException.
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
    T createNumeric(Number value);

    T createString(String value);

    T createMap(Map<String, T> entries);

    Number getNumberValue(T input);

    String getStringValue(T input);

    Map<String, T> getMap(T input);

    default T createBoolean(boolean value) {
        return createNumeric((byte) (value ? 1 : 0));
    }

    /**
     * Tests intValue, so 256 reads as true; the library's byteValue gives false.
     */
    default boolean getBooleanValue(T input) {
        return getNumberValue(input).intValue() != 0;
    }
}
