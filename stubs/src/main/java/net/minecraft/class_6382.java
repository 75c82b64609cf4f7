// Stand-in for the game's NarrationMessageBuilder (class_6382): what the narrator says of a widget.
package net.minecraft;

public interface class_6382 {
    void put(class_2561 text);
}
