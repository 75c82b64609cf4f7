// Stand-in for the game's Block (class_2248): a named block with one state.
package net.minecraft;

public final class class_2248 {
    private final class_2680 defaultState;

    class_2248(String name, boolean fluid) {
        this.defaultState = new class_2680(name, fluid);
    }

    public class_2680 method_9564() {
        return defaultState;
    }
}
