// Stand-in for the game's ChunkGenerator (class_2794).
package net.minecraft;

public abstract class class_2794 {
    private final class_1966 biomeSource;

    protected class_2794(class_1966 biomeSource) {
        this.biomeSource = biomeSource;
    }

    public class_1966 method_12098() {
        return biomeSource;
    }

    /**
     * Places the terrain of a new chunk.
     */
    public abstract void generate(class_3218 world, class_2818 chunk);
}
