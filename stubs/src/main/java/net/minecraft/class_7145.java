// Stand-in for the game's WorldPreset (class_7145): the dimensions a world type starts with.
package net.minecraft;

public record class_7145(class_7723 dimensions) {
}
