// Stand-in for the game's YOffset (class_5843): a height counted from the world's bottom or top.
package net.minecraft;

public interface class_5843 {
    static class_5843 method_33840() {
        return new AboveBottom(0);
    }

    static class_5843 method_33845() {
        return new BelowTop(0);
    }

    static class_5843 method_33846(int offset) {
        return new AboveBottom(offset);
    }

    static class_5843 method_33849(int offset) {
        return new BelowTop(offset);
    }

    record AboveBottom(int offset) implements class_5843 {
    }

    record BelowTop(int offset) implements class_5843 {
    }
}
