// Stand-in for the game's IndexedIterable (class_2359): values by raw id.
package net.minecraft;

public interface class_2359<T> {
    /**
     * Null when no value has that id.
     */
    T method_10200(int index);

    int method_56158(T value);
}
