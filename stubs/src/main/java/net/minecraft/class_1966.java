// Stand-in for the game's BiomeSource (class_1966): the stand-in has no biomes, so it only carries a name.
package net.minecraft;

public record class_1966(String name) {
}
