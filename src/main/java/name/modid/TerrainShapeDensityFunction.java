/*
 * Evaluates a configurable terrain density at a point, in one of four modes chosen by the record's
 * mode field. method_40464 dispatches to caves, giantCavern, floatingIslands or continents. Each
 * reads the context's comp_371, comp_372 and comp_373 values as x, y and z, and combines seeded
 * value noise built from hash, fade and lerp. Caves and continents also evaluate the wrapped input
 * function; the cavern and island modes never do. Every noise value depends only on position and a
 * fixed seed. comp_377 and comp_378 report lower and upper output bounds, and CODEC reads and
 * writes the record.
 */
package name.modid;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

import net.minecraft.class_6910;
import net.minecraft.class_7243;

public record TerrainShapeDensityFunction(
		class_6910 input,
		Mode mode,
		double parameterA,
		double parameterB,
		double parameterC,
		double parameterD,
		int minY,
		int maxY
) implements class_6910 {
	/**
	 * Selects the density method; the parameters a to d mean something different in each mode, and
	 * each method clamps them to its own range.
	 */
	public enum Mode {
		CAVES,
		GIANT_CAVERN,
		FLOATING_ISLANDS,
		CONTINENTS
	}

	/**
	 * Mode names are matched regardless of case and written in lower case, so "giant_cavern"
	 * decodes to GIANT_CAVERN; an unknown name makes Enum.valueOf throw IllegalArgumentException.
	 */
	private static final Codec<Mode> MODE_CODEC = Codec.STRING.xmap(
			name -> Mode.valueOf(name.toUpperCase(Locale.ROOT)),
			mode -> mode.name().toLowerCase(Locale.ROOT)
	);

	/**
	 * The four parameters must lie in [-4096, 4096], and parameter_d may be omitted and then
	 * defaults to 0.0. min_y and max_y accept any int here, and the constructor then enforces
	 * their order.
	 */
	public static final class_7243<TerrainShapeDensityFunction> CODEC = class_7243.method_42116(
			RecordCodecBuilder.mapCodec(instance -> instance.group(
					class_6910.field_37059.fieldOf("input").forGetter(TerrainShapeDensityFunction::input),
					MODE_CODEC.fieldOf("mode").forGetter(TerrainShapeDensityFunction::mode),
					Codec.doubleRange(-4096.0, 4096.0).fieldOf("parameter_a").forGetter(TerrainShapeDensityFunction::parameterA),
					Codec.doubleRange(-4096.0, 4096.0).fieldOf("parameter_b").forGetter(TerrainShapeDensityFunction::parameterB),
					Codec.doubleRange(-4096.0, 4096.0).fieldOf("parameter_c").forGetter(TerrainShapeDensityFunction::parameterC),
					Codec.doubleRange(-4096.0, 4096.0).optionalFieldOf("parameter_d", 0.0).forGetter(TerrainShapeDensityFunction::parameterD),
					Codec.INT.fieldOf("min_y").forGetter(TerrainShapeDensityFunction::minY),
					Codec.INT.fieldOf("max_y").forGetter(TerrainShapeDensityFunction::maxY)
			).apply(instance, TerrainShapeDensityFunction::new)));

	/**
	 * Keeps maxY - minY at 1 or more, so the world height used by giantCavern, floatingIslands and
	 * the bounds is positive. This runs for decoded records and for copies made in method_40469.
	 */
	public TerrainShapeDensityFunction {
		if (maxY <= minY) {
			throw new IllegalArgumentException("max_y must be greater than min_y");
		}
	}

	@Override
	public double method_40464(class_6910.class_6912 context) {
		// The switch covers every Mode constant, so adding a constant without a case here stops
		// this from compiling.
		return switch (mode) {
			case CAVES -> caves(context);
			case GIANT_CAVERN -> giantCavern(context);
			case FLOATING_ISLANDS -> floatingIslands(context);
			case CONTINENTS -> continents(context);
		};
	}

	@Override
	public void method_40470(double[] values, class_6910.class_6911 contextProvider) {
		// Fills the whole array by handing this function to contextProvider.method_40478, with no
		// batched shortcut of its own.
		contextProvider.method_40478(values, this);
	}

	@Override
	public class_6910 method_40469(class_6910.class_6915 visitor) {
		// The child is transformed first, then the visitor is applied to a new record that carries
		// the transformed input and the unchanged parameters.
		return visitor.apply(new TerrainShapeDensityFunction(
				input.method_40469(visitor),
				mode,
				parameterA,
				parameterB,
				parameterC,
				parameterD,
				minY,
				maxY
		));
	}

	@Override
	public double comp_377() {
		// Never above -16. Caves and islands return -16 or lower-bounded values, so this keeps the
		// bound at or below them. Continents move the input down by up to their reach, and the
		// cavern's open space sinks to minus a twentieth of the world height, less the detail.
		double lowest = switch (mode) {
			case CONTINENTS -> input.comp_377() - continentReach();
			case GIANT_CAVERN -> (minY - maxY) / 20.0 - 0.12;
			default -> input.comp_377();
		};
		return Math.min(lowest, -16.0);
	}

	@Override
	public double comp_378() {
		// Never below 16, which covers the 16 that giantCavern returns near the height limits.
		// Inside the cavern a surface lies less than a world height from the point, a formation
		// adds at most 0.52 of it, and the divisor is at least 6.
		double highest = switch (mode) {
			case CONTINENTS -> input.comp_378() + continentReach();
			case GIANT_CAVERN -> (maxY - minY) * 1.52 / 6.0 + 0.12;
			default -> input.comp_378();
		};
		return Math.max(highest, 16.0);
	}

	private double continentReach() {
		// The continent noise lies in [-1, 1), so continents move the input by at most
		// (1 + |bias|) * relief.
		return (1.0 + Math.abs(clamp(parameterB, 0.05, 0.95) - 0.5) * 1.7) * clamp(parameterC, 0.1, 4.0);
	}

	@Override
	public class_7243<? extends class_6910> method_41062() {
		return CODEC;
	}

	/**
	 * Tunnels follow the surfaces where the blended noise crosses zero. For example, tunnelField
	 * 0.1, width 0.2 and strength 2 give caveDensity -0.2. Taking the minimum with the input can
	 * only carve away density and never adds it.
	 */
	private double caves(class_6910.class_6912 context) {
		double scale = Math.max(8.0, parameterA);
		double width = clamp(parameterB, 0.04, 0.48);
		double strength = clamp(parameterC, 0.5, 10.0);

		double x = context.comp_371() / scale;
		// Dividing y by a smaller span stretches the noise vertically, so tunnels run flatter than
		// they are wide.
		double y = context.comp_372() / (scale * 0.72);
		double z = context.comp_373() / scale;

		double primary = valueNoise3D(x, y, z, 1134924242L);
		// The second octave is offset and scaled, so it does not line up with the first.
		double secondary = valueNoise3D(x * 1.83 + 17.0, y * 1.57 - 9.0, z * 1.83 + 31.0, 398012257L);
		double tunnelField = Math.abs((primary * 0.72) + (secondary * 0.28));
		double caveDensity = (tunnelField - width) * strength;

		return Math.min(input.method_40464(context), caveDensity);
	}

	private double floatingIslands(class_6910.class_6912 context) {
		double spacing = Math.max(40.0, parameterA);
		double thickness = Math.max(8.0, parameterB);
		// When max_y - min_y is under 32, minY + 8 exceeds maxY - 24, and clamp then returns minY
		// + 8.
		double minimumHeight = clamp(parameterC, minY + 8.0, maxY - 24.0);
		double sizeDeviation = Math.max(0.0, parameterD);

		double x = context.comp_371();
		double y = context.comp_372();
		double z = context.comp_373();

		if (y < minimumHeight) {
			return -16.0;
		}

		// Island centers move at most 0.13 of a cell from the middle of their cell. A shape ends
		// at 1.12 radii, which is at most about 0.38 of the spacing, so only this cell and its
		// eight neighbours can reach the point.
		int cellX = floor(x / spacing);
		int cellZ = floor(z / spacing);
		double bestDensity = -16.0;

		double baseRadius = spacing * 0.24;
		double maximumRadius = spacing * 0.34;

		for (int offsetX = -1; offsetX <= 1; offsetX++) {
			for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
				int islandX = cellX + offsetX;
				int islandZ = cellZ + offsetZ;

				double centerX = (islandX + 0.5 + hash(islandX, 11, islandZ, 1511509651L) * 0.13) * spacing;
				double centerZ = (islandZ + 0.5 + hash(islandX, 23, islandZ, 254912983L) * 0.13) * spacing;
				// gaussian gives a value in [-2.5, 2.5], and parameter_d scales it. With spacing
				// 100 the radius is kept within [12, 34].
				double radius = clamp(baseRadius + gaussian(islandX, islandZ) * sizeDeviation, 12.0, maximumRadius);

				double horizontalDistance = Math.sqrt(square(x - centerX) + square(z - centerZ));
				double normalizedDistance = horizontalDistance / radius;
				if (normalizedDistance >= 1.12) {
					continue;
				}

				// Larger islands hang deeper. For example, spacing 100 gives baseRadius 24; radius
				// 30 gives a ratio of 1.25, so thickness 10 gives a depth of 12.5.
				double islandDepth = thickness * clamp(radius / baseRadius, 0.65, 1.45);
				double lowestCenter = minimumHeight + islandDepth;
				double highestCenter = Math.max(lowestCenter, maxY - thickness - 16.0);
				double heightRandom = hash01(islandX, 37, islandZ, 1908681995L);
				double centerY = lerp(heightRandom, lowestCenter, highestCenter);

				double centerFactor = Math.pow(Math.max(0.0, 1.0 - normalizedDistance), 0.48);
				double surfaceDetail = valueNoise2D(
						x / Math.max(18.0, radius * 0.55),
						z / Math.max(18.0, radius * 0.55),
						735544351L) * thickness * 0.18 * centerFactor;

				double top = centerY + thickness * 0.18 * centerFactor + surfaceDetail;
				double bottom = centerY - islandDepth * centerFactor;
				double edgeDensity = (1.0 - normalizedDistance) * 3.2;
				double topDensity = (top - y) / 5.0;
				double bottomDensity = (y - bottom) / 5.0;

				// The density is positive only inside the rim, below the top and above the bottom
				// together. Taking the maximum over islands joins them into one union.
				double islandDensity = Math.min(edgeDensity, Math.min(topDensity, bottomDensity));
				bestDensity = Math.max(bestDensity, islandDensity);
			}
		}

		double continentSpacing = spacing * 4.25;
		int continentCellX = floor(x / continentSpacing);
		int continentCellZ = floor(z / continentSpacing);

		for (int offsetX = -1; offsetX <= 1; offsetX++) {
			for (int offsetZ = -1; offsetZ <= 1; offsetZ++) {
				int landX = continentCellX + offsetX;
				int landZ = continentCellZ + offsetZ;
				// A continent cell holds a landmass only when its hash01 is 0.38 or lower; other
				// cells are skipped.
				if (hash01(landX, 83, landZ, 1016165093L) > 0.38) {
					continue;
				}

				double centerX = (landX + 0.5 + hash(landX, 89, landZ, 1847698647L) * 0.20) * continentSpacing;
				double centerZ = (landZ + 0.5 + hash(landX, 97, landZ, 399886395L) * 0.20) * continentSpacing;
				// The ellipse spans 0.90 to 1.45 spacings in x and 0.78 to 1.28 in z, and edge
				// noise of up to 0.16 roughens the coastline.
				double radiusX = spacing * (0.90 + hash01(landX, 101, landZ, 1371025257L) * 0.55);
				double radiusZ = spacing * (0.78 + hash01(landX, 103, landZ, 712235285L) * 0.50);

				double normalizedDistance = Math.sqrt(
						square((x - centerX) / radiusX) + square((z - centerZ) / radiusZ));
				double edgeNoise = valueNoise2D(
						x / Math.max(24.0, spacing * 0.42),
						z / Math.max(24.0, spacing * 0.42),
						1220680573L) * 0.16;
				normalizedDistance += edgeNoise;
				if (normalizedDistance >= 1.10) {
					continue;
				}

				double continentDepth = thickness * 2.0;
				double lowestCenter = minimumHeight + continentDepth;
				double highestCenter = Math.max(lowestCenter, maxY - thickness - 20.0);
				double centerY = lerp(hash01(landX, 107, landZ, 1956724425L), lowestCenter, highestCenter);
				double centerFactor = Math.pow(Math.max(0.0, 1.0 - normalizedDistance), 0.42);
				double relief = valueNoise2D(x / Math.max(28.0, spacing * 0.34) + 19.0,
						z / Math.max(28.0, spacing * 0.34) - 31.0,
						227896051L) * thickness * 0.24 * centerFactor;

				double top = centerY + thickness * 0.24 * centerFactor + relief;
				double bottom = centerY - continentDepth * centerFactor;
				double landDensity = Math.min((1.0 - normalizedDistance) * 3.2,
						Math.min((top - y) / 5.0, (y - bottom) / 5.0));
				bestDensity = Math.max(bestDensity, landDensity);
			}
		}

		return bestDensity;
	}

	private static double square(double value) {
		return value * value;
	}

	/**
	 * Box–Muller transform on two hashed uniforms. The floor of 1.0E-9 keeps log away from zero,
	 * so the result stays finite before clamping.
	 */
	private static double gaussian(int x, int z) {
		double first = Math.max(1.0E-9, hash01(x, 53, z, 1692604843L));
		double second = hash01(x, 67, z, 431477317L);
		return clamp(Math.sqrt(-2.0 * Math.log(first)) * Math.cos(Math.PI * 2.0 * second), -2.5, 2.5);
	}

	/**
	 * Maps hash's [-1, 1) onto [0, 1).
	 */
	private static double hash01(int x, int y, int z, long seed) {
		return (hash(x, y, z, seed) + 1.0) * 0.5;
	}

	/**
	 * For example, minY -64, maxY 320 and openness 0.5 give worldHeight 384 and halfOpenHeight 96.
	 * centerY is 128, shifted by up to 38.4 by noise, and floor and roof are shifted by up to
	 * 49.92 more.
	 */
	private double giantCavern(class_6910.class_6912 context) {
		double scale = Math.max(48.0, parameterA);
		double openness = clamp(parameterB, 0.20, 0.92);
		double formationSize = clamp(parameterC, 0.0, 8.0) / 8.0;
		double worldHeight = maxY - minY;

		double x = context.comp_371();
		double y = context.comp_372();
		double z = context.comp_373();

		// A thin band at each height limit is always solid, so the cavern never opens through the
		// bottom or the top.
		if (y <= minY + 4 || y >= maxY - 5) {
			return 16.0;
		}

		double centerNoise = valueNoise2D(x / (scale * 1.8), z / (scale * 1.8), 1029149103L);
		double centerY = (minY + maxY) * 0.5 + centerNoise * Math.min(42.0, worldHeight * 0.10);
		double halfOpenHeight = worldHeight * openness * 0.5;

		double floorNoise = valueNoise2D(x / scale + 31.0, z / scale - 17.0, 1780602057L);
		double roofNoise = valueNoise2D(x / (scale * 1.15) - 23.0, z / (scale * 1.15) + 41.0, 434592579L);
		double relief = Math.min(54.0, worldHeight * 0.13);
		double floorSurface = Math.max(minY + 5.0, centerY - halfOpenHeight + floorNoise * relief);
		double roofSurface = Math.min(maxY - 6.0, centerY + halfOpenHeight + roofNoise * relief);

		double floorShell = (floorSurface - y) / 10.0;
		double roofShell = (y - roofSurface) / 10.0;
		// Both terms are negative between floor and roof, and the maximum follows whichever
		// surface is nearer.
		double density = Math.max(floorShell, roofShell);

		// Noise below 0.10 makes no stalactite; the rest is rescaled to about [0, 1] and squared,
		// so long formations are rare.
		double stalactiteSignal = Math.max(0.0,
				valueNoise2D(x / (scale * 0.42), z / (scale * 0.42), 1386810737L) - 0.10) / 0.90;
		double stalagmiteSignal = Math.max(0.0,
				valueNoise2D(x / (scale * 0.48) + 57.0, z / (scale * 0.48) - 29.0, 2081679461L) - 0.18) / 0.82;
		double maximumFormationLength = worldHeight * (0.12 + formationSize * 0.40);
		double stalactiteLength = stalactiteSignal * stalactiteSignal * maximumFormationLength;
		double stalagmiteLength = stalagmiteSignal * stalagmiteSignal * maximumFormationLength * 0.72;

		// The divisor never drops below 6. At scale 48, scale * 0.07 is 3.36, so 6 is used.
		double stalactiteDensity = (y - (roofSurface - stalactiteLength)) / Math.max(6.0, scale * 0.07);
		double stalagmiteDensity = (floorSurface + stalagmiteLength - y) / Math.max(6.0, scale * 0.08);
		double detail = valueNoise3D(x / 38.0, y / 28.0, z / 38.0, 616022381L) * 0.12;

		return Math.max(density, Math.max(stalactiteDensity, stalagmiteDensity)) + detail;
	}

	private double continents(class_6910.class_6912 context) {
		double scale = Math.max(64.0, parameterA);
		double landRatio = clamp(parameterB, 0.05, 0.95);
		double relief = clamp(parameterC, 0.1, 4.0);

		double x = context.comp_371() / scale;
		double z = context.comp_373() / scale;
		double broad = valueNoise2D(x, z, 761575961L);
		double coast = valueNoise2D(x * 2.35 + 19.0, z * 2.35 - 7.0, 1797328709L);
		double continent = broad * 0.82 + coast * 0.18;
		// landRatio 0.75 gives a bias of 0.425. With input 0.3, continent -0.2 and relief 2, the
		// result is 0.3 + 0.225 * 2 = 0.75.
		double bias = (landRatio - 0.5) * 1.7;

		return input.method_40464(context) + (continent + bias) * relief;
	}

	/**
	 * Each corner hash lies in [-1, 1) and the weights lie in [0, 1], so the interpolated result
	 * also stays within [-1, 1].
	 */
	private static double valueNoise2D(double x, double z, long seed) {
		int x0 = floor(x);
		int z0 = floor(z);
		double tx = fade(x - x0);
		double tz = fade(z - z0);

		double a = lerp(tx, hash(x0, 0, z0, seed), hash(x0 + 1, 0, z0, seed));
		double b = lerp(tx, hash(x0, 0, z0 + 1, seed), hash(x0 + 1, 0, z0 + 1, seed));
		return lerp(tz, a, b);
	}

	private static double valueNoise3D(double x, double y, double z, long seed) {
		int x0 = floor(x);
		int y0 = floor(y);
		int z0 = floor(z);
		double tx = fade(x - x0);
		double ty = fade(y - y0);
		double tz = fade(z - z0);

		double x00 = lerp(tx, hash(x0, y0, z0, seed), hash(x0 + 1, y0, z0, seed));
		double x10 = lerp(tx, hash(x0, y0 + 1, z0, seed), hash(x0 + 1, y0 + 1, z0, seed));
		double x01 = lerp(tx, hash(x0, y0, z0 + 1, seed), hash(x0 + 1, y0, z0 + 1, seed));
		double x11 = lerp(tx, hash(x0, y0 + 1, z0 + 1, seed), hash(x0 + 1, y0 + 1, z0 + 1, seed));
		return lerp(tz, lerp(ty, x00, x10), lerp(ty, x01, x11));
	}

	/**
	 * Each coordinate is multiplied by its own odd constant and XORed into the seed. The xor-shift
	 * and multiply rounds then spread every input bit. The top 53 bits become a fraction in [0,
	 * 1), which is then mapped to [-1, 1).
	 */
	private static double hash(int x, int y, int z, long seed) {
		long value = seed;
		value ^= x * 0x9E3779B185EBCA87L;
		value ^= y * 0xC2B2AE3D27D4EB4FL;
		value ^= z * 0x165667B19E3779F9L;
		value ^= value >>> 30;
		value *= 0xBF58476D1CE4E5B9L;
		value ^= value >>> 27;
		value *= 0x94D049BB133111EBL;
		value ^= value >>> 31;
		return ((value >>> 11) * 0x1.0p-53) * 2.0 - 1.0;
	}

	private static int floor(double value) {
		// The cast truncates toward zero, so negative non-integers need one subtracted. For
		// example, -2.5 casts to -2, and since -2.5 < -2 the result is -3.
		int integer = (int) value;
		return value < integer ? integer - 1 : integer;
	}

	private static double fade(double value) {
		// 6t^5 - 15t^4 + 10t^3 maps 0 to 0, 0.5 to 0.5 and 1 to 1. It has zero slope at both ends,
		// which hides the lattice seams.
		return value * value * value * (value * (value * 6.0 - 15.0) + 10.0);
	}

	private static double lerp(double delta, double start, double end) {
		return start + delta * (end - start);
	}

	/**
	 * If min exceeds max, the outer Math.max returns min.
	 */
	private static double clamp(double value, double min, double max) {
		return Math.max(min, Math.min(max, value));
	}
}
