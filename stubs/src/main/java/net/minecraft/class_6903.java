// Stand-in for the game's RegistryOps (class_6903): a data format that also carries the registries.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

import java.util.Map;

/**
 * Only these six calls reach the wrapped format, and the registries are stored but never read; the
 * game's ops forward every call.
 */
public final class class_6903<T> implements DynamicOps<T> {
    private final DynamicOps<T> delegate;
    private final class_7225.class_7874 registries;

    private class_6903(DynamicOps<T> delegate, class_7225.class_7874 registries) {
        this.delegate = delegate;
        this.registries = registries;
    }

    public static <T> class_6903<T> method_46632(DynamicOps<T> delegate, class_7225.class_7874 registries) {
        return new class_6903<>(delegate, registries);
    }

    @Override
    public T createNumeric(Number value) {
        return delegate.createNumeric(value);
    }

    @Override
    public T createString(String value) {
        return delegate.createString(value);
    }

    @Override
    public T createMap(Map<String, T> entries) {
        return delegate.createMap(entries);
    }

    @Override
    public Number getNumberValue(T input) {
        return delegate.getNumberValue(input);
    }

    @Override
    public String getStringValue(T input) {
        return delegate.getStringValue(input);
    }

    @Override
    public Map<String, T> getMap(T input) {
        return delegate.getMap(input);
    }
}
