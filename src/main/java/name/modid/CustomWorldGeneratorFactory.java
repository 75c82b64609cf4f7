/*
 * Builds a customised overworld for a noise-based world from a `CustomWorldConfig`. It loads the
 * chosen preset's generator settings from the registries and swaps in the configured vertical
 * range. When stretching or horizontal scaling is asked for, it rescales every noise-router
 * function, then wraps the router's final density in a `TerrainShapeDensityFunction`. It then
 * adjusts fluid, surface rule, sea level and aquifers for the terrain type. The result is a new
 * generator that keeps the old biome source, plus a dimension type resized to match. `apply`
 * throws unless `canCustomize` would return true for the same dimensions.
 */
package name.modid;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2246;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2874;
import net.minecraft.class_3754;
import net.minecraft.class_5284;
import net.minecraft.class_5309;
import net.minecraft.class_5363;
import net.minecraft.class_5455;
import net.minecraft.class_5843;
import net.minecraft.class_6686;
import net.minecraft.class_6880;
import net.minecraft.class_6910;
import net.minecraft.class_6953;
import net.minecraft.class_7723;
import net.minecraft.class_7924;

@Environment(EnvType.CLIENT)
final class CustomWorldGeneratorFactory {
	private CustomWorldGeneratorFactory() {
	}

	static boolean canCustomize(class_7723 dimensions) {
		// Lets callers test up front for the noise-based generator that `apply` insists on,
		// instead of catching its exception.
		return dimensions.method_45513() instanceof class_3754;
	}

	static class_7723 apply(class_5455.class_6890 registries, class_7723 dimensions, CustomWorldConfig config) {
		// A missing overworld entry is a hard failure rather than a silent no-op, since there
		// would be nothing to replace.
		class_5363 oldOverworld = dimensions.method_45514(class_5363.field_25412)
				.orElseThrow(() -> new IllegalStateException("Overworld settings missing"));
		class_2794 oldGenerator = oldOverworld.comp_1013();
		if (!(oldGenerator instanceof class_3754 oldNoiseGenerator)) {
			throw new IllegalStateException("The selected world type is not noise-based");
		}

		class_5284 base = registries.method_30530(class_7924.field_41243)
				.method_46747(config.terrainPreset.settingsKey)
				.comp_349();
		// The span is exclusive of `topY`. For example, `bottomY` -64 and `topY` 320 give 384,
		// which is reused below as both the noise height and the dimension type's height and
		// logical height.
		int height = config.topY - config.bottomY;
		class_5309 noiseSettings = class_5309.method_32994(
				config.bottomY,
				height,
				config.horizontalNoiseSize,
				config.verticalNoiseSize
		);

		class_6953 router = base.comp_477();
		// With stretching, the source range is the preset's own vertical span, so a preset built
		// for -64..320 is remapped onto `bottomY..topY`. Without it, source equals target, so only
		// the horizontal factor changes anything. When neither applies, the router is left
		// untouched.
		if (config.stretchTerrain || config.horizontalScale != 1.0D) {
			int sourceMinY = config.stretchTerrain ? base.comp_474().comp_173() : config.bottomY;
			int sourceMaxY = config.stretchTerrain
					? base.comp_474().comp_173() + base.comp_474().comp_174()
					: config.topY;
			router = scale(router, sourceMinY, sourceMaxY, config.bottomY, config.topY, config.horizontalScale);
		}
		// Runs after scaling, so the terrain shape reads the already rescaled final density.
		// `FloatingIslandWorldFeatures` later detects island worlds by finding this wrapper in the
		// final-density slot.
		router = withFinalDensity(router, terrainShape(router.comp_487(), config));

		// Floating islands get air as the default fluid, and their sea
		// level is set to bottomY below, so no ocean fills the void between islands.
		class_2680 defaultFluid = config.terrainType == CustomWorldConfig.TerrainType.FLOATING_ISLANDS
				? class_2246.field_10124.method_9564()
				: base.comp_476();
		// Only the giant-cavern cave style gets the bedrock-and-dripstone rule; every other type
		// keeps the preset's surface rule.
		class_6686.class_6708 surfaceRule = config.terrainType == CustomWorldConfig.TerrainType.CAVES
				&& config.caveStyle == CustomWorldConfig.CaveStyle.GIANT_CAVERN
				? cavernSurfaceRule(base.comp_478())
				: base.comp_478();

		// Floating islands use `bottomY` as sea level and have aquifers forced off, so no water is
		// generated between islands. The other types take the configured sea level and aquifer
		// flag.
		class_5284 customSettings = new class_5284(
				noiseSettings,
				base.comp_475(),
				defaultFluid,
				router,
				surfaceRule,
				base.comp_538(),
				config.terrainType == CustomWorldConfig.TerrainType.FLOATING_ISLANDS
						? config.bottomY
						: config.seaLevel,
				base.comp_480(),
				config.aquifers && config.terrainType != CustomWorldConfig.TerrainType.FLOATING_ISLANDS,
				config.oreVeins,
				base.comp_483()
		);
		// The old generator's biome source is reused unchanged. The settings are wrapped in a
		// direct holder rather than looked up by registry key.
		class_3754 generator = new class_3754(oldNoiseGenerator.method_12098(), class_6880.method_40223(customSettings));

		class_2874 oldType = oldOverworld.comp_1012().comp_349();
		// Every field of the old dimension type is copied except min Y, height and logical height.
		// These follow the config so that the dimension's build range matches the noise range set
		// above.
		class_2874 customType = new class_2874(
				oldType.comp_5219(),
				oldType.comp_642(),
				oldType.comp_643(),
				oldType.comp_646(),
				config.bottomY,
				height,
				height,
				oldType.comp_654(),
				oldType.comp_656(),
				oldType.comp_847(),
				oldType.comp_5220(),
				oldType.comp_5221(),
				oldType.comp_5146(),
				oldType.comp_5222()
		);
		// Only the overworld entry is replaced; the other dimensions are passed through from the
		// original set.
		return new class_7723(class_7723.method_45519(
				dimensions.comp_1014(),
				class_6880.method_40223(customType),
				generator
		));
	}

	/**
	 * Maps the type-specific config fields onto the generic parameters A–C. Parameter D is only
	 * set for floating islands (island size deviation) and stays 0 otherwise. The giant-cavern
	 * cave style overrides the type's own density mode. Any terrain type not listed in the switch
	 * throws.
	 */
	private static TerrainShapeDensityFunction terrainShape(class_6910 input, CustomWorldConfig config) {
		double parameterA;
		double parameterB;
		double parameterC;
		double parameterD = 0.0D;
		switch (config.terrainType) {
			case CAVES -> {
				if (config.caveStyle == CustomWorldConfig.CaveStyle.GIANT_CAVERN) {
					parameterA = config.cavernScale;
					parameterB = config.cavernOpenness;
					parameterC = config.cavernFormationSize;
				} else {
					parameterA = config.caveScale;
					parameterB = config.caveWidth;
					parameterC = config.caveStrength;
				}
			}
			case FLOATING_ISLANDS -> {
				parameterA = config.islandSpacing;
				parameterB = config.islandThickness;
				parameterC = config.islandMinHeight;
				parameterD = config.islandSizeDeviation;
			}
			case CONTINENTS -> {
				parameterA = config.continentScale;
				parameterB = config.continentLandRatio;
				parameterC = config.continentRelief;
			}
			default -> throw new IllegalStateException("Unhandled terrain type " + config.terrainType);
		}
		return new TerrainShapeDensityFunction(
				input,
				config.terrainType == CustomWorldConfig.TerrainType.CAVES
						&& config.caveStyle == CustomWorldConfig.CaveStyle.GIANT_CAVERN
						? TerrainShapeDensityFunction.Mode.GIANT_CAVERN
						: config.terrainType.densityMode,
				parameterA,
				parameterB,
				parameterC,
				parameterD,
				config.bottomY,
				config.topY
		);
	}

	/**
	 * Rules are tried in order: a bedrock floor and roof 5 blocks thick come first, then dripstone
	 * on the stone-depth floor and ceiling conditions, and the base rule is the fallback.
	 */
	private static class_6686.class_6708 cavernSurfaceRule(class_6686.class_6708 baseRule) {
		class_6686.class_6708 bedrock = class_6686.method_39047(class_2246.field_9987.method_9564());
		class_6686.class_6708 dripstone = class_6686.method_39047(class_2246.field_28049.method_9564());
		return class_6686.method_39050(
				class_6686.method_39049(class_6686.method_39472(
						"first-mod:cavern_bedrock_floor",
						class_5843.method_33840(),
						class_5843.method_33846(5)
				), bedrock),
				class_6686.method_39049(class_6686.method_39048(class_6686.method_39472(
						"first-mod:cavern_bedrock_roof",
						class_5843.method_33849(5),
						class_5843.method_33845()
				)), bedrock),
				class_6686.method_39049(class_6686.field_35222, dripstone),
				class_6686.method_39049(class_6686.field_35494, dripstone),
				baseRule
		);
	}

	/**
	 * Copies all fifteen router components in constructor order and replaces only the
	 * final-density slot. Keeping the argument order aligned with the constructor is what ensures
	 * no other component lands in the wrong place.
	 */
	private static class_6953 withFinalDensity(class_6953 router, class_6910 finalDensity) {
		return new class_6953(
				router.comp_414(),
				router.comp_415(),
				router.comp_416(),
				router.comp_417(),
				router.comp_420(),
				router.comp_539(),
				router.comp_484(),
				router.comp_423(),
				router.comp_424(),
				router.comp_485(),
				router.comp_4450(),
				finalDensity,
				router.comp_428(),
				router.comp_429(),
				router.comp_430()
		);
	}

	/**
	 * Wraps every router component, final density included, so all noises are sampled in the same
	 * remapped coordinates and stay consistent with one another.
	 */
	private static class_6953 scale(
			class_6953 router,
			int sourceMinY,
			int sourceMaxY,
			int targetMinY,
			int targetMaxY,
			double horizontalScale
	) {
		return new class_6953(
				scale(router.comp_414(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_415(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_416(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_417(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_420(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_539(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_484(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_423(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_424(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_485(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_4450(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_487(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_428(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_429(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale),
				scale(router.comp_430(), sourceMinY, sourceMaxY, targetMinY, targetMaxY, horizontalScale)
		);
	}

	/**
	 * One wrapper per function. The source and target ranges and the horizontal factor are passed
	 * through unchanged.
	 */
	private static CoordinateScaleDensityFunction scale(
			class_6910 input,
			int sourceMinY,
			int sourceMaxY,
			int targetMinY,
			int targetMaxY,
			double horizontalScale
	) {
		return new CoordinateScaleDensityFunction(
				input,
				sourceMinY,
				sourceMaxY,
				targetMinY,
				targetMaxY,
				horizontalScale
		);
	}
}
