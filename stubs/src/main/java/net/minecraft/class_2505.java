// Stand-in for the game's NbtSizeTracker (class_2505): how many bytes one read may take.
package net.minecraft;

public record class_2505(long maxBytes) {
    public static class_2505 method_76768() {
        return new class_2505(2097152L);
    }

    public void check(long bytes) {
        if (bytes > maxBytes) {
            throw new IllegalArgumentException("NBT of " + bytes + " bytes is over the quota of " + maxBytes);
        }
    }
}
