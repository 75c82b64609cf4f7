// The headless game: stands for the game's window. It starts the mods through the loader stand-in, opens the Create
// World screen and then carries out typed commands from standard input, printing what they did:
// screen | click X Y | scroll X Y AMOUNT | tick | size W H | create SEED RADIUS | column X Z | join
// | density FILE X Y Z | quit
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.Unpooled;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.loader.ModLauncher;

public final class HeadlessGame {
    private final class_310 client = new class_310(427, 240);
    private final class_525 createWorldScreen = new class_525();
    private class_3218 world;

    public static void main(String[] args) throws Exception {
        ModLauncher.launch();
        HeadlessGame game = new HeadlessGame();
        game.client.method_1507(game.createWorldScreen);
        System.out.println("Opened " + game.createWorldScreen.getTitle().getString());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            String[] words = line.trim().split("\\s+");
            try {
                game.run(words);
            } catch (Exception exception) {
                System.out.println("error: " + exception);
            }
        }
    }

    private void run(String[] words) throws Exception {
        switch (words[0]) {
            case "screen" -> printScreen();
            case "click" -> System.out.println(client.field_1755.mouseClicked(number(words, 1), number(words, 2))
                    ? "clicked; screen: " + client.field_1755.getTitle().getString() : "nothing to click there");
            case "scroll" -> System.out.println(client.field_1755.method_25401(number(words, 1), number(words, 2), 0, number(words, 3))
                    ? "scrolled" : "nothing to scroll there");
            // The open screen ticks only on this command, where the game ticks it on every client
            // tick, twenty times a second.
            case "tick" -> client.tick();
            case "size" -> client.resize((int) number(words, 1), (int) number(words, 2));
            case "create" -> create(Long.parseLong(words[1]), (int) number(words, 2));
            case "column" -> printColumn((int) number(words, 1), (int) number(words, 2));
            case "join" -> join();
            case "density" -> density(Path.of(words[1]), (int) number(words, 2), (int) number(words, 3), (int) number(words, 4));
            case "" -> {
            }
            default -> System.out.println("unknown command " + words[0]);
        }
    }

    private static double number(String[] words, int index) {
        return Double.parseDouble(words[index]);
    }

    private void printScreen() {
        class_437 screen = client.field_1755;
        System.out.println("screen: " + screen.getTitle().getString() + " (" + screen.field_22789 + "x" + screen.field_22790 + ")");
        for (class_339 widget : screen.children()) {
            if (widget.field_22764) {
                System.out.printf("  [%s] \"%s\" at %d,%d size %dx%d%s%n", widget.field_22763 ? "active" : "inactive",
                        widget.method_25369().getString(), widget.method_46426(), widget.method_46427(), widget.method_25368(),
                        widget.method_25364(), widget.getTooltip() == null ? "" : " tooltip \"" + widget.getTooltip().message().getString()
                                + "\"" + (widget.getTooltipDelay().isZero() ? "" : " after " + widget.getTooltipDelay().toMillis() + " ms"));
            }
        }
        class_332 context = new class_332();
        screen.method_25394(context, -1, -1, 0.0F);
        context.drawn.forEach(line -> System.out.println("  drew " + line));
    }

    private void create(long seed, int radius) {
        class_5363 overworld = createWorldScreen.method_48657().method_48728().comp_1028().method_45514(class_5363.field_25412).orElseThrow();
        world = new class_3218(seed, overworld);
        Map<String, Integer> counts = new TreeMap<>();
        class_2338.class_2339 pos = new class_2338.class_2339();
        for (int chunkX = -radius; chunkX <= radius; chunkX++) {
            for (int chunkZ = -radius; chunkZ <= radius; chunkZ++) {
                class_2818 chunk = world.getChunk(chunkX, chunkZ);
                for (int x = 0; x < 16; x++) {
                    for (int z = 0; z < 16; z++) {
                        for (int y = world.method_31607(); y <= world.method_31600(); y++) {
                            counts.merge(chunk.method_8320(pos.method_10103(x, y, z)).toString(), 1, Integer::sum);
                        }
                    }
                }
            }
        }
        System.out.println("created world from y " + world.method_31607() + " to " + world.method_31600() + ", "
                + (2 * radius + 1) * (2 * radius + 1) + " chunks: " + counts);
    }

    private void printColumn(int x, int z) {
        class_2818 chunk = world.getChunk(Math.floorDiv(x, 16), Math.floorDiv(z, 16));
        class_2338.class_2339 pos = new class_2338.class_2339();
        StringBuilder runs = new StringBuilder("column " + x + "," + z + ":");
        int runStart = world.method_31607();
        for (int y = world.method_31607(); y <= world.method_31600(); y++) {
            String block = chunk.method_8320(pos.method_10103(x, y, z)).toString();
            if (y == world.method_31600() || !block.equals(chunk.method_8320(pos.method_10103(x, y + 1, z)).toString())) {
                runs.append(" ").append(block).append(" ").append(runStart).append("..").append(y).append(";");
                runStart = y + 1;
            }
        }
        System.out.println(runs);
    }

    private void join() {
        class_9129 sent = new class_9129(Unpooled.buffer(), BuiltinWorldgen.REGISTRIES);
        // No connection is used: the spawn info is written to a buffer and read back from a copy
        // of it, with the same registries on both sides.
        new class_8589(world.dimension().comp_1012()).method_52274(sent);
        class_9129 received = new class_9129(Unpooled.copiedBuffer(sent), BuiltinWorldgen.REGISTRIES);
        class_6880<class_2874> entry = new class_8589(received).dimensionType();
        System.out.println("sent " + sent.readableBytes() + " bytes; client read "
                + (entry instanceof class_6880.class_6883<class_2874> reference ? "registry entry " + reference.key().value() : "direct entry")
                + ": " + entry.comp_349());
    }

    private void density(Path file, int x, int y, int z) throws Exception {
        class_6903<JsonElement> ops = class_6903.method_46632(JsonOps.INSTANCE, BuiltinWorldgen.REGISTRIES);
        class_6910 function = class_6910.field_37059.parse(ops, JsonParser.parseString(Files.readString(file)));
        System.out.println(class_6910.field_37059.encodeStart(ops, function));
        System.out.println("value at " + x + "," + y + "," + z + ": " + function.method_40464(new Pos(x, y, z)));
    }

    private record Pos(int comp_371, int comp_372, int comp_373) implements class_6910.class_6912 {
    }
}
