// Stand-in for the game's FlatChunkGenerator (class_2897): bedrock, two dirt and a grass layer from the bottom.
package net.minecraft;

public final class class_2897 extends class_2794 {
    private static final class_2248[] LAYERS = {class_2246.field_9987, class_2246.field_10566, class_2246.field_10566, class_2246.field_10219};

    public class_2897() {
        super(new class_1966("flat"));
    }

    @Override
    public void generate(class_3218 world, class_2818 chunk) {
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                for (int layer = 0; layer < LAYERS.length; layer++) {
                    chunk.method_12010(pos.method_10103(x, world.method_31607() + layer, z), LAYERS[layer].method_9564(), 3);
                }
            }
        }
    }
}
