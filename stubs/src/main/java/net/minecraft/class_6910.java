// Stand-in for the game's DensityFunction (class_6910): a value at each block. class_6912 is NoisePos (the block
// sampled), class_6911 EachApplier (fills an array, one block per entry), class_6915 DensityFunctionVisitor.
// field_37059 reads a bare number as a constant, and otherwise the "type" field, decoding through the codec
// registered under that id in class_7923.field_41160.
package net.minecraft;

import com.mojang.serialization.Codec;

public interface class_6910 {
    Codec<class_6910> field_37059 = DensityFunctions.CODEC;

    double method_40464(class_6912 pos);

    default void method_40470(double[] values, class_6911 applier) {
        applier.method_40478(values, this);
    }

    default class_6910 method_40469(class_6915 visitor) {
        return visitor.apply(this);
    }

    double comp_377();

    double comp_378();

    class_7243<? extends class_6910> method_41062();

    interface class_6912 {
        int comp_371();

        int comp_372();

        int comp_373();

        default class_6748 method_39327() {
            return class_6748.NO_BLENDING;
        }
    }

    interface class_6911 {
        void method_40478(double[] values, class_6910 function);
    }

    interface class_6915 {
        class_6910 apply(class_6910 function);
    }
}
