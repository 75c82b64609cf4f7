// Stand-in for the loader API's ScreenEvents (net.fabricmc.fabric.api.client.screen.v1): AFTER_INIT, fired by the
// game stand-in's MinecraftClient after it inits a screen, and each screen's own after-tick event.
package net.fabricmc.fabric.api.client.screen.v1;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_310;
import net.minecraft.class_437;

/**
 * Only AFTER_INIT and afterTick exist here. The loader API also has BEFORE_INIT, remove, and
 * render and tick events.
 */
public final class ScreenEvents {
    public static final Event<AfterInit> AFTER_INIT = new Event<>(listeners -> (client, screen, width, height) ->
            listeners.forEach(listener -> listener.afterInit(client, screen, width, height)));
    private static final Map<class_437, Event<AfterTick>> AFTER_TICK = new WeakHashMap<>();

    private ScreenEvents() {
    }

    public static Event<AfterTick> afterTick(class_437 screen) {
        return AFTER_TICK.computeIfAbsent(screen, ignored -> new Event<>(listeners -> ticked ->
                listeners.forEach(listener -> listener.afterTick(ticked))));
    }

    public interface AfterInit {
        void afterInit(class_310 client, class_437 screen, int scaledWidth, int scaledHeight);
    }

    public interface AfterTick {
        void afterTick(class_437 screen);
    }
}
