/*
 * Adds small water pools to the surface of floating-island worlds as chunks finish generating.
 * Each chunk's chance and pool position come from a hash of the world seed and chunk coordinates,
 * so a given world always places the same pools. A candidate spot must be solid and nearly flat
 * across an elliptical 9×7 footprint. If it passes, the footprint is cleared above and filled with
 * water ringed by a rim.
 */
package name.modid;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3754;
import net.minecraft.class_5284;

public final class FloatingIslandWorldFeatures {
	private static boolean initialized;

	private FloatingIslandWorldFeatures() {
	}

	public static void initialize() {
		// The flag prevents a second call from registering the chunk listener twice.
		if (initialized) {
			return;
		}
		initialized = true;
		ServerChunkEvents.CHUNK_GENERATE.register(FloatingIslandWorldFeatures::onChunkGenerated);
	}

	private static void onChunkGenerated(class_3218 level, class_2818 chunk) {
		if (!isFloatingIslandWorld(level)) {
			return;
		}

		// The multipliers mix the chunk X and Z into the seed separately before `mix` scrambles
		// the combination. Only chunks whose hash is a multiple of 8 (about one in eight) go on to
		// try placing a pool.
		long random = mix(level.method_8412()
				^ chunk.method_12004().field_9181 * 0x9E3779B185EBCA87L
				^ chunk.method_12004().field_9180 * 0xC2B2AE3D27D4EB4FL);
		if (Math.floorMod(random, 8L) != 0L) {
			return;
		}

		for (int attempt = 0; attempt < 4; attempt++) {
			random = mix(random + attempt * 0x165667B19E3779F9L);
			// Local X is 5..10 and local Z is 4..11. With the footprint's reach of 4 in X and 3 in
			// Z, every sampled column lies in 1..14, inside the chunk.
			int localX = 5 + (int) Math.floorMod(random, 6L);
			random = mix(random);
			int localZ = 4 + (int) Math.floorMod(random, 8L);
			int worldX = chunk.method_12004().method_8326() + localX;
			int worldZ = chunk.method_12004().method_8328() + localZ;
			if (tryCreatePool(level, chunk, worldX, worldZ)) {
				return;
			}
		}
	}

	private static boolean isFloatingIslandWorld(class_3218 level) {
		if (!(level.method_14178().method_12129() instanceof class_3754 generator)) {
			return false;
		}
		class_5284 settings = generator.method_41541().comp_349();
		// Recognises island worlds by the `TerrainShapeDensityFunction` that
		// `CustomWorldGeneratorFactory` puts in the final-density slot, not by any world name.
		return settings.comp_477().comp_487() instanceof TerrainShapeDensityFunction terrain
				&& terrain.mode() == TerrainShapeDensityFunction.Mode.FLOATING_ISLANDS;
	}

	private static boolean tryCreatePool(class_3218 level, class_2818 chunk, int centerX, int centerZ) {
		int minimumSurface = Integer.MAX_VALUE;
		int maximumSurface = Integer.MIN_VALUE;

		for (int xOffset = -4; xOffset <= 4; xOffset++) {
			for (int zOffset = -3; zOffset <= 3; zOffset++) {
				// The footprint is an ellipse with half-axes 4 in X and 3 in Z. For example,
				// offset (4, 1) gives 1.11 and is skipped, while (3, 2) gives 1.01 and is also
				// skipped.
				double distance = square(xOffset / 4.0D) + square(zOffset / 3.0D);
				if (distance > 1.0D) {
					continue;
				}

				int x = centerX + xOffset;
				int z = centerZ + zOffset;
				// The heightmap sample is the Y of the top block; air or any fluid there rejects
				// the spot.
				int surface = chunk.method_12005(class_2902.class_2903.field_13202, x, z);
				class_2680 state = chunk.method_8320(new class_2338(x, surface, z));
				if (state.method_26215() || !state.method_26227().method_15769()) {
					return false;
				}
				minimumSurface = Math.min(minimumSurface, surface);
				maximumSurface = Math.max(maximumSurface, surface);
			}
		}

		// Rejects footprints whose surface varies by more than 3 blocks, or that sit within 12
		// blocks of the bottom. It also rejects those where four blocks above the highest column
		// would reach the top limit.
		if (maximumSurface - minimumSurface > 3
				|| minimumSurface < level.method_31607() + 12
				|| maximumSurface + 4 >= level.method_31600()) {
			return false;
		}

		// The water surface sits one above the lowest sampled column, and the four layers from
		// there upward are cleared to air first. The pool and rim blocks written afterwards then
		// overwrite the lowest cleared layer.
		int waterY = minimumSurface + 1;
		class_2338.class_2339 cursor = new class_2338.class_2339();
		for (int xOffset = -4; xOffset <= 4; xOffset++) {
			for (int zOffset = -3; zOffset <= 3; zOffset++) {
				double distance = square(xOffset / 4.0D) + square(zOffset / 3.0D);
				if (distance > 1.0D) {
					continue;
				}
				int x = centerX + xOffset;
				int z = centerZ + zOffset;
				for (int y = waterY; y <= waterY + 3; y++) {
					chunk.method_12010(cursor.method_10103(x, y, z), class_2246.field_10124.method_9564(), 3);
				}
				// Example: (2, 0) gives 0.25, so it is water one deep. (1, 1) gives 0.17, just
				// outside the deep centre. (1, 0) gives 0.06 and is deep, with water at `waterY`
				// and `waterY - 1` above a floor block at `waterY - 2`. Beyond 0.5 the column gets
				// the rim block instead of water.
				boolean water = distance <= 0.5D;
				boolean deepCenter = distance <= 0.16D;
				chunk.method_12010(cursor.method_10103(x, waterY - (deepCenter ? 2 : 1), z),
						class_2246.field_10566.method_9564(), 3);
				if (deepCenter) {
					chunk.method_12010(cursor.method_10103(x, waterY - 1, z),
							class_2246.field_10382.method_9564(), 3);
				}
				chunk.method_12010(cursor.method_10103(x, waterY, z),
						water ? class_2246.field_10382.method_9564() : class_2246.field_10219.method_9564(), 3);
			}
		}
		return true;
	}

	private static double square(double value) {
		return value * value;
	}

	/**
	 * A fixed xor-shift-multiply sequence that spreads every input bit across the output. The pool
	 * position and the one-in-eight gate rely on this for well-distributed low bits.
	 */
	private static long mix(long value) {
		value ^= value >>> 30;
		value *= 0xBF58476D1CE4E5B9L;
		value ^= value >>> 27;
		value *= 0x94D049BB133111EBL;
		return value ^ (value >>> 31);
	}
}
