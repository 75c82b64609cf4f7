// Stand-in for the game's CyclingButtonWidget (class_5676): a press moves to the next of its values, read anew
// each time, and reports the choice; its message is "label: value".
package net.minecraft;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_5676<T> extends class_4264 {
    private final class_2561 label;
    private final Supplier<List<T>> values;
    private final Function<T, class_2561> valueText;
    private final Consumer<T> onChange;
    private T value;

    public class_5676(int x, int y, int width, int height, class_2561 label, Supplier<List<T>> values, T value,
            Function<T, class_2561> valueText, Consumer<T> onChange) {
        super(x, y, width, height, label);
        this.label = label;
        this.values = values;
        this.valueText = valueText;
        this.onChange = onChange;
        setValue(value);
    }

    public T method_32603() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
        method_25355(class_2561.method_43469("options.generic_value", label, valueText.apply(value)));
    }

    @Override
    public void method_25306(class_11907 input) {
        List<T> choices = values.get();
        setValue(choices.get((choices.indexOf(value) + 1) % choices.size()));
        onChange.accept(value);
    }
}
