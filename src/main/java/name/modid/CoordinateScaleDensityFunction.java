/*
 * Wraps another class_6910 so that it sees rescaled coordinates: x and z are divided by
 * horizontalScale, and y is mapped linearly from the target range back into the source range. A
 * class_6568 context and every method_40470 call publish this transform through
 * CoordinateScaleContext for the length of the inner call. Any other context is replaced by a
 * RemappedContext that holds the mapped block coordinates. method_40469 rebuilds the wrapper
 * around the visited input, and comp_377 and comp_378 are forwarded from the input unchanged.
 */
package name.modid;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.class_6568;
import net.minecraft.class_6748;
import net.minecraft.class_6910;
import net.minecraft.class_7243;

public record CoordinateScaleDensityFunction(
    class_6910 input,
    int sourceMinY,
    int sourceMaxY,
    int targetMinY,
    int targetMaxY,
    double horizontalScale
) implements class_6910 {
    /**
     * Uses the same range as the constructor check, so out-of-range data fails while decoding,
     * before the constructor would throw.
     */
    private static final Codec<Double> HORIZONTAL_SCALE_CODEC = Codec.doubleRange(0.25, 4.0);

    public static final class_7243<CoordinateScaleDensityFunction> CODEC = class_7243.method_42116(
        RecordCodecBuilder.mapCodec(instance -> instance.group(
            class_6910.field_37059.fieldOf("input").forGetter(CoordinateScaleDensityFunction::input),
            Codec.INT.fieldOf("source_min_y").forGetter(CoordinateScaleDensityFunction::sourceMinY),
            Codec.INT.fieldOf("source_max_y").forGetter(CoordinateScaleDensityFunction::sourceMaxY),
            Codec.INT.fieldOf("target_min_y").forGetter(CoordinateScaleDensityFunction::targetMinY),
            Codec.INT.fieldOf("target_max_y").forGetter(CoordinateScaleDensityFunction::targetMaxY),
            HORIZONTAL_SCALE_CODEC.fieldOf("horizontal_scale").forGetter(CoordinateScaleDensityFunction::horizontalScale)
        ).apply(instance, CoordinateScaleDensityFunction::new))
    );

    public CoordinateScaleDensityFunction {
        // Strict inequalities reject equal bounds, which keeps the divisor in mapY nonzero.
        if (sourceMaxY <= sourceMinY) {
            throw new IllegalArgumentException("source_max_y must be greater than source_min_y");
        }
        if (targetMaxY <= targetMinY) {
            throw new IllegalArgumentException("target_max_y must be greater than target_min_y");
        }
        if (horizontalScale < 0.25 || horizontalScale > 4.0) {
            throw new IllegalArgumentException("horizontal_scale must be between 0.25 and 4.0");
        }
    }

    @Override
    public double method_40464(class_6910.class_6912 context) {
        // Within a chunk noise sampler the transform is applied through the thread-local context
        if (context instanceof class_6568) {
            // The previous transform is restored in finally, so an exception still leaves the
            // thread's context as it was. While nested wrappers run, the innermost one's transform
            // is the one in effect.
            CoordinateScaleDensityFunction previous = CoordinateScaleContext.push(this);
            try {
                return input.method_40464(context);
            } finally {
                CoordinateScaleContext.restore(previous);
            }
        }

        // The coordinates are mapped once here and passed down in a new context; the original
        // context is not changed.
        return input.method_40464(remap(context));
    }

    @Override
    public void method_40470(double[] values, class_6910.class_6911 contextProvider) {
        CoordinateScaleDensityFunction previous = CoordinateScaleContext.push(this);
        try {
            input.method_40470(values, contextProvider);
        } finally {
            CoordinateScaleContext.restore(previous);
        }
    }

    @Override
    public class_6910 method_40469(class_6910.class_6915 visitor) {
        return visitor.apply(new CoordinateScaleDensityFunction(
            input.method_40469(visitor),
            sourceMinY,
            sourceMaxY,
            targetMinY,
            targetMaxY,
            horizontalScale
        ));
    }

    @Override
    public double comp_377() {
        return input.comp_377();
    }

    @Override
    public double comp_378() {
        return input.comp_378();
    }

    @Override
    public class_7243<? extends class_6910> method_41062() {
        return CODEC;
    }

    private class_6910.class_6912 remap(class_6910.class_6912 context) {
        return new RemappedContext(
            context,
            mapX(context.comp_371()),
            mapY(context.comp_372()),
            mapZ(context.comp_373())
        );
    }

    int mapX(int x) {
        // Floor division keeps negative coordinates consistent. With horizontalScale 2, x = -3
        // gives floor(-1.5) = -2, where a plain int cast would give -1.
        return (int) Math.floor(x / horizontalScale);
    }

    // Maps a target-range Y linearly back into the source range
    int mapY(int y) {
        // With a target range of -128..512 and a source range of -64..320, y = 192 gives relativeY
        // = 320/640 = 0.5 and returns -64 + 0.5*384 = 128. A y outside the target range
        // extrapolates past the source range.
        double relativeY = (double) (y - targetMinY) / (targetMaxY - targetMinY);
        return (int) Math.floor(sourceMinY + relativeY * (sourceMaxY - sourceMinY));
    }

    int mapZ(int z) {
        return (int) Math.floor(z / horizontalScale);
    }

    /**
     * Only the three coordinate accessors are replaced; method_39327 still comes from the wrapped
     * context.
     */
    private record RemappedContext(class_6910.class_6912 original, int blockX, int blockY, int blockZ)
        implements class_6910.class_6912 {

        @Override
        public class_6748 method_39327() {
            return original.method_39327();
        }

        @Override
        public int comp_371() {
            return blockX;
        }

        @Override
        public int comp_372() {
            return blockY;
        }

        @Override
        public int comp_373() {
            return blockZ;
        }
    }
}
