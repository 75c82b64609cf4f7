// Stand-in for the game's Heightmap (class_2902); class_2903 is its Type, of which WORLD_SURFACE counts every
// block that is not air.
package net.minecraft;

public final class class_2902 {
    private class_2902() {
    }

    public enum class_2903 {
        field_13202
    }
}
