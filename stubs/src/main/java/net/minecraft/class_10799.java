// Stand-in for the game's RenderPipelines (class_10799): how a texture is drawn; here only its name.
package net.minecraft;

import java.util.function.Function;

public final class class_10799 {
    public static final Function<class_2960, String> field_56883 = texture -> "gui_textured " + texture;

    private class_10799() {
    }
}
