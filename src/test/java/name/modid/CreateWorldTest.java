/*
 * Drives the Create World screen through TestGame by clicking widgets by their labels, and follows
 * the custom world type. Customize opens a terrain chooser, each card on it opens a settings
 * screen, and Back steps out again one screen at a time. It also checks that resizing the window
 * does not add a second custom type, that a switch to custom is delivered once rather than on
 * every tick, and that Customize stays inactive for a type with a preset.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.class_332;
import net.minecraft.class_8100;

import org.junit.jupiter.api.Test;

class CreateWorldTest {
    @Test
    void customTypeOpensTheTerrainChooserAndACardOpensItsSettings() throws Exception {
        TestGame game = new TestGame(427, 240);
        game.chooseCustom();
        // The tick comes between choosing the type and reading field_22763, as in the other tests
        // that check these buttons; switchingToCustomUpdatesOnceAndNotOnEveryTick shows that the
        // switch arrives on that next tick.
        game.client.tick();
        assertTrue(game.widget("World Type: Custom").field_22763);
        assertTrue(game.widget("Customize").field_22763);

        assertTrue(game.click("Customize"));
        assertEquals("Choose Terrain Type", game.screen().getTitle().getString());
        class_332 context = new class_332();
        game.screen().method_25394(context, 0, 0, 0);
        List<String> textures = context.drawn.stream().filter(line -> line.startsWith("texture")).toList();
        // Exactly three texture draws are expected and none may name MISSING; the supplier prints
        // all of them when the check fails.
        assertEquals(3, textures.size());
        assertTrue(textures.stream().noneMatch(line -> line.contains("MISSING")), textures::toString);
        assertEquals("Islands and larger land masses floating over the void",
                game.widget("Floating Islands").getTooltip().message().getString());

        assertTrue(game.click("Floating Islands"));
        context = new class_332();
        game.screen().method_25394(context, 0, 0, 0);
        assertEquals("Custom World Settings", game.screen().getTitle().getString());
        // 213 is half the 427-pixel width rounded down, so the chosen card's name must be drawn
        // centred near the top; the check reads what method_25394 put into the fresh context.
        assertTrue(context.drawn.contains("text \"Floating Islands\" centered at 213,26 #FF77CCFF"), context.drawn::toString);

        assertTrue(game.click("Back"));
        // One Back for each screen opened since Create World, ending on the same createWorld
        // object.
        assertTrue(game.click("Back"));
        assertEquals(game.createWorld, game.screen());
    }

    @Test
    void resizingAddsNoSecondCustomType() throws Exception {
        TestGame game = new TestGame(427, 240);
        game.client.resize(640, 360);
        game.client.resize(427, 240);
        for (List<class_8100.class_8101> types : List.of(game.creator().method_48732(), game.creator().method_48733())) {
            // chooseCustom treats a null comp_1238 as the custom type, and both lists must still
            // hold exactly one such type after the window grows and shrinks back.
            assertEquals(1, types.stream().filter(type -> type.comp_1238() == null).count());
        }
    }

    @Test
    void switchingToCustomUpdatesOnceAndNotOnEveryTick() throws Exception {
        TestGame game = new TestGame(427, 240);
        game.client.tick();
        AtomicInteger updates = new AtomicInteger();
        game.creator().method_48712(creator -> updates.incrementAndGet());
        game.chooseCustom();
        // Read after chooseCustom, so only the updates from later ticks are counted: one on the
        // first tick and none on the two that follow.
        int beforeSwitch = updates.get();
        game.client.tick();
        assertEquals(beforeSwitch + 1, updates.get());
        game.client.tick();
        game.client.tick();
        assertEquals(beforeSwitch + 1, updates.get());
        assertTrue(game.widget("World Type").field_22763);
    }

    @Test
    void customizeStaysInactiveForATypeWithAPreset() throws Exception {
        TestGame game = new TestGame(427, 240);
        assertTrue(game.click("World Type"));
        game.client.tick();
        // One click from the default lands on Superflat, whose comp_1238 is not null, so Customize
        // stays inactive and click returns false because the screen does not take the click.
        assertEquals("World Type: Superflat", game.widget("World Type").method_25369().getString());
        assertFalse(game.widget("Customize").field_22763);
        assertFalse(game.click("Customize"));
    }
}
