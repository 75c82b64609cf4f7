/*
 * Holds the mutable settings for a custom world and their defaults. It also has two adjusters that
 * keep sea level and islandMinHeight inside the chosen height range. Both adjusters read the
 * current bottomY and topY, so they must be called after those change. Each nested enum pairs a
 * choice with a translation key. TerrainPreset also names a class_5284 key, and TerrainType names
 * a texture path and a TerrainShapeDensityFunction.Mode. The two cycling enums step to their next
 * constant and wrap around.
 */
package name.modid;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5284;
import net.minecraft.class_5321;

@Environment(EnvType.CLIENT)
final class CustomWorldConfig {
    /**
     * Bounds for the height range; the default bottomY and topY equal the upper bottom bound and
     * the lower top bound.
     */
    static final int MIN_BOTTOM_Y = -992;
    static final int MAX_BOTTOM_Y = -64;
    static final int MIN_TOP_Y = 320;
    static final int MAX_TOP_Y = 2032;

    int bottomY = MAX_BOTTOM_Y;
    int topY = MIN_TOP_Y;
    int seaLevel = 63;
    int horizontalNoiseSize = 1;
    int verticalNoiseSize = 2;
    double horizontalScale = 1.0;
    boolean stretchTerrain = true;
    boolean aquifers = true;
    boolean oreVeins = true;
    /**
     * When true, updateAutomaticSeaLevel recomputes seaLevel from the height range; when false, it
     * only clamps the value already set.
     */
    boolean seaLevelIsAutomatic = true;
    TerrainPreset terrainPreset = TerrainPreset.NORMAL;
    TerrainType terrainType = TerrainType.CONTINENTS;
    CaveStyle caveStyle = CaveStyle.NORMAL;
    double caveScale = 48.0;
    double caveWidth = 0.18;
    double caveStrength = 3.0;
    double cavernScale = 192.0;
    double cavernOpenness = 0.78;
    double cavernFormationSize = 5.0;
    double islandSpacing = 112.0;
    double islandThickness = 30.0;
    int islandMinHeight = 32;
    double islandSizeDeviation = 18.0;
    double continentScale = 900.0;
    double continentLandRatio = 0.52;
    double continentRelief = 1.0;

    void updateAutomaticSeaLevel() {
        if (!seaLevelIsAutomatic) {
            // A manual value is kept strictly inside the range; with bottomY -64 and topY 320, a
            // value of 400 becomes 319.
            seaLevel = clamp(seaLevel, bottomY + 1, topY - 1);
            return;
        }

        // Every current TerrainPreset constant is listed, so automatic mode always recomputes
        // seaLevel here.
        switch (terrainPreset) {
            case NORMAL, LARGE_BIOMES, AMPLIFIED -> {
                // Keep the vanilla sea level's relative position within the new height range
                int sourceMin = -64;
                int sourceTop = 320;
                int sourceSea = 63;
                // position is 127/384, about 0.3307. With the default range, -64 + 127 gives back
                // 63. With bottomY -128 and topY 512, -128 + 0.3307*640 = 83.67, which rounds to
                // 84.
                double position = (double) (sourceSea - sourceMin) / (sourceTop - sourceMin);
                seaLevel = clamp((int) Math.round(bottomY + position * (topY - bottomY)), bottomY + 1, topY - 1);
            }
        }
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    void clampTypeParameters() {
        // Keeps islandMinHeight at least 8 above the floor and 24 below the ceiling. With the
        // default range the allowed span is -56 to 296, so the default of 32 is unchanged.
        islandMinHeight = clamp(islandMinHeight, bottomY + 8, topY - 24);
    }

    @Environment(EnvType.CLIENT)
    enum TerrainPreset {
        NORMAL("screen.first-mod.custom_world.preset.normal", class_5284.field_26355),
        LARGE_BIOMES("screen.first-mod.custom_world.preset.large", class_5284.field_35051),
        AMPLIFIED("screen.first-mod.custom_world.preset.amplified", class_5284.field_26356);

        final String translationKey;
        final class_5321<class_5284> settingsKey;

        TerrainPreset(String translationKey, class_5321<class_5284> settingsKey) {
            this.translationKey = translationKey;
            this.settingsKey = settingsKey;
        }

        TerrainPreset next() {
            TerrainPreset[] values = values();
            // The modulo wraps the last constant back to the first, so AMPLIFIED.next() is NORMAL.
            return values[(ordinal() + 1) % values.length];
        }
    }

    @Environment(EnvType.CLIENT)
    enum CaveStyle {
        NORMAL("screen.first-mod.custom_world.cave_style.normal"),
        GIANT_CAVERN("screen.first-mod.custom_world.cave_style.giant_cavern");

        final String translationKey;

        CaveStyle(String translationKey) {
            this.translationKey = translationKey;
        }

        CaveStyle next() {
            CaveStyle[] values = values();
            // With two constants this toggles: GIANT_CAVERN.next() is NORMAL.
            return values[(ordinal() + 1) % values.length];
        }
    }

    @Environment(EnvType.CLIENT)
    enum TerrainType {
        CAVES(
            "screen.first-mod.custom_world.type.caves",
            "textures/gui/terrain_caves.png",
            TerrainShapeDensityFunction.Mode.CAVES
        ),
        FLOATING_ISLANDS(
            "screen.first-mod.custom_world.type.floating_islands",
            "textures/gui/terrain_floating_islands.png",
            TerrainShapeDensityFunction.Mode.FLOATING_ISLANDS
        ),
        CONTINENTS(
            "screen.first-mod.custom_world.type.continents",
            "textures/gui/terrain_continents.png",
            TerrainShapeDensityFunction.Mode.CONTINENTS
        );

        final String translationKey;
        final String texturePath;
        /**
         * Links each UI choice to a TerrainShapeDensityFunction.Mode; TerrainType has no next(),
         * unlike the other two enums.
         */
        final TerrainShapeDensityFunction.Mode densityMode;

        TerrainType(String translationKey, String texturePath, TerrainShapeDensityFunction.Mode densityMode) {
            this.translationKey = translationKey;
            this.texturePath = texturePath;
            this.densityMode = densityMode;
        }
    }
}
