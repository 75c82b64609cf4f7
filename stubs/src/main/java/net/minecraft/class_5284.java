// Stand-in for the game's ChunkGeneratorSettings (class_5284); the three keys name the built-in settings that
// BuiltinWorldgen registers.
package net.minecraft;

import java.util.List;

public record class_5284(
        class_5309 comp_474,
        class_2680 comp_475,
        class_2680 comp_476,
        class_6953 comp_477,
        class_6686.class_6708 comp_478,
        List<?> comp_538,
        int seaLevel,
        boolean comp_480,
        boolean aquifers,
        boolean oreVeins,
        boolean comp_483
) {
    public static final class_5321<class_5284> field_26355 = class_5321.of(class_7924.field_41243, "overworld");
    public static final class_5321<class_5284> field_35051 = class_5321.of(class_7924.field_41243, "large_biomes");
    public static final class_5321<class_5284> field_26356 = class_5321.of(class_7924.field_41243, "amplified");
}
