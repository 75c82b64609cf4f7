// Stand-in for the game's LevelScreenProvider (class_5293): makes the editor the Customize button opens.
package net.minecraft;

public interface class_5293 {
    class_437 createEditScreen(class_525 parent, class_7193 generatorOptionsHolder);
}
