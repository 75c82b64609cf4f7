// The mod loader stand-in. As a java agent (premain) it reads every fabric.mod.json on the class path, starts the
// mixin library with the configs those list, on the client side, and hands every class that loads to the mixin
// transformer. launch() then loads every mixin target, stops with an error naming any mixin that failed to apply,
// and calls the `main` entrypoints' onInitialize(), then the `client` ones' onInitializeClient().
package net.fabricmc.loader;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class ModLauncher {
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static final List<String> FAILURES = Collections.synchronizedList(new ArrayList<>());
    private static boolean agentStarted;
    private static boolean launched;

    private ModLauncher() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws Exception {
        // Every fabric.mod.json found is taken as is, with no dependency check and no removal of
        // duplicates, unlike the loader.
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("fabric.mod.json"))) {
            try (InputStream input = url.openStream()) {
                MODS.add(JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject());
            }
        }
        MixinBootstrap.init();
        // The side is always client here, whereas the loader sets it from the side it runs on.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonObject mod : MODS) {
            // Each mixin config must be a plain string here, unlike the loader, which also takes
            // objects naming a config and an environment; such objects fail here.
            strings(mod.get("mixins")).forEach(Mixins::addConfiguration);
        }
        // Without these phase moves the library applies nothing and says nothing.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = AgentMixinService.transformerFactory.createTransformer();
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (name == null || name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/")
                        || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")) {
                    return null;
                }
                String className = name.replace('/', '.');
                try {
                    byte[] transformed = transformer.transformClassBytes(className, className, bytes);
                    return transformed == bytes ? null : transformed;
                } catch (Throwable failure) {
                    // The JVM would swallow this and load the class unmixed, so it is kept for launch() to report.
                    Throwable cause = failure;
                    while (cause.getCause() != null) {
                        cause = cause.getCause();
                    }
                    FAILURES.add(className + ": " + cause.getMessage());
                    failure.printStackTrace();
                    return null;
                }
            }
        });
        agentStarted = true;
    }

    /**
     * Starts every mod once per JVM, as the loader does when the game starts.
     */
    public static synchronized void launch() throws Exception {
        if (launched) {
            return;
        }
        if (!agentStarted) {
            throw new IllegalStateException("The loader agent is not running: start the JVM with -javaagent:<stubs jar>");
        }
        launched = true;
        for (JsonObject mod : MODS) {
            JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
            System.out.println("Loaded mod " + mod.get("id").getAsString() + " " + mod.get("version").getAsString()
                    + ": main " + strings(entrypoints.get("main")) + ", client " + strings(entrypoints.get("client"))
                    + ", mixin configs " + strings(mod.get("mixins")));
            for (String config : strings(mod.get("mixins"))) {
                loadMixinTargets(config);
            }
        }
        if (!FAILURES.isEmpty()) {
            throw new IllegalStateException("Mixins failed to apply: " + FAILURES);
        }
        for (JsonObject mod : MODS) {
            // Entrypoints must be class names with a public no-argument constructor, unlike the
            // loader, which also takes field and method references.
            for (String entrypoint : strings(mod.getAsJsonObject("entrypoints").get("main"))) {
                ((ModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitialize();
            }
        }
        for (JsonObject mod : MODS) {
            for (String entrypoint : strings(mod.getAsJsonObject("entrypoints").get("client"))) {
                ((ClientModInitializer) Class.forName(entrypoint).getConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    /**
     * Loads the class each mixin of the config targets, so that a mixin which fails shows now, not when the
     * game first needs that class.
     */
    private static void loadMixinTargets(String config) throws Exception {
        JsonObject json;
        try (InputStream input = ClassLoader.getSystemResourceAsStream(config)) {
            json = JsonParser.parseReader(new InputStreamReader(input, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        List<String> mixins = new ArrayList<>(strings(json.get("mixins")));
        mixins.addAll(strings(json.get("client")));
        for (String mixin : mixins) {
            String resource = (json.get("package").getAsString() + "." + mixin).replace('.', '/') + ".class";
            ClassNode node = AgentMixinService.readClass(resource, 0);
            for (AnnotationNode annotation : node.invisibleAnnotations) {
                if (annotation.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) {
                    for (Object target : (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)) {
                        Class.forName(((Type) target).getClassName());
                    }
                }
            }
        }
    }

    private static List<String> strings(JsonElement element) {
        List<String> values = new ArrayList<>();
        if (element instanceof JsonArray array) {
            array.forEach(value -> values.add(value.getAsString()));
        }
        return values;
    }
}
