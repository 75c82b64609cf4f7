/*
 * Adds an extra world type to class_525 screens and keeps per-screen state in WeakHashMaps keyed
 * by the screen, so entries can go once a screen is no longer referenced elsewhere. After each
 * screen init, the custom type is added to both lists of the screen's class_8100 and the current
 * type is recorded. A tick listener, registered once per screen, compares the current type with
 * the last one seen. The preset editor opens a CustomWorldTypeScreen backed by one
 * CustomWorldConfig per screen, created on first use.
 */
package name.modid;

import java.util.Map;
import java.util.WeakHashMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_525;
import net.minecraft.class_5293;
import net.minecraft.class_5676;
import net.minecraft.class_8100;

@Environment(EnvType.CLIENT)
public final class CustomWorldCreation {
    /**
     * One shared instance is added to every screen's lists. The tick logic tests comp_1238() for
     * null rather than identity with this instance.
     */
    private static final class_8100.class_8101 CUSTOM_WORLD_TYPE = new class_8100.class_8101(null);
    private static final Map<class_525, CustomWorldConfig> CONFIGS = new WeakHashMap<>();
    private static final class_5293 CUSTOM_PRESET_EDITOR = (screen, context) ->
        new CustomWorldTypeScreen(screen, CONFIGS.computeIfAbsent(screen, ignored -> new CustomWorldConfig()));
    private static final Map<class_525, class_8100.class_8101> LAST_WORLD_TYPES = new WeakHashMap<>();
    private static final Map<class_525, class_5676<?>> WORLD_TYPE_BUTTONS = new WeakHashMap<>();
    private static final Map<class_525, Boolean> TICK_LISTENERS = new WeakHashMap<>();

    private CustomWorldCreation() {
    }

    public static class_5293 getCustomPresetEditor() {
        return CUSTOM_PRESET_EDITOR;
    }

    public static void initialize() {
        ScreenEvents.AFTER_INIT.register((client, screen, width, height) -> {
            if (!(screen instanceof class_525 createWorldScreen)) {
                return;
            }

            class_8100 uiState = createWorldScreen.method_48657();
            addCustomWorldType(uiState);
            // Recording the type here gives the first tick a previous value to compare against.
            LAST_WORLD_TYPES.put(createWorldScreen, uiState.method_48730());

            // Register the tick listener only once per screen, since init runs again on resize
            if (TICK_LISTENERS.putIfAbsent(createWorldScreen, Boolean.TRUE) == null) {
                ScreenEvents.afterTick(createWorldScreen).register(ignored -> tickCreateWorldScreen(client, createWorldScreen));
            }
        });
    }

    private static void addCustomWorldType(class_8100 uiState) {
        // The contains checks keep a repeated init from adding the custom type twice.
        if (!uiState.method_48732().contains(CUSTOM_WORLD_TYPE)) {
            uiState.method_48732().add(CUSTOM_WORLD_TYPE);
        }
        if (!uiState.method_48733().contains(CUSTOM_WORLD_TYPE)) {
            uiState.method_48733().add(CUSTOM_WORLD_TYPE);
        }
    }

    private static void tickCreateWorldScreen(class_310 client, class_525 screen) {
        // Nothing happens unless client.field_1755 is this screen.
        if (client.field_1755 != screen) {
            return;
        }

        class_5676<?> worldTypeButton = findWorldTypeButton(screen);
        class_8100.class_8101 currentType = screen.method_48657().method_48730();
        // put returns the type stored at the previous tick or init, and stores the current one for
        // the next comparison.
        class_8100.class_8101 previousType = LAST_WORLD_TYPES.put(screen, currentType);

        if (currentType.comp_1238() == null
            && previousType != null
            && previousType.comp_1238() != null) {
            // method_48695 runs only on the tick where the type changes from one with a non-null
            // comp_1238 to one with a null comp_1238, not on every tick while it stays null.
            screen.method_48657().method_48695();
        }

        if (worldTypeButton != null && currentType.comp_1238() == null) {
            // This is set again on every tick while such a type is selected, not just once.
            worldTypeButton.field_22763 = true;
        }
    }

    private static class_5676<?> findWorldTypeButton(class_525 screen) {
        class_5676<?> cached = WORLD_TYPE_BUTTONS.get(screen);
        // The cached widget is used only if it is still among the screen's buttons, because a
        // re-init may have replaced it.
        if (cached != null && Screens.getButtons(screen).contains(cached)) {
            return cached;
        }

        for (class_339 widget : Screens.getButtons(screen)) {
            // The first cycle button whose method_32603 value is a class_8101 is taken as the
            // world type button and cached.
            if (widget instanceof class_5676<?> cycleButton && cycleButton.method_32603() instanceof class_8100.class_8101) {
                WORLD_TYPE_BUTTONS.put(screen, cycleButton);
                return cycleButton;
            }
        }
        return null;
    }
}
