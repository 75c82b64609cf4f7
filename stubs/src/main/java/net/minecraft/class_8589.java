// Stand-in for the game's CommonPlayerSpawnInfo (class_8589): what a joining player is told about the world; here
// only its dimension type, read and written through the game's codec.
package net.minecraft;

/**
 * Carries only the dimension type; the game's record holds more fields.
 */
public record class_8589(class_6880<class_2874> dimensionType) {
    public class_8589(class_9129 buffer) {
        this(class_2874.field_51951.decode(buffer));
    }

    public void method_52274(class_9129 buffer) {
        class_2874.field_51951.encode(buffer, this.dimensionType);
    }
}
