// Stand-in for the game's ChunkNoiseSampler (class_6568): the NoisePos and EachApplier with which a chunk's noise
// is filled, one entry per block of the chunk's columns; comp_371..373 give the block being sampled.
package net.minecraft;

public final class class_6568 implements class_6910.class_6912, class_6910.class_6911 {
    private final int startX;
    private final int startZ;
    private final int minY;
    private final int height;
    private int index;

    public class_6568(int startX, int startZ, int minY, int height) {
        this.startX = startX;
        this.startZ = startZ;
        this.minY = minY;
        this.height = height;
    }

    public int size() {
        return 16 * 16 * height;
    }

    @Override
    public int comp_371() {
        return startX + index / height / 16;
    }

    @Override
    public int comp_372() {
        return minY + index % height;
    }

    @Override
    public int comp_373() {
        return startZ + index / height % 16;
    }

    @Override
    public void method_40478(double[] values, class_6910 function) {
        // Samples every block, unlike the game, which samples cell corners and interpolates
        // between them.
        for (index = 0; index < values.length; index++) {
            values[index] = function.method_40464(this);
        }
    }
}
