// Stand-in for the game's DimensionOptions (class_5363): a dimension's type and generator.
package net.minecraft;

public record class_5363(class_6880<class_2874> comp_1012, class_2794 comp_1013) {
    public static final class_5321<class_5363> field_25412 = class_5321.of(class_7924.DIMENSION, "overworld");
}
