/*
 * Registers the two custom density-function codecs in the density-function type registry under the
 * "first-mod" namespace. This lets generator settings that contain
 * `CoordinateScaleDensityFunction` or `TerrainShapeDensityFunction` be encoded and decoded. It
 * must run during common initialisation, before any such settings are serialised.
 */
package name.modid;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class CustomWorldgenTypes {
	private static final String WORLDGEN_NAMESPACE = "first-mod";

	private CustomWorldgenTypes() {
	}

	public static void initialize() {
		class_2378.method_10230(
				class_7923.field_41160,
				class_2960.method_60655(WORLDGEN_NAMESPACE, "coordinate_scale"),
				CoordinateScaleDensityFunction.CODEC.comp_640()
		);
		class_2378.method_10230(
				class_7923.field_41160,
				class_2960.method_60655(WORLDGEN_NAMESPACE, "terrain_shape"),
				TerrainShapeDensityFunction.CODEC.comp_640()
		);
	}
}
