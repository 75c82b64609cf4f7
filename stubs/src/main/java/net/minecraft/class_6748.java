// Stand-in for the game's Blender (class_6748): the stand-in blends no old terrain in.
package net.minecraft;

public final class class_6748 {
    public static final class_6748 NO_BLENDING = new class_6748();

    private class_6748() {
    }
}
