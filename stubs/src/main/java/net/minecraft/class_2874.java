// Stand-in for the game's DimensionType (class_2874). The components the mod only copies are plain values here.
// field_51951 sends a type as its registry id; field_63812 writes a whole type and checks what the game checks.
package net.minecraft;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.handler.codec.DecoderException;

public record class_2874(
        boolean comp_5219,
        boolean comp_642,
        boolean comp_643,
        double comp_646,
        int minY,
        int height,
        int logicalHeight,
        String comp_654,
        float comp_656,
        class_7512 comp_847,
        int comp_5220,
        int comp_5221,
        boolean comp_5146,
        String comp_5222
) {
    public static final Codec<class_2874> field_63812 = RecordCodecBuilder.<class_2874>of(
            values -> new class_2874((Boolean) values[0], (Boolean) values[1], (Boolean) values[2], (Double) values[3],
                    (Integer) values[4], (Integer) values[5], (Integer) values[6], (String) values[7], (Float) values[8],
                    (class_7512) values[9], (Integer) values[10], (Integer) values[11], (Boolean) values[12], (String) values[13]),
            Codec.BOOL.fieldOf("comp_5219").forGetter(class_2874::comp_5219),
            Codec.BOOL.fieldOf("has_skylight").forGetter(class_2874::comp_642),
            Codec.BOOL.fieldOf("has_ceiling").forGetter(class_2874::comp_643),
            Codec.DOUBLE.fieldOf("coordinate_scale").forGetter(class_2874::comp_646),
            Codec.INT.fieldOf("min_y").forGetter(class_2874::minY),
            Codec.INT.fieldOf("height").forGetter(class_2874::height),
            Codec.INT.fieldOf("logical_height").forGetter(class_2874::logicalHeight),
            Codec.STRING.fieldOf("infiniburn").forGetter(class_2874::comp_654),
            Codec.FLOAT.fieldOf("ambient_light").forGetter(class_2874::comp_656),
            class_7512.CODEC.fieldOf("monster_settings").forGetter(class_2874::comp_847),
            Codec.INT.fieldOf("comp_5220").forGetter(class_2874::comp_5220),
            Codec.INT.fieldOf("comp_5221").forGetter(class_2874::comp_5221),
            Codec.BOOL.fieldOf("comp_5146").forGetter(class_2874::comp_5146),
            Codec.STRING.fieldOf("comp_5222").forGetter(class_2874::comp_5222)
    ).codec().xmap(class_2874::check, class_2874::check);

    public static final class_9139<class_9129, class_6880<class_2874>> field_51951 = new class_9139<>() {
        @Override
        public class_6880<class_2874> decode(class_9129 buffer) {
            int id = buffer.method_10816();
            class_6880<class_2874> entry = registry(buffer).method_10200(id);
            if (entry == null) {
                throw new DecoderException("No dimension type with id " + id);
            }
            return entry;
        }

        @Override
        public void encode(class_9129 buffer, class_6880<class_2874> entry) {
            buffer.method_10804(registry(buffer).method_56158(entry));
        }

        private class_2359<class_6880<class_2874>> registry(class_9129 buffer) {
            return buffer.method_56349().method_30530(class_7924.field_41241).method_40295();
        }
    };

    /**
     * The game's per-field ranges are not checked here. So a min_y below -2032, a height above
     * 4064, a negative logical_height or a coordinate_scale outside 1.0E-5 to 3.0E7 passes, though
     * the game rejects each one.
     */
    private static class_2874 check(class_2874 type) {
        if (type.height < 16) {
            throw new IllegalArgumentException("height must be at least 16: " + type.height);
        }
        if (type.minY % 16 != 0 || type.height % 16 != 0) {
            throw new IllegalArgumentException("min_y and height must be multiples of 16: " + type.minY + ", " + type.height);
        }
        if (type.minY + type.height > 2032) {
            throw new IllegalArgumentException("min_y + height must not be above 2032: " + (type.minY + type.height));
        }
        if (type.logicalHeight > type.height) {
            throw new IllegalArgumentException("logical_height must not be above height: " + type.logicalHeight);
        }
        return type;
    }

    /**
     * The game's monster settings carry more fields than these two and require a block light limit
     * from 0 to 15, which this stub does not check.
     */
    public record class_7512(boolean piglinSafe, int monsterSpawnBlockLightLimit) {
        static final Codec<class_7512> CODEC = RecordCodecBuilder.<class_7512>of(
                values -> new class_7512((Boolean) values[0], (Integer) values[1]),
                Codec.BOOL.fieldOf("piglin_safe").forGetter(class_7512::piglinSafe),
                Codec.INT.fieldOf("monster_spawn_block_light_limit").forGetter(class_7512::monsterSpawnBlockLightLimit)
        ).codec();
    }
}
