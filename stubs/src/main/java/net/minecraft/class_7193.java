// Stand-in for the game's GeneratorOptionsHolder (class_7193): the dimensions chosen on the Create World screen
// and the registries they come from; class_7195 is a RegistryAwareModifier.
package net.minecraft;

public record class_7193(class_7723 comp_1028, class_5455.class_6890 registries) {
    public class_7193 method_41866(class_7195 modifier) {
        return new class_7193(modifier.apply(registries, comp_1028), registries);
    }

    public interface class_7195 {
        class_7723 apply(class_5455.class_6890 registries, class_7723 dimensions);
    }
}
