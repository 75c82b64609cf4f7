// Stand-in for the game's DrawContext (class_332): records what is drawn, one line each; texts are shown through
// the lang files and each texture is looked up on the class path, a missing one reported.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class class_332 {
    public final List<String> drawn = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        drawn.add(String.format("fill %d,%d to %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        drawn.add(String.format("text \"%s\" centered at %d,%d #%08X", text.getString(), centerX, y, color));
    }

    public void method_25302(Function<class_2960, ?> pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        boolean found = ClassLoader.getSystemResource("assets/" + texture.namespace() + "/" + texture.path()) != null;
        drawn.add(String.format("texture %s at %d,%d size %dx%d%s", pipeline.apply(texture), x, y, width, height, found ? "" : " MISSING"));
    }

    public void method_44379(int x1, int y1, int x2, int y2) {
        drawn.add(String.format("scissor %d,%d to %d,%d", x1, y1, x2, y2));
    }

    public void method_44380() {
        drawn.add("scissor off");
    }
}
