// Stand-in for the game's Registry (class_2378): values under ids, each with a raw id in registration order.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_2378<T> {
    @SuppressWarnings("unchecked")
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        ((Simple<V>) registry).add(id, value);
        return value;
    }

    T get(class_2960 id);

    class_2960 getId(T value);

    class_2359<class_6880<T>> method_40295();

    class_6880.class_6883<T> method_46747(class_5321<T> key);

    /**
     * It never freezes, so it accepts registrations at any time, unlike the game's registries,
     * which throw once frozen.
     */
    final class Simple<T> implements class_2378<T> {
        private final class_5321<? extends class_2378<T>> key;
        private final List<class_6880.class_6883<T>> entries = new ArrayList<>();

        public Simple(class_5321<? extends class_2378<T>> key) {
            this.key = key;
        }

        public class_6880.class_6883<T> add(class_2960 id, T value) {
            // Only a repeated id is rejected here. The game's SimpleRegistry also rejects a value
            // registered twice; this stub gives that value a second raw id instead.
            if (get(id) != null) {
                throw new IllegalStateException("Duplicate registration for " + id + " in " + key.value());
            }
            class_6880.class_6883<T> entry = new class_6880.class_6883<>(new class_5321<>(key.value(), id), value);
            entries.add(entry);
            return entry;
        }

        @Override
        public T get(class_2960 id) {
            return entries.stream().filter(entry -> entry.key().value().equals(id)).map(class_6880::comp_349).findFirst().orElse(null);
        }

        @Override
        public class_2960 getId(T value) {
            return entries.stream().filter(entry -> entry.comp_349() == value).map(entry -> entry.key().value()).findFirst().orElse(null);
        }

        @Override
        public class_2359<class_6880<T>> method_40295() {
            return new class_2359<>() {
                @Override
                public class_6880<T> method_10200(int index) {
                    return index >= 0 && index < entries.size() ? entries.get(index) : null;
                }

                @Override
                public int method_56158(class_6880<T> value) {
                    int index = entries.indexOf(value);
                    if (index < 0) {
                        throw new IllegalArgumentException("Can't find id for " + value + " in " + key.value());
                    }
                    return index;
                }
            };
        }

        @Override
        public class_6880.class_6883<T> method_46747(class_5321<T> entryKey) {
            return entries.stream().filter(entry -> entry.key().equals(entryKey)).findFirst()
                    .orElseThrow(() -> new IllegalStateException("Missing key " + entryKey.value() + " in " + key.value()));
        }
    }
}
