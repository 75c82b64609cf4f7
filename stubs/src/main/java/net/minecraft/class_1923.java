// Stand-in for the game's ChunkPos (class_1923).
package net.minecraft;

public final class class_1923 {
    public final int field_9181;
    public final int field_9180;

    public class_1923(int x, int z) {
        this.field_9181 = x;
        this.field_9180 = z;
    }

    public int method_8326() {
        return field_9181 * 16;
    }

    public int method_8328() {
        return field_9180 * 16;
    }
}
