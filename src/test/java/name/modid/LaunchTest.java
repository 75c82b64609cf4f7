/*
 * Checks that starting a TestGame registers both density function types, coordinate_scale and
 * terrain_shape, in class_7923.field_41160. It also checks that exactly one listener is attached
 * to each event the mod uses, including the after-tick event of that game's own Create World
 * screen.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class LaunchTest {
    @Test
    void startingTheModRegistersTheDensityTypesAndTheEventListeners() throws Exception {
        TestGame game = new TestGame(427, 240);
        assertNotNull(class_7923.field_41160.get(class_2960.method_60655("first-mod", "coordinate_scale")));
        assertNotNull(class_7923.field_41160.get(class_2960.method_60655("first-mod", "terrain_shape")));
        assertEquals(1, ScreenEvents.AFTER_INIT.listenerCount());
        assertEquals(1, ServerChunkEvents.CHUNK_GENERATE.listenerCount());
        // The per-screen event is looked up on game.createWorld, the screen that TestGame opened.
        assertEquals(1, ScreenEvents.afterTick(game.createWorld).listenerCount());
    }
}
