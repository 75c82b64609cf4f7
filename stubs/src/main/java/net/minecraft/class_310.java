// Stand-in for the game's MinecraftClient (class_310): the window's size and the current screen. Setting a screen
// or resizing inits the screen at the window size, then fires ScreenEvents.AFTER_INIT; a tick ticks the screen,
// then its after-tick listeners.
package net.minecraft;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;

public final class class_310 {
    public class_437 field_1755;
    public final class_327 textRenderer = new class_327();
    private int width;
    private int height;

    public class_310(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            initScreen();
        }
    }

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
        if (field_1755 != null) {
            initScreen();
        }
    }

    private void initScreen() {
        class_437 screen = field_1755;
        screen.method_25423(this, width, height);
        ScreenEvents.AFTER_INIT.invoker().afterInit(this, screen, width, height);
    }

    public void tick() {
        class_437 screen = field_1755;
        if (screen != null) {
            screen.method_25393();
            ScreenEvents.afterTick(screen).invoker().afterTick(screen);
        }
    }
}
