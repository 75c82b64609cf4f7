// Stand-in for the game's GenerationShapeConfig (class_5309): the noise's vertical range and its cell sizes, in
// units of 4 blocks.
package net.minecraft;

public record class_5309(int comp_173, int comp_174, int comp_178, int comp_179) {
    public static class_5309 method_32994(int minimumY, int height, int horizontalSize, int verticalSize) {
        return new class_5309(minimumY, height, horizontalSize, verticalSize);
    }

    /**
     * The part of this range that lies inside the world.
     */
    public class_5309 method_42368(class_5539 world) {
        int bottom = Math.max(comp_173, world.method_31607());
        int top = Math.min(comp_173 + comp_174, world.method_31600() + 1);
        return new class_5309(bottom, top - bottom, comp_178, comp_179);
    }
}
