// Stand-in for the game's RegistryKeys (class_7924).
package net.minecraft;

/**
 * Registry keys for dimension types, noise settings, dimensions and world presets.
 */
public final class class_7924 {
    public static final class_5321<class_2378<class_2874>> field_41241 = class_5321.ofRegistry("dimension_type");
    public static final class_5321<class_2378<class_5284>> field_41243 = class_5321.ofRegistry("worldgen/noise_settings");
    public static final class_5321<class_2378<class_5363>> DIMENSION = class_5321.ofRegistry("dimension");
    public static final class_5321<class_2378<class_7145>> WORLD_PRESET = class_5321.ofRegistry("worldgen/world_preset");

    private class_7924() {
    }
}
