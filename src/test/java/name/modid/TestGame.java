/*
 * Wraps one client and one Create World screen so that tests act through widget labels and clicks.
 * widget, click and clickAt read client.field_1755 at the moment of the call, so once a click
 * opens another screen they act on that screen. creator and overworld reach through createWorld to
 * the generator state that tests inspect. generate builds a class_3218 from the current overworld
 * entry and loads a square of chunks around the origin.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.loader.ModLauncher;
import net.minecraft.class_2338;
import net.minecraft.class_2818;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_525;
import net.minecraft.class_5363;
import net.minecraft.class_8100;

/**
 * The game as a player meets it: the mod started through the loader stand-in, the Create World screen open, and
 * widgets found and clicked by their text.
 */
final class TestGame {
    final class_310 client;
    final class_525 createWorld = new class_525();

    TestGame(int width, int height) throws Exception {
        ModLauncher.launch();
        client = new class_310(width, height);
        client.method_1507(createWorld);
    }

    class_437 screen() {
        return client.field_1755;
    }

    class_8100 creator() {
        return createWorld.method_48657();
    }

    class_339 widget(String text) {
        // Matches by prefix and takes the first match in children order, so "World Type" also
        // finds "World Type: Custom"; a label that no widget has fails the test with
        // AssertionError.
        return screen().children().stream().filter(widget -> widget.method_25369().getString().startsWith(text)).findFirst()
                .orElseThrow(() -> new AssertionError("No widget " + text));
    }

    boolean click(String text) {
        return clickAt(widget(text), 0.5);
    }

    /**
     * Clicks at a fraction of the widget's width: for a slider, the value it is set to.
     */
    boolean clickAt(class_339 widget, double fraction) {
        // The x is the left edge plus a 4-pixel inset, plus the fraction of the width less 8
        // pixels: a widget at x 10 and 200 wide, clicked at 0.25, is hit at 10 + 4 + 0.25 * 192 =
        // 62; the y is 5 pixels below the top.
        return screen().mouseClicked(widget.method_46426() + 4 + fraction * (widget.method_25368() - 8), widget.method_46427() + 5);
    }

    void chooseCustom() {
        // Each handled click moves to the next world type; the loop stops on the type whose
        // comp_1238 is null and fails as soon as a click is not handled.
        while (creator().method_48730().comp_1238() != null) {
            assertTrue(click("World Type"));
        }
    }

    void openSettings(String terrainType) {
        chooseCustom();
        // The tick comes before Customize is clicked, since CreateWorldTest checks that button
        // only after a tick.
        client.tick();
        assertTrue(click("Customize"));
        assertTrue(click(terrainType));
    }

    class_5363 overworld() {
        return creator().method_48728().comp_1028().method_45514(class_5363.field_25412).orElseThrow();
    }

    class_3218 generate(long seed, int radius) {
        // Radius 3 loads chunks -3 to 3 on both axes, 7 × 7 = 49 chunks, all from the overworld
        // entry that the creator holds when this is called.
        class_3218 world = new class_3218(seed, overworld());
        for (int chunkX = -radius; chunkX <= radius; chunkX++) {
            for (int chunkZ = -radius; chunkZ <= radius; chunkZ++) {
                world.getChunk(chunkX, chunkZ);
            }
        }
        return world;
    }

    static String block(class_2818 chunk, int x, int y, int z) {
        // Tests compare this toString with plain block names such as stone, water or dirt.
        return chunk.method_8320(new class_2338(x, y, z)).toString();
    }
}
