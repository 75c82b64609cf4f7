// Stand-in for the game's DynamicRegistryManager (class_5455): registries by their keys; class_6890 is Immutable.
package net.minecraft;

import java.util.Map;

public interface class_5455 extends class_7225.class_7874 {
    <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key);

    interface class_6890 extends class_5455 {
    }

    record Of(Map<class_5321<?>, class_2378<?>> registries) implements class_6890 {
        @Override
        @SuppressWarnings("unchecked")
        public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
            class_2378<?> registry = registries.get(key);
            if (registry == null) {
                throw new IllegalStateException("Missing registry " + key.value());
            }
            return (class_2378<E>) registry;
        }
    }
}
