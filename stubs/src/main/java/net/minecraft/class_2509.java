// Stand-in for the game's NbtOps (class_2509): the binary tag format for the codecs.
package net.minecraft;

import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Handles only numbers, strings and compounds, while the game's NbtOps also builds lists and
 * arrays.
 */
public final class class_2509 implements DynamicOps<class_2520> {
    public static final class_2509 field_11560 = new class_2509();

    private class_2509() {
    }

    @Override
    public class_2520 createNumeric(Number value) {
        return new class_2520.Num(value);
    }

    @Override
    public class_2520 createString(String value) {
        return new class_2520.Str(value);
    }

    @Override
    public class_2520 createMap(Map<String, class_2520> entries) {
        return new class_2520.Compound(new LinkedHashMap<>(entries));
    }

    @Override
    public Number getNumberValue(class_2520 input) {
        if (input instanceof class_2520.Num number) {
            return number.value();
        }
        throw new IllegalArgumentException("Not a number: " + input);
    }

    @Override
    public String getStringValue(class_2520 input) {
        if (input instanceof class_2520.Str string) {
            return string.value();
        }
        throw new IllegalArgumentException("Not a string: " + input);
    }

    @Override
    public Map<String, class_2520> getMap(class_2520 input) {
        if (input instanceof class_2520.Compound compound) {
            return compound.entries();
        }
        throw new IllegalArgumentException("Not a compound: " + input);
    }
}
