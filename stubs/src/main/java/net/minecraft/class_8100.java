// Stand-in for the game's WorldCreator (class_8100): the Create World screen's state. class_8101 is a WorldType;
// choosing one with a preset applies the preset's dimensions, and every applied change tells the listeners.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Keeps the selected world type and generator options, seeded from the first built-in preset;
 * selecting a type with a preset swaps in that preset's dimensions and notifies listeners. Unlike
 * the game, the extended type list here just copies the normal one.
 */
public class class_8100 {
    private final List<Consumer<class_8100>> listeners = new ArrayList<>();
    private final List<class_8101> normalWorldTypes = new ArrayList<>();
    private final List<class_8101> extendedWorldTypes = new ArrayList<>();
    private class_8101 worldType;
    private class_7193 generatorOptionsHolder;

    public class_8100() {
        BuiltinWorldgen.PRESETS.forEach(preset -> normalWorldTypes.add(new class_8101(preset)));
        extendedWorldTypes.addAll(normalWorldTypes);
        worldType = normalWorldTypes.get(0);
        generatorOptionsHolder = new class_7193(worldType.comp_1238().comp_349().dimensions(), BuiltinWorldgen.REGISTRIES);
    }

    public class_8101 method_48730() {
        return worldType;
    }

    public void method_48705(class_8101 worldType) {
        this.worldType = worldType;
        class_6880<class_7145> preset = worldType.comp_1238();
        if (preset != null) {
            method_48700((registries, dimensions) -> preset.comp_349().dimensions());
        }
    }

    public List<class_8101> method_48732() {
        return normalWorldTypes;
    }

    public List<class_8101> method_48733() {
        return extendedWorldTypes;
    }

    /**
     * The stand-in has no editor screens of its own, so no world type has one.
     */
    public class_5293 method_48731() {
        return null;
    }

    public class_7193 method_48728() {
        return generatorOptionsHolder;
    }

    public void method_48700(class_7193.class_7195 modifier) {
        generatorOptionsHolder = generatorOptionsHolder.method_41866(modifier);
        method_48695();
    }

    public void method_48712(Consumer<class_8100> listener) {
        listeners.add(listener);
    }

    public void method_48695() {
        listeners.forEach(listener -> listener.accept(this));
    }

    public record class_8101(class_6880<class_7145> comp_1238) {
        public class_2561 getName() {
            return comp_1238 instanceof class_6880.class_6883<class_7145> reference
                    ? class_2561.method_43471("generator." + reference.key().value().namespace() + "." + reference.key().value().path())
                    : class_2561.method_43471("generator.custom");
        }
    }
}
