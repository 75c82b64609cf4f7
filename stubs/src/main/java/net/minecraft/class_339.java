// Stand-in for the game's ClickableWidget (class_339): a widget with bounds, a message, a tooltip and the active
// and visible flags. A click on it, given by the screen, calls onClick.
package net.minecraft;

import java.time.Duration;

public abstract class class_339 {
    private int x;
    private int y;
    protected int width;
    protected int height;
    private class_2561 message;
    private class_7919 tooltip;
    private Duration tooltipDelay = Duration.ZERO;
    protected boolean hovered;
    public boolean field_22763 = true;
    public boolean field_22764 = true;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public int method_46426() {
        return x;
    }

    public int method_46427() {
        return y;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public int method_25368() {
        return width;
    }

    public int method_25364() {
        return height;
    }

    public int method_55442() {
        return x + width;
    }

    public int method_55443() {
        return y + height;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public boolean method_25367() {
        return hovered;
    }

    public void method_47400(class_7919 tooltip) {
        this.tooltip = tooltip;
    }

    public void method_47402(Duration delay) {
        this.tooltipDelay = delay;
    }

    public class_7919 getTooltip() {
        return tooltip;
    }

    public Duration getTooltipDelay() {
        return tooltipDelay;
    }

    /**
     * Unlike the game's widget, which also requires the active flag here, this stub checks only
     * visibility and bounds; the stub screen tests the active flag itself.
     */
    public boolean isMouseOver(double mouseX, double mouseY) {
        return field_22764 && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    /**
     * This stub only stores the tooltip and its delay and never draws them, unlike the game's
     * render.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (field_22764) {
            hovered = isMouseOver(mouseX, mouseY);
            renderWidget(context, mouseX, mouseY, delta);
        }
    }

    protected void drawMessage(class_332 context) {
        context.method_27534(null, message, x + width / 2, y + (height - 8) / 2, field_22763 ? -1 : -6250336);
    }

    protected abstract void renderWidget(class_332 context, int mouseX, int mouseY, float delta);

    public abstract void onClick(double mouseX, double mouseY);

    protected abstract void method_47399(class_6382 builder);

    protected void method_37021(class_6382 builder) {
        builder.put(message);
    }
}
