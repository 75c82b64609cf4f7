// Stand-in for the game's DimensionOptionsRegistryHolder (class_7723): the dimensions a new world will have.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public record class_7723(Map<class_5321<class_5363>, class_5363> comp_1014) {
    public class_2794 method_45513() {
        return method_45514(class_5363.field_25412).orElseThrow(() -> new IllegalStateException("Overworld settings missing")).comp_1013();
    }

    public Optional<class_5363> method_45514(class_5321<class_5363> key) {
        return Optional.ofNullable(comp_1014.get(key));
    }

    /**
     * The dimensions with the overworld replaced by one of the given type and generator.
     */
    public static Map<class_5321<class_5363>, class_5363> method_45519(Map<class_5321<class_5363>, class_5363> dimensions,
            class_6880<class_2874> dimensionType, class_2794 generator) {
        Map<class_5321<class_5363>, class_5363> result = new LinkedHashMap<>(dimensions);
        result.put(class_5363.field_25412, new class_5363(dimensionType, generator));
        return result;
    }
}
