/*
 * Tests the two density function types both as data and as terrain. As data: decoding from JSON,
 * writing back, and rejecting bad values with a reason. As terrain: the bounds each
 * TerrainShapeDensityFunction mode keeps, how a nested CoordinateScaleDensityFunction restores the
 * outer scale while filling an array, and chunks generated from worlds set up through the settings
 * screen. Pos and Probe are minimal implementations of the sampling interfaces, used to sample at
 * chosen points and to see the coordinates an inner call leaves behind.
 */
package name.modid;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.loader.ModLauncher;
import net.minecraft.DensityFunctions;
import net.minecraft.class_2818;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3754;
import net.minecraft.class_6568;
import net.minecraft.class_6910;
import net.minecraft.class_7243;

import org.junit.jupiter.api.Test;

class WorldGenTest {
    /**
     * The record components serve directly as the class_6912 accessors, in the x, y, z order the
     * tests pass them.
     */
    private record Pos(int comp_371, int comp_372, int comp_373) implements class_6910.class_6912 {
    }

    /**
     * Samples the inner function, then gives the x the sampler shows once that is done.
     */
    private record Probe(class_6910 inner) implements class_6910 {
        @Override
        public double method_40464(class_6912 pos) {
            inner.method_40464(pos);
            return pos.comp_371();
        }

        @Override
        public double comp_377() {
            return Double.NEGATIVE_INFINITY;
        }

        @Override
        public double comp_378() {
            return Double.POSITIVE_INFINITY;
        }

        @Override
        public class_7243<Probe> method_41062() {
            // No test encodes a Probe, so it offers no codec.
            throw new UnsupportedOperationException();
        }
    }

    private static class_6910 decode(String json) throws Exception {
        ModLauncher.launch();
        // The function comes back directly, and any failure surfaces as the
        // IllegalArgumentException that badDensityDataFailsWithTheReason expects.
        return class_6910.field_37059.parse(JsonOps.INSTANCE, JsonParser.parseString(json));
    }

    private static Map<String, Integer> blockCounts(class_3218 world, int radius) {
        // A TreeMap keeps block names sorted, which makes the counts::toString failure message
        // easy to read.
        Map<String, Integer> counts = new TreeMap<>();
        for (int chunkX = -radius; chunkX <= radius; chunkX++) {
            for (int chunkZ = -radius; chunkZ <= radius; chunkZ++) {
                class_2818 chunk = world.getChunk(chunkX, chunkZ);
                for (int index = 0; index < 16 * 16 * 384; index++) {
                    // The index is split into x = index / 384 / 16, y = index % 384 - 64 and z =
                    // index / 384 % 16: index 400 gives x 0, y 16 - 64 = -48 and z 1, so every
                    // chunk is walked over x and z 0 to 15 and y -64 to 319.
                    counts.merge(TestGame.block(chunk, index / 384 / 16, index % 384 - 64, index / 384 % 16), 1, Integer::sum);
                }
            }
        }
        return counts;
    }

    private static class_6910 finalDensity(TestGame game) {
        return ((class_3754) game.overworld().comp_1013()).method_41541().comp_349().comp_477().comp_487();
    }

    @Test
    void densityFunctionsReadFromJsonAreWrittenBackAndSampled() throws Exception {
        String json = "{\"type\":\"first-mod:terrain_shape\",\"input\":{\"type\":\"first-mod:coordinate_scale\",\"input\":-2.5,"
                + "\"source_min_y\":0,\"source_max_y\":100,\"target_min_y\":0,\"target_max_y\":200,\"horizontal_scale\":2.0},"
                + "\"mode\":\"CAVES\",\"parameter_a\":48.0,\"parameter_b\":0.2,\"parameter_c\":3.0,\"min_y\":-64,\"max_y\":320}";
        class_6910 function = decode(json);
        // Written back, the mode comes out in lower case and every other field as given, in the
        // same key order, so the expected string is the input with CAVES lowered.
        assertEquals(json.replace("CAVES", "caves"), class_6910.field_37059.encodeStart(JsonOps.INSTANCE, function).toString());
        // With the constant input -2.5, the caves shape must not rise above -2.5 at this point.
        assertTrue(function.method_40464(new Pos(3, 10, 7)) <= -2.5);
    }

    @Test
    void badDensityDataFailsWithTheReason() throws Exception {
        String terrain = "{\"type\":\"first-mod:terrain_shape\",\"input\":0,\"mode\":\"%s\",\"parameter_a\":1,\"parameter_b\":%s,"
                + "\"parameter_c\":1,\"min_y\":0,\"max_y\":%s}";
        String scale = "{\"type\":\"first-mod:coordinate_scale\",\"input\":0,\"source_min_y\":0,\"source_max_y\":%s,"
                + "\"target_min_y\":0,\"target_max_y\":%s,\"horizontal_scale\":%s}";
        // Each bad JSON maps to a fragment of its expected message: range errors from
        // Codec.doubleRange come prefixed with the field name by MapCodec, an unknown mode shows
        // up upper-cased as SPIRAL, and equal min and max values are rejected as well as reversed
        // ones.
        Map<String, String> cases = Map.of(
                String.format(terrain, "spiral", 1, 10), "SPIRAL",
                String.format(terrain, "caves", 1, 0), "max_y must be greater than min_y",
                String.format(terrain, "caves", 4097, 10), "parameter_b: Value 4097.0 outside of range",
                String.format(scale, 10, 10, 4.5), "horizontal_scale: Value 4.5 outside of range",
                String.format(scale, 0, 10, 1), "source_max_y must be greater than source_min_y",
                String.format(scale, 10, 0, 1), "target_max_y must be greater than target_min_y",
                "{\"type\":\"first-mod:spiral\"}", "Unknown density function type first-mod:spiral");
        for (Map.Entry<String, String> entry : cases.entrySet()) {
            // Every case must fail while decoding, with IllegalArgumentException, and must carry
            // its fragment.
            Exception failure = assertThrows(IllegalArgumentException.class, () -> decode(entry.getKey()));
            assertTrue(failure.getMessage().contains(entry.getValue()), failure.getMessage());
        }
    }

    @Test
    void eachModeKeepsItsOwnLimits() {
        class_6910 five = new DensityFunctions.Constant(5.0);
        TerrainShapeDensityFunction caves = new TerrainShapeDensityFunction(five, TerrainShapeDensityFunction.Mode.CAVES, 16, 0.4, 2, 0, -64, 320);
        TerrainShapeDensityFunction cavern = new TerrainShapeDensityFunction(five, TerrainShapeDensityFunction.Mode.GIANT_CAVERN, 64, 0.9, 8, 0, 0, 200);
        TerrainShapeDensityFunction islands = new TerrainShapeDensityFunction(five, TerrainShapeDensityFunction.Mode.FLOATING_ISLANDS, 40, 8, 50, 0, 0, 300);
        for (int x = -200; x <= 200; x += 13) {
            for (int y = 0; y < 200; y += 7) {
                assertTrue(caves.method_40464(new Pos(x, y, -x)) <= 5.0);
                // y % 50 keeps y between 0 and 49, where the islands must give exactly -16
                // whatever the x and z, while caves never exceed the constant input 5.
                assertEquals(-16.0, islands.method_40464(new Pos(x, y % 50, x / 2)));
            }
            // Near the bottom (y 4) and near the top (y 195) of the cavern's 0 to 200 range, the
            // value must be exactly 16.
            assertEquals(16.0, cavern.method_40464(new Pos(x, 4, x)));
            assertEquals(16.0, cavern.method_40464(new Pos(x, 195, x)));
        }
    }

    @Test
    void everyModeStaysWithinItsReportedBounds() {
        class_6910 twenty = new DensityFunctions.Constant(20.0);
        for (TerrainShapeDensityFunction.Mode mode : TerrainShapeDensityFunction.Mode.values()) {
            // Every mode gets the same parameters; y runs from 5 to 1989 inside the 0 to 2000
            // range, and each value must lie within comp_377 and comp_378, the bounds the function
            // reports.
            TerrainShapeDensityFunction function = new TerrainShapeDensityFunction(twenty, mode, 64, 0.95, 4, 0, 0, 2000);
            for (int x = -3000; x <= 3000; x += 97) {
                for (int y = 5; y < 1995; y += 31) {
                    double value = function.method_40464(new Pos(x, y, x / 3));
                    assertTrue(value >= function.comp_377() && value <= function.comp_378(), mode + " gave " + value);
                }
            }
        }
    }

    @Test
    void nestedScaleTransformsRestoreTheOuterOne() {
        class_6910 probe = new Probe(new CoordinateScaleDensityFunction(new DensityFunctions.Constant(0), 0, 10, 0, 10, 4.0));
        double[] values = new double[256];
        // Probe reports x after the inner 4.0 scale has sampled, so the 8 and 15 expected below
        // are what the outer 2.0 scale alone presents; a transform left behind by the inner scale
        // would change them.
        new CoordinateScaleDensityFunction(probe, 0, 10, 0, 10, 2.0).method_40470(values, new class_6568(16, 0, 0, 1));
        assertEquals(8.0, values[0]);
        assertEquals(15.0, values[255]);
    }

    @Test
    void floatingIslandWorldsGetPoolsOnTheGroundAndContinentWorldsDoNot() throws Exception {
        TestGame islands = new TestGame(427, 400);
        islands.openSettings("Floating Islands");
        islands.click("Apply");
        class_3218 world = islands.generate(42, 3);
        Map<String, Integer> counts = blockCounts(world, 3);
        assertTrue(counts.containsKey("water") && counts.containsKey("grass_block") && counts.containsKey("dirt"), counts::toString);
        class_6910 terrain = finalDensity(islands);
        for (int x = -48; x < 64; x++) {
            for (int z = -48; z < 64; z++) {
                // Radius 3 covers chunks -3 to 3, which is blocks -48 to 63, exactly the loop
                // range; floorDiv puts x -1 in chunk -1, where plain division would give 0.
                class_2818 chunk = world.getChunk(Math.floorDiv(x, 16), Math.floorDiv(z, 16));
                int top = chunk.method_12005(class_2902.class_2903.field_13202, x, z);
                // Where the topmost block is not stone, such as a pool's water, the terrain
                // density at that spot must not be solid.
                if (!TestGame.block(chunk, x, top, z).equals("stone")) {
                    assertTrue(terrain.method_40464(new Pos(x, top, z)) <= 0, "pool sunk into the ground at " + x + "," + z);
                }
            }
        }

        TestGame continents = new TestGame(427, 400);
        continents.openSettings("Continents");
        continents.click("Apply");
        // get returns null when no dirt was counted anywhere in the 49 chunks.
        assertEquals(null, blockCounts(continents.generate(42, 3), 3).get("dirt"));
    }

    @Test
    void terrainFilledInChunksMatchesDirectSamplingAtAHorizontalScaleOfTwo() throws Exception {
        TestGame game = new TestGame(427, 400);
        game.openSettings("Continents");
        // 0.4667 of the slider's width is the point whose label reads 2.00, and the label is
        // checked before Apply.
        game.clickAt(game.widget("Horizontal Scale"), 0.4667);
        assertEquals("Horizontal Scale: 2.00", game.widget("Horizontal Scale").method_25369().getString());
        game.click("Apply");
        class_6910 finalDensity = finalDensity(game);
        class_2818 chunk = game.generate(7, 0).getChunk(1, -2);
        for (int index = 0; index < 16 * 16 * 384; index += 5) {
            int x = index / 384 / 16;
            int y = index % 384 - 64;
            int z = index / 384 % 16;
            // Chunk 1, -2 starts at block x 16 and z -32, so local coordinates are shifted by
            // those amounts before direct sampling; a block must be stone exactly where the
            // density is above zero, checked at every fifth index.
            boolean solid = finalDensity.method_40464(new Pos(16 + x, y, -32 + z)) > 0;
            assertEquals(solid, TestGame.block(chunk, x, y, z).equals("stone"), x + "," + y + "," + z);
        }
    }

    @Test
    void aCellSizeOfThreeGenerates() throws Exception {
        TestGame game = new TestGame(427, 240);
        game.chooseCustom();
        CustomWorldConfig config = new CustomWorldConfig();
        config.horizontalNoiseSize = 3;
        config.verticalNoiseSize = 3;
        // The config is built directly and installed with method_48700, bypassing the screen, to
        // get cell sizes of 3; finding stone in chunk 0,0 shows that generation went through.
        game.creator().method_48700((registries, dimensions) -> CustomWorldGeneratorFactory.apply(registries, dimensions, config));
        assertTrue(blockCounts(game.generate(1, 0), 0).containsKey("stone"));
    }
}
