// Stand-in for the game's Registries (class_7923): the static registries; here the density function types.
package net.minecraft;

import com.mojang.serialization.MapCodec;

public final class class_7923 {
    public static final class_2378<MapCodec<? extends class_6910>> field_41160 =
            new class_2378.Simple<>(class_5321.ofRegistry("worldgen/density_function_type"));

    static {
        // Only two types are registered here; the game registers many more.
        class_2378.method_10230(field_41160, class_2960.parse("constant"), DensityFunctions.Constant.CODEC.comp_640());
        class_2378.method_10230(field_41160, class_2960.parse("height_gradient"), DensityFunctions.HeightGradient.CODEC.comp_640());
    }

    private class_7923() {
    }
}
