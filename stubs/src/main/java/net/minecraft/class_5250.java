// Stand-in for the game's MutableText (class_5250): a translation key and its arguments. getString() looks the key
// up in every assets/*/lang/en_us.json on the class path (a missing key shows the key) and fills in %s.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Stream;

public final class class_5250 implements class_2561 {
    private static Map<String, String> language;
    private final String key;
    private final Object[] args;

    class_5250(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    @Override
    public String getString() {
        Object[] shown = new Object[args.length];
        for (int index = 0; index < args.length; index++) {
            shown[index] = args[index] instanceof class_2561 text ? text.getString() : args[index];
        }
        String format = language().get(key);
        // String.format throws on a pattern it rejects, such as one needing more arguments than
        // given; the game's translated text instead shows the pattern as is.
        return format == null ? key : String.format(Locale.ROOT, format, shown);
    }

    @Override
    public String toString() {
        return getString();
    }

    /**
     * Unlike the game, which reads the chosen language from its resources, this stub reads every
     * namespace's en_us.json on the system class path once and keeps it; a key found in several
     * files keeps the last one read.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URL assets : Collections.list(ClassLoader.getSystemClassLoader().getResources("assets"))) {
                    List<String> namespaces = new ArrayList<>();
                    if (assets.getProtocol().equals("jar")) {
                        ((JarURLConnection) assets.openConnection()).getJarFile().stream()
                                .map(entry -> entry.getName().split("/"))
                                .filter(parts -> parts.length == 4 && parts[0].equals("assets") && parts[2].equals("lang") && parts[3].equals("en_us.json"))
                                .forEach(parts -> namespaces.add(parts[1]));
                    } else {
                        try (Stream<Path> folders = Files.list(Path.of(assets.toURI()))) {
                            folders.forEach(folder -> namespaces.add(folder.getFileName().toString()));
                        }
                    }
                    for (String namespace : namespaces) {
                        load(new URL(assets.toString().replaceAll("/$", "") + "/" + namespace + "/lang/en_us.json"));
                    }
                }
            } catch (IOException | URISyntaxException exception) {
                throw new IllegalStateException("Cannot read the lang files", exception);
            }
        }
        return language;
    }

    private static void load(URL file) {
        try (InputStream input = file.openStream()) {
            JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
        } catch (IOException missing) {
            // A namespace folder without a lang file has no texts.
        }
    }
}
