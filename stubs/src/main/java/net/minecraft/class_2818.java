// Stand-in for the game's WorldChunk (class_2818): the blocks of one 16x16 column of the world.
package net.minecraft;

import java.util.Arrays;

public final class class_2818 {
    private final class_1923 pos;
    private final int bottomY;
    private final int height;
    private final class_2680[] states;

    public class_2818(class_1923 pos, int bottomY, int height) {
        this.pos = pos;
        this.bottomY = bottomY;
        this.height = height;
        this.states = new class_2680[16 * 16 * height];
        Arrays.fill(states, class_2246.field_10124.method_9564());
    }

    public class_1923 method_12004() {
        return pos;
    }

    private int index(int x, int y, int z) {
        return y < bottomY || y >= bottomY + height ? -1 : ((x & 15) * 16 + (z & 15)) * height + y - bottomY;
    }

    public class_2680 method_8320(class_2338 pos) {
        int index = index(pos.getX(), pos.getY(), pos.getZ());
        return index < 0 ? class_2246.field_10124.method_9564() : states[index];
    }

    /**
     * The flags are ignored, and setting the state already there returns it, where the game's
     * WorldChunk returns null.
     */
    public class_2680 method_12010(class_2338 pos, class_2680 state, int flags) {
        int index = index(pos.getX(), pos.getY(), pos.getZ());
        if (index < 0) {
            return null;
        }
        class_2680 previous = states[index];
        states[index] = state;
        return previous;
    }

    /**
     * The Y of the highest block the heightmap counts, or one below the bottom for an empty column.
     */
    public int method_12005(class_2902.class_2903 type, int x, int z) {
        int y = bottomY + height - 1;
        while (y >= bottomY && states[index(x, y, z)].method_26215()) {
            y--;
        }
        return y;
    }
}
