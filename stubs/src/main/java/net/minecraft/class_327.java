// Stand-in for the game's TextRenderer (class_327): the stand-in draws no glyphs.
package net.minecraft;

public final class class_327 {
}
