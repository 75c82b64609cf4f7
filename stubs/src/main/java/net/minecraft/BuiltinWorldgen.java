// Part of the game stand-in: the registries a new world starts from. Three dimension types (overworld, nether,
// end), three noise generator settings (overworld, large biomes, amplified: noise shape -64..320, stone, water,
// sea level 63, a router of constants but for a height gradient as final density) and the four world presets of
// the Create World screen (default, flat, large biomes, amplified).
package net.minecraft;

import java.util.List;
import java.util.Map;

public final class BuiltinWorldgen {
    public static final class_5455.class_6890 REGISTRIES;
    public static final List<class_6880<class_7145>> PRESETS;

    static {
        class_2378.Simple<class_2874> dimensionTypes = new class_2378.Simple<>(class_7924.field_41241);
        class_6880<class_2874> overworld = dimensionTypes.add(class_2960.parse("overworld"), dimensionType(-64, 384, 384, false));
        dimensionTypes.add(class_2960.parse("the_nether"), dimensionType(0, 256, 128, true));
        dimensionTypes.add(class_2960.parse("the_end"), dimensionType(0, 256, 256, false));

        class_2378.Simple<class_5284> settings = new class_2378.Simple<>(class_7924.field_41243);
        class_6880<class_5284> normal = settings.add(class_5284.field_26355.value(), settings(64, 24, 96));
        class_6880<class_5284> largeBiomes = settings.add(class_5284.field_35051.value(), settings(64, 24, 384));
        class_6880<class_5284> amplified = settings.add(class_5284.field_26356.value(), settings(96, 120, 96));

        class_2378.Simple<class_7145> presets = new class_2378.Simple<>(class_7924.WORLD_PRESET);
        PRESETS = List.of(
                presets.add(class_2960.parse("normal"), preset(overworld, new class_3754(new class_1966("overworld"), normal))),
                presets.add(class_2960.parse("flat"), preset(overworld, new class_2897())),
                presets.add(class_2960.parse("large_biomes"), preset(overworld, new class_3754(new class_1966("overworld"), largeBiomes))),
                presets.add(class_2960.parse("amplified"), preset(overworld, new class_3754(new class_1966("overworld"), amplified))));
        REGISTRIES = new class_5455.Of(Map.of(class_7924.field_41241, dimensionTypes, class_7924.field_41243, settings));
    }

    private BuiltinWorldgen() {
    }

    private static class_2874 dimensionType(int minY, int height, int logicalHeight, boolean ceiling) {
        // Every dimension type gets the same infiniburn tag and the overworld effects, unlike the
        // game, where the overworld, the nether and the end each have their own infiniburn tag and
        // effects.
        return new class_2874(false, !ceiling, ceiling, ceiling ? 8.0 : 1.0, minY, height, logicalHeight,
                "#minecraft:infiniburn", 0.0F, new class_2874.class_7512(false, 0), 192, 63, true, "minecraft:overworld");
    }

    private static class_5284 settings(double surfaceY, double amplitude, double scale) {
        class_6910 zero = new DensityFunctions.Constant(0.0);
        class_6953 router = new class_6953(zero, zero, zero, zero, zero, zero, zero, zero, zero, zero, zero,
                new DensityFunctions.HeightGradient(surfaceY, amplitude, scale), zero, zero, zero);
        return new class_5284(class_5309.method_32994(-64, 384, 1, 2), class_2246.STONE.method_9564(), class_2246.field_10382.method_9564(),
                router, class_6686.method_39047(class_2246.STONE.method_9564()), List.of(), 63, false, true, true, false);
    }

    private static class_7145 preset(class_6880<class_2874> dimensionType, class_2794 generator) {
        // Each preset holds only the overworld dimension, where the game's presets also hold the
        // nether and the end.
        return new class_7145(new class_7723(Map.of(class_5363.field_25412, new class_5363(dimensionType, generator))));
    }
}
