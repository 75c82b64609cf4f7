// Stand-in for the game's BlockState (class_2680).
package net.minecraft;

public final class class_2680 {
    private final String name;
    private final class_3610 fluidState;

    class_2680(String name, boolean fluid) {
        this.name = name;
        this.fluidState = new class_3610(!fluid);
    }

    /**
     * Only "air" counts here, while the game also counts cave air and void air.
     */
    public boolean method_26215() {
        return name.equals("air");
    }

    public class_3610 method_26227() {
        return fluidState;
    }

    @Override
    public String toString() {
        return name;
    }
}
