// Stand-in for the game's MaterialRules (class_6686): surface rules as plain data. class_6708 is MaterialRule,
// class_6693 MaterialCondition. The stand-in's generator keeps them in the settings but does not apply them.
package net.minecraft;

import java.util.List;

public final class class_6686 {
    /**
     * The game's floor and ceiling conditions also carry a depth offset, a surface-depth flag and
     * a secondary depth range; this StoneDepth keeps only the surface.
     */
    public static final class_6693 field_35222 = new StoneDepth("floor");
    public static final class_6693 field_35494 = new StoneDepth("ceiling");

    private class_6686() {
    }

    public static class_6708 method_39047(class_2680 state) {
        return new Block(state);
    }

    public static class_6693 method_39048(class_6693 condition) {
        return new Not(condition);
    }

    public static class_6708 method_39049(class_6693 condition, class_6708 rule) {
        return new Condition(condition, rule);
    }

    /**
     * With no rules this makes an empty sequence; the game's method throws
     * IllegalArgumentException instead.
     */
    public static class_6708 method_39050(class_6708... rules) {
        return new Sequence(List.of(rules));
    }

    public static class_6693 method_39472(String randomName, class_5843 trueAtAndBelow, class_5843 falseAtAndAbove) {
        return new VerticalGradient(randomName, trueAtAndBelow, falseAtAndAbove);
    }

    public interface class_6708 {
    }

    public interface class_6693 {
    }

    public record Block(class_2680 state) implements class_6708 {
    }

    public record Condition(class_6693 condition, class_6708 rule) implements class_6708 {
    }

    public record Sequence(List<class_6708> rules) implements class_6708 {
    }

    public record Not(class_6693 condition) implements class_6693 {
    }

    public record StoneDepth(String surface) implements class_6693 {
    }

    public record VerticalGradient(String randomName, class_5843 trueAtAndBelow, class_5843 falseAtAndAbove) implements class_6693 {
    }
}
