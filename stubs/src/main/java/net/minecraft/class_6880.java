// Stand-in for the game's RegistryEntry (class_6880): a value either held directly or registered under a key.
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    class_6882 method_40231();

    static <T> class_6880<T> method_40223(T value) {
        return new Direct<>(value);
    }

    record Direct<T>(T comp_349) implements class_6880<T> {
        @Override
        public class_6882 method_40231() {
            return class_6882.field_36447;
        }
    }

    record class_6883<T>(class_5321<T> key, T comp_349) implements class_6880<T> {
        @Override
        public class_6882 method_40231() {
            return class_6882.REFERENCE;
        }
    }

    enum class_6882 {
        REFERENCE,
        field_36447
    }
}
