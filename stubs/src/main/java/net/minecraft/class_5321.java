// Stand-in for the game's RegistryKey (class_5321): the registry's id and the value's id.
package net.minecraft;

public record class_5321<T>(class_2960 registry, class_2960 value) {
    public static <T> class_5321<class_2378<T>> ofRegistry(String path) {
        return new class_5321<>(class_2960.parse("root"), class_2960.parse(path));
    }

    public static <T> class_5321<T> of(class_5321<? extends class_2378<T>> registry, String path) {
        return new class_5321<>(registry.value(), class_2960.parse(path));
    }
}
