/*
 * Opens a terrain type's settings screen through TestGame, moves sliders and toggles, presses
 * Apply, and then inspects what the creator holds. The settings and terrain helpers read the
 * class_5284 settings and the TerrainShapeDensityFunction from the overworld entry. Their casts
 * expect a class_3754 generator and a TerrainShapeDensityFunction at comp_487, so a test fails
 * with ClassCastException if either is anything else. A flat world must refuse Apply, and a row
 * scrolled out of view must ignore clicks.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.BuiltinWorldgen;
import net.minecraft.class_2246;
import net.minecraft.class_2874;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3754;
import net.minecraft.class_5284;
import net.minecraft.class_6686;
import net.minecraft.class_7193;

import org.junit.jupiter.api.Test;

class SettingsTest {
    private static class_5284 settings(TestGame game) {
        return ((class_3754) game.overworld().comp_1013()).method_41541().comp_349();
    }

    private static TerrainShapeDensityFunction terrain(TestGame game) {
        return (TerrainShapeDensityFunction) settings(game).comp_477().comp_487();
    }

    @Test
    void applyBuildsTheChosenContinentsWorld() throws Exception {
        TestGame game = new TestGame(427, 400);
        game.openSettings("Continents");
        assertTrue(game.clickAt(game.widget("Top Y"), 0.5));
        assertTrue(game.clickAt(game.widget("Land Ratio"), 0.25));
        // A quarter of the slider's width reads as 30%, which the terrain then carries as
        // parameterB 0.3.
        assertEquals("Land Ratio: 30%", game.widget("Land Ratio").method_25369().getString());
        assertTrue(game.click("Apply"));

        assertSame(game.createWorld, game.screen());
        class_5284 settings = settings(game);
        // Top Y at mid-slider gives a height of 1248 above minY -64, so the top is -64 + 1248 =
        // 1184, the maxY checked on the terrain below; 349 is the automatic sea level for that
        // range, as the next test also shows.
        assertEquals(-64, settings.comp_474().comp_173());
        assertEquals(1248, settings.comp_474().comp_174());
        assertEquals(349, settings.seaLevel());
        TerrainShapeDensityFunction terrain = terrain(game);
        assertEquals(TerrainShapeDensityFunction.Mode.CONTINENTS, terrain.mode());
        assertEquals(0.3, terrain.parameterB(), 1e-9);
        assertEquals(1184, terrain.maxY());
        // The input must be wrapped in a CoordinateScaleDensityFunction, and the dimension type
        // must agree with the noise settings on minY and height.
        assertInstanceOf(CoordinateScaleDensityFunction.class, terrain.input());
        class_2874 type = game.overworld().comp_1012().comp_349();
        assertEquals(-64, type.minY());
        assertEquals(1248, type.height());
    }

    @Test
    void seaLevelFollowsTheHeightRangeUntilMoved() throws Exception {
        TestGame game = new TestGame(427, 400);
        game.openSettings("Continents");
        game.clickAt(game.widget("Top Y"), 0.5);
        assertEquals("Sea Level: 349 (auto)", game.widget("Sea Level").method_25369().getString());
        // Moving the sea level once, here to its lowest value of -63 (one above minY -64),
        // switches it to manual, so the later Top Y change leaves it at -63.
        game.clickAt(game.widget("Sea Level"), 0.0);
        game.clickAt(game.widget("Top Y"), 1.0);
        assertEquals("Sea Level: -63 (manual)", game.widget("Sea Level").method_25369().getString());
    }

    @Test
    void floatingIslandsHaveNoSeaAndNoAquifers() throws Exception {
        TestGame game = new TestGame(427, 400);
        game.openSettings("Floating Islands");
        // widget throws AssertionError when no label starts with the text, so these lines prove
        // that the two rows are absent for floating islands.
        assertThrows(AssertionError.class, () -> game.widget("Sea Level"));
        assertThrows(AssertionError.class, () -> game.widget("Aquifers"));
        game.click("Apply");
        class_5284 settings = settings(game);
        // comp_476 must be the exact state from class_2246.field_10124; the sea level drops to the
        // bottom at -64, and aquifers are off.
        assertSame(class_2246.field_10124.method_9564(), settings.comp_476());
        assertEquals(-64, settings.seaLevel());
        assertFalse(settings.aquifers());
        assertEquals(TerrainShapeDensityFunction.Mode.FLOATING_ISLANDS, terrain(game).mode());
    }

    @Test
    void giantCavernGetsTheBedrockAndDripstoneSurfaceRule() throws Exception {
        TestGame game = new TestGame(427, 400);
        game.openSettings("Caves");
        // One click on Cave Style selects the giant cavern style, and the widget call then fails
        // the test unless a Cavern Scale row has appeared.
        game.click("Cave Style");
        game.widget("Cavern Scale");
        game.click("Apply");
        assertEquals(TerrainShapeDensityFunction.Mode.GIANT_CAVERN, terrain(game).mode());
        class_6686.Sequence rule = (class_6686.Sequence) settings(game).comp_478();
        // The first of the five rules must test the vertical gradient named cavern_bedrock_floor
        // and place the block from class_2246.field_9987.
        assertEquals(5, rule.rules().size());
        class_6686.Condition floor = (class_6686.Condition) rule.rules().get(0);
        assertEquals("first-mod:cavern_bedrock_floor", ((class_6686.VerticalGradient) floor.condition()).randomName());
        assertEquals(new class_6686.Block(class_2246.field_9987.method_9564()), floor.rule());
    }

    @Test
    void applyIsRefusedOnAFlatWorld() throws Exception {
        TestGame game = new TestGame(427, 400);
        game.chooseCustom();
        // The type stays custom while method_48700 swaps in the dimensions of preset 1, so
        // Customize is reachable but the generator is not noise-based; Apply must stay inactive,
        // method_48728 must keep the same object, and the reason must be drawn.
        game.creator().method_48700((registries, dimensions) -> BuiltinWorldgen.PRESETS.get(1).comp_349().dimensions());
        class_7193 flat = game.creator().method_48728();
        game.client.tick();
        game.click("Customize");
        game.click("Continents");
        assertFalse(game.widget("Apply").field_22763);
        assertFalse(game.click("Apply"));
        assertSame(flat, game.creator().method_48728());
        class_332 context = new class_332();
        game.screen().method_25394(context, 0, 0, 0);
        assertTrue(context.drawn.stream().anyMatch(line -> line.contains("Only noise-based world types can be customized")));
    }

    @Test
    void aRowScrolledOutOfTheViewportTakesNoClick() throws Exception {
        TestGame game = new TestGame(427, 240);
        game.openSettings("Continents");
        // Scrolling by -3 over the list moves the rows up until this one starts at y 44, outside
        // the visible list; a click at 20,60 must not be handled, and the value stays at 1.
        assertTrue(game.screen().method_25401(100, 100, 0, -3));
        class_339 noise = game.widget("Horizontal Noise Size");
        assertEquals(44, noise.method_46427());
        assertFalse(game.screen().mouseClicked(20, 60));
        assertEquals("Horizontal Noise Size: 1", noise.method_25369().getString());
    }
}
