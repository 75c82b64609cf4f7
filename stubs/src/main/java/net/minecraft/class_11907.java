// Stand-in for the game's InputWithModifiers (class_11907): the mouse button or key that pressed a widget.
package net.minecraft;

public record class_11907(int button, int modifiers) {
}
