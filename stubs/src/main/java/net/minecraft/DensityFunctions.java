// Part of the game stand-in: the density function codec that dispatches on "type", and the stand-in's two plain
// functions: a constant, and a height gradient whose surface rises and falls with x and z, used by the built-in
// generator settings.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DensityFunctions {
    static final Codec<class_6910> CODEC = new Codec<>() {
        @Override
        public <T> class_6910 parse(DynamicOps<T> ops, T input) {
            Number number;
            try {
                number = ops.getNumberValue(input);
            } catch (IllegalArgumentException notANumber) {
                // Only numbers and maps with a type are read: a string naming a registered density
                // function, which the game accepts, is not resolved here.
                Map<String, T> fields = ops.getMap(input);
                T type = fields.get("type");
                if (type == null) {
                    throw new IllegalArgumentException("No key type in " + fields.keySet());
                }
                class_2960 id = class_2960.parse(ops.getStringValue(type));
                MapCodec<? extends class_6910> codec = class_7923.field_41160.get(id);
                if (codec == null) {
                    throw new IllegalArgumentException("Unknown density function type " + id);
                }
                return codec.decode(ops, fields);
            }
            return new Constant(number.doubleValue());
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T encodeStart(DynamicOps<T> ops, class_6910 value) {
            if (value instanceof Constant constant) {
                return ops.createNumeric(constant.value());
            }
            MapCodec<class_6910> codec = (MapCodec<class_6910>) value.method_41062().comp_640();
            class_2960 id = class_7923.field_41160.getId(codec);
            if (id == null) {
                throw new IllegalArgumentException("Unregistered density function type of " + value);
            }
            Map<String, T> fields = new LinkedHashMap<>();
            fields.put("type", ops.createString(id.toString()));
            codec.encode(value, ops, fields);
            return ops.createMap(fields);
        }
    };

    private DensityFunctions() {
    }

    public record Constant(double value) implements class_6910 {
        static final class_7243<Constant> CODEC = class_7243.method_42116(RecordCodecBuilder.<Constant>of(
                values -> new Constant((Double) values[0]), Codec.DOUBLE.fieldOf("argument").forGetter(Constant::value)));

        @Override
        public double method_40464(class_6912 pos) {
            return value;
        }

        @Override
        public double comp_377() {
            return value;
        }

        @Override
        public double comp_378() {
            return value;
        }

        @Override
        public class_7243<Constant> method_41062() {
            return CODEC;
        }
    }

    /**
     * Positive below a surface at surfaceY, raised or lowered by up to amplitude blocks by a wave of the given
     * horizontal scale; one unit of density per 8 blocks.
     */
    public record HeightGradient(double surfaceY, double amplitude, double scale) implements class_6910 {
        static final class_7243<HeightGradient> CODEC = class_7243.method_42116(RecordCodecBuilder.<HeightGradient>of(
                values -> new HeightGradient((Double) values[0], (Double) values[1], (Double) values[2]),
                Codec.DOUBLE.fieldOf("surface_y").forGetter(HeightGradient::surfaceY),
                Codec.DOUBLE.fieldOf("amplitude").forGetter(HeightGradient::amplitude),
                Codec.DOUBLE.fieldOf("scale").forGetter(HeightGradient::scale)));

        @Override
        public double method_40464(class_6912 pos) {
            double x = pos.comp_371() / scale;
            double z = pos.comp_373() / scale;
            double wave = Math.sin(x + Math.cos(z * 0.7)) * Math.cos(z - Math.sin(x * 0.6));
            return (surfaceY + amplitude * wave - pos.comp_372()) / 8.0;
        }

        @Override
        public double comp_377() {
            return Double.NEGATIVE_INFINITY;
        }

        @Override
        public double comp_378() {
            return Double.POSITIVE_INFINITY;
        }

        @Override
        public class_7243<HeightGradient> method_41062() {
            return CODEC;
        }
    }
}
