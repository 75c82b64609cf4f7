// Stand-in for the game's NoiseChunkGenerator (class_3754): samples the settings' final density at every block of
// the chunk through a ChunkNoiseSampler, and places the default block where it is above 0, the default fluid where
// not and at or below sea level, and air elsewhere.
package net.minecraft;

public final class class_3754 extends class_2794 {
    private final class_6880<class_5284> settings;

    public class_3754(class_1966 biomeSource, class_6880<class_5284> settings) {
        super(biomeSource);
        this.settings = settings;
    }

    public class_6880<class_5284> method_41541() {
        return settings;
    }

    @Override
    public void generate(class_3218 world, class_2818 chunk) {
        class_5284 settings = this.settings.comp_349();
        class_5309 shape = settings.comp_474().method_42368(world);
        int cellWidth = shape.comp_178() * 4;
        int cellHeight = shape.comp_179() * 4;
        if (cellWidth <= 0 || cellHeight <= 0 || 16 % cellWidth != 0 || shape.comp_174() % cellHeight != 0) {
            throw new IllegalStateException("Noise cells of " + cellWidth + "x" + cellHeight
                    + " blocks do not divide a chunk's 16 blocks and the height " + shape.comp_174());
        }
        class_6568 sampler = new class_6568(chunk.method_12004().method_8326(), chunk.method_12004().method_8328(), shape.comp_173(), shape.comp_174());
        double[] densities = new double[sampler.size()];
        settings.comp_477().comp_487().method_40470(densities, sampler);
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int index = 0; index < densities.length; index++) {
            int y = shape.comp_173() + index % shape.comp_174();
            // This stub ignores the aquifers flag and fills every non-solid block at or below sea
            // level, unlike the game, which places fluids through its aquifer sampler.
            class_2680 state = densities[index] > 0.0 ? settings.comp_475()
                    : y <= settings.seaLevel() ? settings.comp_476() : class_2246.field_10124.method_9564();
            chunk.method_12010(pos.method_10103(index / shape.comp_174() / 16, y, index / shape.comp_174() % 16), state, 3);
        }
    }
}
