// Stand-in for the game's PressableWidget (class_4264): a click presses it; it draws its contents, by default its
// message.
package net.minecraft;

public abstract class class_4264 extends class_339 {
    protected class_4264(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    public abstract void method_25306(class_11907 input);

    @Override
    public void onClick(double mouseX, double mouseY) {
        method_25306(new class_11907(0, 0));
    }

    @Override
    protected void renderWidget(class_332 context, int mouseX, int mouseY, float delta) {
        // Unlike the game, this stub draws no button background, only the contents.
        method_75752(context, mouseX, mouseY, delta);
    }

    /**
     * Draws the message; a widget with other contents overrides it.
     */
    protected void method_75752(class_332 context, int mouseX, int mouseY, float delta) {
        drawMessage(context);
    }

    @Override
    protected void method_47399(class_6382 builder) {
        method_37021(builder);
    }
}
