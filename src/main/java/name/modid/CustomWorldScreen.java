/*
 * Builds a scrollable settings screen that edits a shared CustomWorldConfig in place: sliders and
 * toggle buttons write straight into config, and sliders whose ranges depend on other fields are
 * resynced after those fields change. Widgets sit in two columns of eight rows. Each keeps its
 * unscrolled y in widgetBaseY and moves with the mouse wheel, while the apply and back buttons
 * stay fixed at the bottom. Which rows appear depends on config.terrainType and, for caves,
 * config.caveStyle. Apply hands config to CustomWorldGeneratorFactory.apply through the parent and
 * returns to it, while back and change-type open CustomWorldTypeScreen with the same config.
 */
package name.modid;

import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_525;
import net.minecraft.class_7919;

@Environment(EnvType.CLIENT)
final class CustomWorldScreen extends class_437 {
    /**
     * Upper bound on each column's width; with the 12-pixel gap the two centred columns are at
     * most 512 pixels wide together.
     */
    private static final int MAX_COLUMN_WIDTH = 250;
    private static final int WIDGET_HEIGHT = 20;
    /**
     * Vertical distance between row tops; also the pixel step of one unit of wheel input in
     * method_25401.
     */
    private static final int ROW_GAP = 26;
    /**
     * Y of the first content row and the top edge of the scroll viewport; widgets whose y would
     * fall above it are hidden.
     */
    private static final int CONTENT_TOP = 56;
    /**
     * Number of rows laid out in method_25426 (rows 0 to 7), used by contentHeight to size the
     * scroll range.
     */
    private static final int CONTENT_ROWS = 8;
    private static final Duration PARAMETER_TOOLTIP_DELAY = Duration.ofMillis(500);
    /**
     * The only values the noise-size sliders can produce; noiseSizeValue picks one of these three
     * by slider position.
     */
    private static final int[] SAFE_NOISE_SIZES = {1, 2, 4};

    private final class_525 parent;
    private final CustomWorldConfig config;
    /**
     * Created on every build even when it is not added to the screen, because the preset button
     * and the height sliders call syncFromConfig on it unconditionally.
     */
    private SeaLevelSlider seaLevelSlider;
    private class_4185 presetButton;
    private class_4185 stretchButton;
    private class_4185 aquiferButton;
    private class_4185 oreVeinButton;
    private class_4185 caveStyleButton;
    private class_4185 applyButton;
    /**
     * Widgets that move with scrollAmount; method_25394 draws them inside the clipped content
     * band.
     */
    private final List<class_339> scrollingWidgets = new ArrayList<>();
    /**
     * Footer buttons that keep their position and are drawn after the scroll area, so they appear
     * on top.
     */
    private final List<class_339> fixedWidgets = new ArrayList<>();
    /**
     * Unscrolled y of each scrolling widget, keyed by identity; repositionScrollingWidgets
     * subtracts the scroll offset from it.
     */
    private final Map<class_339, Integer> widgetBaseY = new IdentityHashMap<>();
    /**
     * Column width computed in method_25426; ConfigSlider reads it in its constructor, so it must
     * be set before any slider is created.
     */
    private int widgetWidth;
    private int footerY;
    private int viewportBottom;
    private int scrollBarX;
    /**
     * Pixels scrolled down from the top, kept between 0 and maxScrollAmount; method_25426 clamps
     * it instead of resetting it, so the position survives a rebuild.
     */
    private double scrollAmount;

    CustomWorldScreen(class_525 parent, CustomWorldConfig config) {
        super(class_2561.method_43471("screen.first-mod.custom_world.title"));
        this.parent = parent;
        this.config = config;
    }

    @Override
    protected void method_25426() {
        // Clearing first lets this method run again on the same instance without stale widgets
        // being moved or drawn twice.
        scrollingWidgets.clear();
        fixedWidgets.clear();
        widgetBaseY.clear();

        int gap = 12;
        // Example: a width of 320 gives (320 - 12 - 20) / 2 = 144, inside 70..250, so the columns
        // are 144 wide, totalWidth is 300, leftX is 10 and rightX is 166.
        widgetWidth = Math.min(MAX_COLUMN_WIDTH, Math.max(70, (field_22789 - gap - 20) / 2));
        int totalWidth = widgetWidth * 2 + gap;
        int leftX = (field_22789 - totalWidth) / 2;
        int rightX = leftX + widgetWidth + gap;
        int firstY = CONTENT_TOP;

        // Row 1, left column. Built first so it exists before the height sliders and preset button
        // that resync it; for floating islands it is kept but not added, leaving that cell empty.
        seaLevelSlider = new SeaLevelSlider(leftX, firstY + ROW_GAP);
        if (config.terrainType != CustomWorldConfig.TerrainType.FLOATING_ISLANDS) {
            addScrollingWidget(seaLevelSlider);
        }

        // Row 0 holds the bottom and top heights; the rows below follow down to row 7, and for
        // floating islands the left cells of rows 1 and 4 stay empty.
        addScrollingWidget(new BottomYSlider(leftX, firstY));
        addScrollingWidget(new TopYSlider(rightX, firstY));
        addScrollingWidget(new HorizontalScaleSlider(rightX, firstY + ROW_GAP));
        addScrollingWidget(new HorizontalNoiseSlider(leftX, firstY + ROW_GAP * 2));
        addScrollingWidget(new VerticalNoiseSlider(rightX, firstY + ROW_GAP * 2));

        // Row 3. Cycling the preset recomputes the automatic sea level, then the sea slider is
        // resynced and the label is rebuilt from the new preset.
        presetButton = addScrollingWidget(class_4185.method_46430(presetMessage(), button -> {
            config.terrainPreset = config.terrainPreset.next();
            config.updateAutomaticSeaLevel();
            seaLevelSlider.syncFromConfig();
            button.method_25355(presetMessage());
        }).method_46434(leftX, firstY + ROW_GAP * 3, widgetWidth, WIDGET_HEIGHT).method_46431());

        stretchButton = addScrollingWidget(class_4185.method_46430(stretchMessage(), button -> {
            config.stretchTerrain = !config.stretchTerrain;
            button.method_25355(stretchMessage());
        }).method_46434(rightX, firstY + ROW_GAP * 3, widgetWidth, WIDGET_HEIGHT).method_46431());

        // Row 4, left: the aquifer toggle is left out for floating islands, and the field is
        // nulled so installParameterTooltips never matches a button from an earlier build.
        if (config.terrainType != CustomWorldConfig.TerrainType.FLOATING_ISLANDS) {
            aquiferButton = addScrollingWidget(class_4185.method_46430(aquiferMessage(), button -> {
                config.aquifers = !config.aquifers;
                button.method_25355(aquiferMessage());
            }).method_46434(leftX, firstY + ROW_GAP * 4, widgetWidth, WIDGET_HEIGHT).method_46431());
        } else {
            aquiferButton = null;
        }
        oreVeinButton = addScrollingWidget(class_4185.method_46430(oreVeinMessage(), button -> {
            config.oreVeins = !config.oreVeins;
            button.method_25355(oreVeinMessage());
        }).method_46434(rightX, firstY + ROW_GAP * 4, widgetWidth, WIDGET_HEIGHT).method_46431());

        // Rows 5 and 6 hold the type-specific parameters by index 0 to 2; index 3 exists only for
        // floating islands and uses the cell that caves give to the cave-style button, while
        // continents leave it empty.
        addScrollingWidget(new TerrainParameterSlider(leftX, firstY + ROW_GAP * 5, 0));
        addScrollingWidget(new TerrainParameterSlider(rightX, firstY + ROW_GAP * 5, 1));
        addScrollingWidget(new TerrainParameterSlider(leftX, firstY + ROW_GAP * 6, 2));
        if (config.terrainType == CustomWorldConfig.TerrainType.FLOATING_ISLANDS) {
            addScrollingWidget(new TerrainParameterSlider(rightX, firstY + ROW_GAP * 6, 3));
        }
        // Changing the cave style swaps which config fields indices 0 to 2 read and write, and
        // their labels and tooltips are chosen when widgets are built, so method_41843 is called
        // after the change.
        if (config.terrainType == CustomWorldConfig.TerrainType.CAVES) {
            caveStyleButton = addScrollingWidget(class_4185.method_46430(caveStyleMessage(), button -> {
                config.caveStyle = config.caveStyle.next();
                button.method_25355(caveStyleMessage());
                method_41843();
            }).method_46434(rightX, firstY + ROW_GAP * 6, widgetWidth, WIDGET_HEIGHT).method_46431());
        } else {
            caveStyleButton = null;
        }
        // Row 7 spans both columns (totalWidth) and gets no tooltip.
        addScrollingWidget(class_4185.method_46430(class_2561.method_43471("screen.first-mod.custom_world.change_type"), button -> openTypeSelection()).method_46434(
                leftX, firstY + ROW_GAP * 7, totalWidth, WIDGET_HEIGHT).method_46431());

        // The footer sits 28 pixels above the bottom edge, and the viewport ends 18 pixels above
        // the footer, leaving room for the notice line at footerY - 13, but never less than 20
        // pixels below CONTENT_TOP. Example: height 240 gives footerY 212 and viewportBottom 194.
        footerY = field_22790 - 28;
        viewportBottom = Math.max(CONTENT_TOP + 20, footerY - 18);
        // The bar sits 5 pixels right of the right column but stays at least 6 pixels inside the
        // screen: width 320 gives min(314, 315) = 314.
        scrollBarX = Math.min(field_22789 - 6, rightX + widgetWidth + 5);
        // This clamp uses viewportBottom, so it must follow the lines above; a taller screen can
        // shrink the maximum below an earlier scroll position.
        scrollAmount = Math.min(scrollAmount, maxScrollAmount());
        repositionScrollingWidgets();

        int footerGap = 8;
        // Example: width 320 gives (320 - 8 - 12) / 2 = 150, so both footer buttons are 150 wide
        // and start at x = (320 - 308) / 2 = 6.
        int footerButtonWidth = Math.min(150, Math.max(70, (field_22789 - footerGap - 12) / 2));
        int footerStartX = (field_22789 - footerButtonWidth * 2 - footerGap) / 2;
        applyButton = addFixedWidget(class_4185.method_46430(class_2561.method_43471("screen.first-mod.custom_world.apply"), button -> apply()).method_46434(
                footerStartX, footerY, footerButtonWidth, WIDGET_HEIGHT).method_46431());
        addFixedWidget(class_4185.method_46430(class_2561.method_43471("gui.back"), button -> method_25419()).method_46434(
                footerStartX + footerButtonWidth + footerGap,
                footerY,
                footerButtonWidth,
                WIDGET_HEIGHT).method_46431());
        // Apply is enabled only when CustomWorldGeneratorFactory.canCustomize accepts what the
        // parent chain returns; while it is off, method_25394 shows the noise-only line instead of
        // the performance warning.
        applyButton.field_22763 = CustomWorldGeneratorFactory.canCustomize(parent.method_48657().method_48728().comp_1028());
        // Runs last, after presetButton and the other button fields are assigned, because it
        // matches buttons by identity.
        installParameterTooltips();
    }

    /**
     * Gives scrolling widgets a translated tooltip with a 500 ms delay. Sliders are matched by
     * class, and terrain parameter sliders by their index and the current terrain type; buttons
     * are matched against the fields set in method_25426, so a widget that matches nothing, such
     * as the change-type button, gets no tooltip.
     */
    private void installParameterTooltips() {
        for (class_339 widget : scrollingWidgets) {
            class_2561 explanation = null;
            if (widget instanceof BottomYSlider) {
                explanation = class_2561.method_43471("screen.first-mod.custom_world.tooltip.bottom_y");
            } else if (widget instanceof TopYSlider) {
                explanation = class_2561.method_43471("screen.first-mod.custom_world.tooltip.top_y");
            } else if (widget instanceof SeaLevelSlider) {
                explanation = class_2561.method_43471("screen.first-mod.custom_world.tooltip.sea_level");
            } else if (widget instanceof HorizontalScaleSlider) {
                explanation = class_2561.method_43471("screen.first-mod.custom_world.tooltip.horizontal_scale");
            } else if (widget instanceof HorizontalNoiseSlider) {
                explanation = class_2561.method_43471("screen.first-mod.custom_world.tooltip.noise_horizontal");
            } else if (widget instanceof VerticalNoiseSlider) {
                explanation = class_2561.method_43471("screen.first-mod.custom_world.tooltip.noise_vertical");
            } else if (widget instanceof TerrainParameterSlider slider) {
                explanation = terrainParameterTooltip(slider.parameterIndex);
            } else if (widget == presetButton) {
                explanation = class_2561.method_43471("screen.first-mod.custom_world.tooltip.preset");
            } else if (widget == stretchButton) {
                explanation = class_2561.method_43471("screen.first-mod.custom_world.tooltip.stretch");
            } else if (widget == aquiferButton) {
                explanation = class_2561.method_43471("screen.first-mod.custom_world.tooltip.aquifers");
            } else if (widget == oreVeinButton) {
                explanation = class_2561.method_43471("screen.first-mod.custom_world.tooltip.ore_veins");
            } else if (widget == caveStyleButton) {
                explanation = class_2561.method_43471("screen.first-mod.custom_world.tooltip.cave_style");
            }
            if (explanation != null) {
                widget.method_47400(class_7919.method_47407(explanation));
                widget.method_47402(PARAMETER_TOOLTIP_DELAY);
            }
        }
    }

    /**
     * Records the widget's y at the moment it is added, so the widget must already be positioned;
     * it then returns the result of method_37063, which lets callers store a button in a field in
     * one expression.
     */
    private <T extends class_339> T addScrollingWidget(T widget) {
        scrollingWidgets.add(widget);
        widgetBaseY.put(widget, widget.method_46427());
        return method_37063(widget);
    }

    private <T extends class_339> T addFixedWidget(T widget) {
        fixedWidgets.add(widget);
        return method_37063(widget);
    }

    // Rows are ROW_GAP apart; the last row only adds its widget height.
    private int contentHeight() {
        return (CONTENT_ROWS - 1) * ROW_GAP + WIDGET_HEIGHT;
    }

    /**
     * How far the content can scroll: its bottom (CONTENT_TOP + 202) minus viewportBottom, or 0
     * when everything fits. With viewportBottom 194 that is 56 + 202 - 194 = 64.
     */
    private int maxScrollAmount() {
        return Math.max(0, CONTENT_TOP + contentHeight() - viewportBottom);
    }

    /**
     * Moves every scrolling widget to its base y minus the rounded offset, and hides any that
     * would start above CONTENT_TOP or whose method_55443 value passes viewportBottom. Example:
     * scrolling 30 pixels moves row 0 from 56 to 26, above CONTENT_TOP, so it is hidden.
     */
    private void repositionScrollingWidgets() {
        int offset = (int) Math.round(scrollAmount);
        for (class_339 widget : scrollingWidgets) {
            widget.method_46419(widgetBaseY.get(widget) - offset);
            widget.field_22764 = widget.method_46427() >= CONTENT_TOP && widget.method_55443() <= viewportBottom;
        }
    }

    /**
     * Checked again here because the button can be disabled. The factory call is passed to the
     * parent through method_48700 as a callback, and the screen then switches back to the parent
     * when field_22787 is present.
     */
    private void apply() {
        if (!applyButton.field_22763) {
            return;
        }
        parent.method_48657().method_48700((registries, dimensions) -> CustomWorldGeneratorFactory.apply(registries, dimensions, config));
        if (field_22787 != null) {
            field_22787.method_1507(parent);
        }
    }

    /**
     * Leaving this screen, including through the back button, goes to the type selection screen
     * rather than straight back to the parent.
     */
    @Override
    public void method_25419() {
        openTypeSelection();
    }

    /**
     * The type screen gets the same parent and config, so edits made here carry over.
     */
    private void openTypeSelection() {
        if (field_22787 != null) {
            field_22787.method_1507(new CustomWorldTypeScreen(parent, config));
        }
    }

    /**
     * Draws in layers: a translucent full-screen fill and three centred header lines, then the
     * scrolling widgets clipped to the band from CONTENT_TOP to viewportBottom between
     * method_44379 and method_44380, then the scroll bar, a footer notice chosen by whether apply
     * is enabled, and the fixed buttons last. The superclass render is not called, so only widgets
     * in the two lists are drawn.
     */
    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_25294(0, 0, field_22789, field_22790, 0xCC101010);
        graphics.method_27534(field_22793, field_22785, field_22789 / 2, 12, 0xFFFFFFFF);
        graphics.method_27534(field_22793, class_2561.method_43471(config.terrainType.translationKey), field_22789 / 2, 26, 0xFF77CCFF);
        graphics.method_27534(field_22793, class_2561.method_43471("screen.first-mod.custom_world.safe_limit"), field_22789 / 2, 40, 0xFFFFAA55);
        graphics.method_44379(0, CONTENT_TOP, field_22789, viewportBottom);
        for (class_339 widget : scrollingWidgets) {
            widget.method_25394(graphics, mouseX, mouseY, delta);
        }
        graphics.method_44380();
        renderScrollBar(graphics);
        // Null-checked because applyButton is only assigned in method_25426.
        if (applyButton != null && !applyButton.field_22763) {
            graphics.method_27534(field_22793, class_2561.method_43471("screen.first-mod.custom_world.noise_only"), field_22789 / 2, footerY - 13, 0xFFFF5555);
        } else {
            graphics.method_27534(field_22793, class_2561.method_43471("screen.first-mod.custom_world.performance_warning"), field_22789 / 2, footerY - 13, 0xFFAAAAAA);
        }
        for (class_339 widget : fixedWidgets) {
            widget.method_25394(graphics, mouseX, mouseY, delta);
        }
    }

    /**
     * The thumb length is the track scaled by the visible fraction, at least 24 pixels, and its
     * top moves across the leftover travel in proportion to scrollAmount. Example: track 194 - 56
     * = 138 gives 138 * 138 / 202 = 94 and travel 44, and at scrollAmount 32 the thumb starts at
     * 56 + round(32 * 44 / 64) = 78.
     */
    private void renderScrollBar(class_332 graphics) {
        int maxScroll = maxScrollAmount();
        // Nothing is drawn when the content fits, which also keeps the division by maxScroll below
        // from seeing zero.
        if (maxScroll <= 0) {
            return;
        }
        int trackHeight = viewportBottom - CONTENT_TOP;
        int thumbHeight = Math.max(24, trackHeight * trackHeight / contentHeight());
        int thumbTravel = trackHeight - thumbHeight;
        int thumbY = CONTENT_TOP + (int) Math.round(scrollAmount * thumbTravel / maxScroll);
        graphics.method_25294(scrollBarX, CONTENT_TOP, scrollBarX + 3, viewportBottom, 0x66444444);
        graphics.method_25294(scrollBarX, thumbY, scrollBarX + 3, thumbY + thumbHeight, 0xFFBBBBBB);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        int maxScroll = maxScrollAmount();
        if (maxScroll > 0 && mouseY >= CONTENT_TOP && mouseY < viewportBottom) {
            scrollAmount = Math.max(0, Math.min(maxScroll, scrollAmount - verticalAmount * ROW_GAP));
            repositionScrollingWidgets();
            return true;
        }
        return super.method_25401(mouseX, mouseY, horizontalAmount, verticalAmount);
    }

    /**
     * Labels are rebuilt from config each time, so each click handler can refresh its own label
     * after changing the field.
     */
    private class_2561 presetMessage() {
        return class_2561.method_43469(
                "screen.first-mod.custom_world.preset",
                class_2561.method_43471(config.terrainPreset.translationKey));
    }

    private class_2561 stretchMessage() {
        return toggleMessage("screen.first-mod.custom_world.stretch", config.stretchTerrain);
    }

    private class_2561 aquiferMessage() {
        return toggleMessage("screen.first-mod.custom_world.aquifers", config.aquifers);
    }

    private class_2561 oreVeinMessage() {
        return toggleMessage("screen.first-mod.custom_world.ore_veins", config.oreVeins);
    }

    private class_2561 caveStyleMessage() {
        return class_2561.method_43469("screen.first-mod.custom_world.cave_style", class_2561.method_43471(config.caveStyle.translationKey));
    }

    /**
     * Passes the translated on or off word as the argument of key.
     */
    private static class_2561 toggleMessage(String key, boolean enabled) {
        return class_2561.method_43469(key, class_2561.method_43471(enabled ? "options.on" : "options.off"));
    }

    /**
     * Turns the config field behind a parameter index into a slider fraction, using the same
     * bounds that setTerrainParameter writes with; the two must stay in step so a slider shows the
     * value it stores. Caves pick between two field sets by caveStyle, and unknown indices throw.
     */
    private double terrainParameterSliderValue(int index) {
        return switch (config.terrainType) {
            case CAVES -> {
                if (config.caveStyle == CustomWorldConfig.CaveStyle.GIANT_CAVERN) {
                    yield switch (index) {
                        case 0 -> toSlider(config.cavernScale, 64.0D, 384.0D);
                        case 1 -> toSlider(config.cavernOpenness, 0.20D, 0.92D);
                        case 2 -> toSlider(config.cavernFormationSize, 0.0D, 8.0D);
                        default -> throw badParameter(index);
                    };
                }
                yield switch (index) {
                    case 0 -> toSlider(config.caveScale, 16.0D, 128.0D);
                    case 1 -> toSlider(config.caveWidth, 0.05D, 0.45D);
                    case 2 -> toSlider(config.caveStrength, 0.50D, 8.0D);
                    default -> throw badParameter(index);
                };
            }
            case FLOATING_ISLANDS -> switch (index) {
                case 0 -> toSlider(config.islandSpacing, 48.0D, 256.0D);
                case 1 -> toSlider(config.islandThickness, 10.0D, 72.0D);
                // The range follows bottomY and topY, so the height sliders move this slider when
                // they change.
                case 2 -> toSlider(config.islandMinHeight, config.bottomY + 8.0D, config.topY - 24.0D);
                case 3 -> toSlider(config.islandSizeDeviation, 0.0D, 48.0D);
                default -> throw badParameter(index);
            };
            case CONTINENTS -> switch (index) {
                case 0 -> toSlider(config.continentScale, 256.0D, 2048.0D);
                case 1 -> toSlider(config.continentLandRatio, 0.10D, 0.90D);
                case 2 -> toSlider(config.continentRelief, 0.25D, 3.0D);
                default -> throw badParameter(index);
            };
        };
    }

    /**
     * Called after bottomY or topY change, since the island minimum-height range depends on them;
     * the other parameter sliders just reread their values.
     */
    private void syncTerrainParameterSliders() {
        for (class_339 widget : scrollingWidgets) {
            if (widget instanceof TerrainParameterSlider slider) {
                slider.syncFromConfig();
            }
        }
    }

    /**
     * Maps the slider fraction onto the field's range and snaps it to that field's step with
     * roundedRange. Example: giant-cavern scale at 0.3 gives 64 + 0.3 * 320 = 160, already a
     * multiple of 4. The minimum island height is stored as an int after rounding.
     */
    private void setTerrainParameter(int index, double slider) {
        switch (config.terrainType) {
            case CAVES -> {
                if (config.caveStyle == CustomWorldConfig.CaveStyle.GIANT_CAVERN) {
                    switch (index) {
                        case 0 -> config.cavernScale = roundedRange(slider, 64.0D, 384.0D, 4.0D);
                        case 1 -> config.cavernOpenness = roundedRange(slider, 0.20D, 0.92D, 0.01D);
                        case 2 -> config.cavernFormationSize = roundedRange(slider, 0.0D, 8.0D, 0.1D);
                        default -> throw badParameter(index);
                    }
                } else {
                    switch (index) {
                        case 0 -> config.caveScale = roundedRange(slider, 16.0D, 128.0D, 1.0D);
                        case 1 -> config.caveWidth = roundedRange(slider, 0.05D, 0.45D, 0.01D);
                        case 2 -> config.caveStrength = roundedRange(slider, 0.50D, 8.0D, 0.1D);
                        default -> throw badParameter(index);
                    }
                }
            }
            case FLOATING_ISLANDS -> {
                switch (index) {
                    case 0 -> config.islandSpacing = roundedRange(slider, 48.0D, 256.0D, 1.0D);
                    case 1 -> config.islandThickness = roundedRange(slider, 10.0D, 72.0D, 1.0D);
                    case 2 -> config.islandMinHeight = (int) Math.round(roundedRange(slider, config.bottomY + 8.0D, config.topY - 24.0D, 1.0D));
                    case 3 -> config.islandSizeDeviation = roundedRange(slider, 0.0D, 48.0D, 1.0D);
                    default -> throw badParameter(index);
                }
            }
            case CONTINENTS -> {
                switch (index) {
                    case 0 -> config.continentScale = roundedRange(slider, 256.0D, 2048.0D, 16.0D);
                    case 1 -> config.continentLandRatio = roundedRange(slider, 0.10D, 0.90D, 0.01D);
                    case 2 -> config.continentRelief = roundedRange(slider, 0.25D, 3.0D, 0.05D);
                    default -> throw badParameter(index);
                }
            }
        }
    }

    /**
     * Labels show whole numbers, percentages (openness and land ratio times 100, so 0.37 becomes
     * 37) or fixed decimals formatted with Locale.ROOT, so the decimal separator is always a dot.
     */
    private class_2561 terrainParameterMessage(int index) {
        return switch (config.terrainType) {
            case CAVES -> {
                if (config.caveStyle == CustomWorldConfig.CaveStyle.GIANT_CAVERN) {
                    yield switch (index) {
                        case 0 -> class_2561.method_43469("screen.first-mod.custom_world.caverns.scale", (int) Math.round(config.cavernScale));
                        case 1 -> class_2561.method_43469("screen.first-mod.custom_world.caverns.openness", (int) Math.round(config.cavernOpenness * 100.0D));
                        case 2 -> class_2561.method_43469("screen.first-mod.custom_world.caverns.formations", String.format(Locale.ROOT, "%.1f", config.cavernFormationSize));
                        default -> throw badParameter(index);
                    };
                }
                yield switch (index) {
                    case 0 -> class_2561.method_43469("screen.first-mod.custom_world.caves.scale", (int) Math.round(config.caveScale));
                    case 1 -> class_2561.method_43469("screen.first-mod.custom_world.caves.width", String.format(Locale.ROOT, "%.2f", config.caveWidth));
                    case 2 -> class_2561.method_43469("screen.first-mod.custom_world.caves.strength", String.format(Locale.ROOT, "%.1f", config.caveStrength));
                    default -> throw badParameter(index);
                };
            }
            case FLOATING_ISLANDS -> switch (index) {
                case 0 -> class_2561.method_43469("screen.first-mod.custom_world.islands.spacing", (int) Math.round(config.islandSpacing));
                case 1 -> class_2561.method_43469("screen.first-mod.custom_world.islands.thickness", (int) Math.round(config.islandThickness));
                case 2 -> class_2561.method_43469("screen.first-mod.custom_world.islands.min_height", config.islandMinHeight);
                case 3 -> class_2561.method_43469("screen.first-mod.custom_world.islands.size_deviation", (int) Math.round(config.islandSizeDeviation));
                default -> throw badParameter(index);
            };
            case CONTINENTS -> switch (index) {
                case 0 -> class_2561.method_43469("screen.first-mod.custom_world.continents.scale", (int) Math.round(config.continentScale));
                case 1 -> class_2561.method_43469(
                        "screen.first-mod.custom_world.continents.land_ratio", (int) Math.round(config.continentLandRatio * 100.0D));
                case 2 -> class_2561.method_43469(
                        "screen.first-mod.custom_world.continents.relief", String.format(Locale.ROOT, "%.2f", config.continentRelief));
                default -> throw badParameter(index);
            };
        };
    }

    /**
     * Picks the tooltip key for the same type, style and index combinations as the other three
     * switches, and throws for the rest.
     */
    private class_2561 terrainParameterTooltip(int index) {
        String key = switch (config.terrainType) {
            case CAVES -> {
                if (config.caveStyle == CustomWorldConfig.CaveStyle.GIANT_CAVERN) {
                    yield switch (index) {
                        case 0 -> "screen.first-mod.custom_world.tooltip.caverns.scale";
                        case 1 -> "screen.first-mod.custom_world.tooltip.caverns.openness";
                        case 2 -> "screen.first-mod.custom_world.tooltip.caverns.formations";
                        default -> throw badParameter(index);
                    };
                }
                yield switch (index) {
                    case 0 -> "screen.first-mod.custom_world.tooltip.caves.scale";
                    case 1 -> "screen.first-mod.custom_world.tooltip.caves.width";
                    case 2 -> "screen.first-mod.custom_world.tooltip.caves.strength";
                    default -> throw badParameter(index);
                };
            }
            case FLOATING_ISLANDS -> switch (index) {
                case 0 -> "screen.first-mod.custom_world.tooltip.islands.spacing";
                case 1 -> "screen.first-mod.custom_world.tooltip.islands.thickness";
                case 2 -> "screen.first-mod.custom_world.tooltip.islands.min_height";
                case 3 -> "screen.first-mod.custom_world.tooltip.islands.size_deviation";
                default -> throw badParameter(index);
            };
            case CONTINENTS -> switch (index) {
                case 0 -> "screen.first-mod.custom_world.tooltip.continents.scale";
                case 1 -> "screen.first-mod.custom_world.tooltip.continents.land_ratio";
                case 2 -> "screen.first-mod.custom_world.tooltip.continents.relief";
                default -> throw badParameter(index);
            };
        };
        return class_2561.method_43471(key);
    }

    /**
     * Position of value within min..max as a fraction, with the subtraction done in int before
     * dividing; no clamping happens, so a value outside the range gives a fraction below 0 or
     * above 1. Example: 0 in -64..320 gives 64 / 384, about 0.167.
     */
    private static double toSlider(int value, int min, int max) {
        return (double) (value - min) / (max - min);
    }

    private static double toSlider(double value, double min, double max) {
        return (value - min) / (max - min);
    }

    /**
     * Turns a fraction into a value in min..max and rounds it to the nearest multiple of step
     * counted from zero. Example: 0.37 on 0.25..3.0 with step 0.05 gives 1.2675, which rounds to
     * 25 steps, about 1.25.
     */
    private static double roundedRange(double slider, double min, double max, double step) {
        double raw = min + slider * (max - min);
        return Math.round(raw / step) * step;
    }

    /**
     * Returned rather than thrown, so that switch arms can use throw badParameter(index) as an
     * expression.
     */
    private static IllegalArgumentException badParameter(int index) {
        return new IllegalArgumentException("Unknown terrain parameter " + index);
    }

    /**
     * Snaps to whole 16-block sections counted from min. Example: min -64 and max 64 give 8
     * sections, and 0.5 yields -64 + 4 * 16 = 0. When max - min is not a multiple of 16, the top
     * value stays below max.
     */
    private static int sectionValue(double slider, int min, int max) {
        int sections = (max - min) / 16;
        return min + ((int) Math.round(slider * sections)) * 16;
    }

    /**
     * Rounds to the nearest integer in min..max; 0.25 over 1..101 gives 26.
     */
    private static int rangedValue(double slider, int min, int max) {
        return min + (int) Math.round(slider * (max - min));
    }

    /**
     * Inverse of noiseSizeValue: 1 or less maps to 0, 4 or more maps to 1, and anything between,
     * such as 2 or 3, maps to 0.5.
     */
    private static double noiseSizeToSlider(int value) {
        if (value >= 4) {
            return 1.0D;
        }
        return value <= 1 ? 0.0D : 0.5D;
    }

    /**
     * Rounds the fraction to one of the three table slots, clamped in case the fraction lies
     * outside 0..1. Example: 0.74 gives round(1.48) = 1, size 2, while 0.75 gives round(1.5) = 2,
     * size 4.
     */
    private static int noiseSizeValue(double slider) {
        int index = Math.max(0, Math.min(SAFE_NOISE_SIZES.length - 1, (int) Math.round(slider * (SAFE_NOISE_SIZES.length - 1))));
        return SAFE_NOISE_SIZES[index];
    }

    /**
     * Shared base for all sliders: it takes its width from the enclosing screen's widgetWidth and
     * starts with empty text, which each subclass constructor replaces by calling method_25346.
     */
    @Environment(EnvType.CLIENT)
    private abstract class ConfigSlider extends class_357 {
        ConfigSlider(int x, int y, double value) {
            super(x, y, widgetWidth, WIDGET_HEIGHT, class_2561.method_43473(), value);
        }
    }

    @Environment(EnvType.CLIENT)
    private final class BottomYSlider extends ConfigSlider {
        BottomYSlider(int x, int y) {
            super(x, y, toSlider(config.bottomY, CustomWorldConfig.MIN_BOTTOM_Y, CustomWorldConfig.MAX_BOTTOM_Y));
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43469("screen.first-mod.custom_world.bottom_y", value()));
        }

        /**
         * Order matters: after bottomY changes, config.clampTypeParameters runs before the
         * automatic sea level is recomputed, and only then are the sea and terrain sliders
         * resynced, since their ranges depend on bottomY.
         */
        @Override
        protected void method_25344() {
            config.bottomY = value();
            config.clampTypeParameters();
            config.updateAutomaticSeaLevel();
            seaLevelSlider.syncFromConfig();
            syncTerrainParameterSliders();
        }

        /**
         * The shown and stored height is a multiple of 16 above MIN_BOTTOM_Y, derived from the
         * slider fraction field_22753.
         */
        private int value() {
            return sectionValue(field_22753, CustomWorldConfig.MIN_BOTTOM_Y, CustomWorldConfig.MAX_BOTTOM_Y);
        }
    }

    @Environment(EnvType.CLIENT)
    private final class TopYSlider extends ConfigSlider {
        TopYSlider(int x, int y) {
            super(x, y, toSlider(config.topY, CustomWorldConfig.MIN_TOP_Y, CustomWorldConfig.MAX_TOP_Y));
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43469("screen.first-mod.custom_world.top_y", value()));
        }

        /**
         * Same steps in the same order as BottomYSlider, applied to the top height.
         */
        @Override
        protected void method_25344() {
            config.topY = value();
            config.clampTypeParameters();
            config.updateAutomaticSeaLevel();
            seaLevelSlider.syncFromConfig();
            syncTerrainParameterSliders();
        }

        private int value() {
            return sectionValue(field_22753, CustomWorldConfig.MIN_TOP_Y, CustomWorldConfig.MAX_TOP_Y);
        }
    }

    @Environment(EnvType.CLIENT)
    private final class SeaLevelSlider extends ConfigSlider {
        SeaLevelSlider(int x, int y) {
            // The range is one block inside bottomY..topY, so this fraction goes stale when the
            // heights change and must be recomputed through syncFromConfig.
            super(x, y, toSlider(config.seaLevel, config.bottomY + 1, config.topY - 1));
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43469("screen.first-mod.custom_world.sea_level", seaValue(),
                    class_2561.method_43471(config.seaLevelIsAutomatic ? "screen.first-mod.custom_world.auto" : "screen.first-mod.custom_world.manual")));
        }

        @Override
        protected void method_25344() {
            // Any drag marks the sea level as manual by clearing seaLevelIsAutomatic.
            config.seaLevel = seaValue();
            config.seaLevelIsAutomatic = false;
        }

        /**
         * Sets the fraction directly and refreshes the label without writing back to config; the
         * preset button and height sliders call this after changing the heights or sea level.
         */
        void syncFromConfig() {
            field_22753 = seaSliderValue();
            method_25346();
        }

        private double seaSliderValue() {
            return toSlider(config.seaLevel, config.bottomY + 1, config.topY - 1);
        }

        private int seaValue() {
            return rangedValue(field_22753, config.bottomY + 1, config.topY - 1);
        }
    }

    @Environment(EnvType.CLIENT)
    private final class HorizontalScaleSlider extends ConfigSlider {
        HorizontalScaleSlider(int x, int y) {
            // The range is 0.25 to 4.0 (0.25 plus 3.75), and scaleValue rounds to steps of 0.05 by
            // scaling by 20. Example: 0.5 gives 2.125, then 42.5 rounds to 43, so 2.15.
            super(x, y, (config.horizontalScale - 0.25D) / 3.75D);
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43469("screen.first-mod.custom_world.horizontal_scale", String.format(Locale.ROOT, "%.2f", scaleValue())));
        }

        @Override
        protected void method_25344() {
            config.horizontalScale = scaleValue();
        }

        private double scaleValue() {
            return Math.round((0.25D + field_22753 * 3.75D) * 20.0D) / 20.0D;
        }
    }

    @Environment(EnvType.CLIENT)
    private final class HorizontalNoiseSlider extends ConfigSlider {
        HorizontalNoiseSlider(int x, int y) {
            // Noise sizes go through the three-entry table in both directions, so the stored value
            // snaps to 1, 2 or 4.
            super(x, y, noiseSizeToSlider(config.horizontalNoiseSize));
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43469("screen.first-mod.custom_world.noise_horizontal", value()));
        }

        @Override
        protected void method_25344() {
            config.horizontalNoiseSize = value();
        }

        private int value() {
            return noiseSizeValue(field_22753);
        }
    }

    @Environment(EnvType.CLIENT)
    private final class VerticalNoiseSlider extends ConfigSlider {
        VerticalNoiseSlider(int x, int y) {
            super(x, y, noiseSizeToSlider(config.verticalNoiseSize));
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(class_2561.method_43469("screen.first-mod.custom_world.noise_vertical", value()));
        }

        @Override
        protected void method_25344() {
            config.verticalNoiseSize = value();
        }

        private int value() {
            return noiseSizeValue(field_22753);
        }
    }

    @Environment(EnvType.CLIENT)
    private final class TerrainParameterSlider extends ConfigSlider {
        /**
         * Which of the type's parameters this slider edits; what each index means depends on
         * config.terrainType and, for caves, config.caveStyle at the time of use.
         */
        private final int parameterIndex;

        TerrainParameterSlider(int x, int y, int parameterIndex) {
            // The fraction comes from the enclosing screen's switches, which throw unless this
            // index is valid for the current type.
            super(x, y, terrainParameterSliderValue(parameterIndex));
            this.parameterIndex = parameterIndex;
            method_25346();
        }

        @Override
        protected void method_25346() {
            method_25355(terrainParameterMessage(parameterIndex));
        }

        @Override
        protected void method_25344() {
            setTerrainParameter(parameterIndex, field_22753);
        }

        /**
         * Rereads the config field after a height change clamped or re-ranged it, then refreshes
         * the label.
         */
        void syncFromConfig() {
            field_22753 = terrainParameterSliderValue(parameterIndex);
            method_25346();
        }
    }
}
