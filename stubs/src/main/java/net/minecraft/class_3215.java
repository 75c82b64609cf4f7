// Stand-in for the game's ServerChunkManager (class_3215).
package net.minecraft;

public record class_3215(class_2794 method_12129) {
}
