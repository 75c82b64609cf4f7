// Stand-in for the game's Text (class_2561): translatable texts, shown through the lang files.
package net.minecraft;

public interface class_2561 {
    String getString();

    static class_5250 method_43471(String key) {
        return new class_5250(key, new Object[0]);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }

    static class_5250 method_43473() {
        return new class_5250("", new Object[0]);
    }
}
