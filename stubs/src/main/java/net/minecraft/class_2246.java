// Stand-in for the game's Blocks (class_2246): the blocks the mod and the stand-in's generators place.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248("air", false);
    public static final class_2248 STONE = new class_2248("stone", false);
    public static final class_2248 field_10219 = new class_2248("grass_block", false);
    public static final class_2248 field_10566 = new class_2248("dirt", false);
    public static final class_2248 field_10382 = new class_2248("water", true);
    public static final class_2248 field_9987 = new class_2248("bedrock", false);
    public static final class_2248 field_28049 = new class_2248("dripstone_block", false);

    private class_2246() {
    }
}
