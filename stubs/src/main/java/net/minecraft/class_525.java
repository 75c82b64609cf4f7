// Stand-in for the game's CreateWorldScreen (class_525): a world type button cycling through the normal world
// types (inactive while the chosen type has no preset) and a Customize button (active while the world creator
// gives an editor), both brought up to date whenever the world creator's state changes.
package net.minecraft;

public class class_525 extends class_437 {
    private final class_8100 worldCreator = new class_8100();
    private class_5676<class_8100.class_8101> worldTypeButton;
    private class_4185 customizeButton;

    public class_525() {
        super(class_2561.method_43471("selectWorld.create"));
        worldCreator.method_48712(creator -> refreshWidgets());
    }

    public class_8100 method_48657() {
        return worldCreator;
    }

    @Override
    protected void method_25426() {
        worldTypeButton = method_37063(new class_5676<>(field_22789 / 2 - 155, 100, 150, 20, class_2561.method_43471("selectWorld.mapType"),
                worldCreator::method_48732, worldCreator.method_48730(), class_8100.class_8101::getName, worldCreator::method_48705));
        customizeButton = method_37063(class_4185.method_46430(class_2561.method_43471("selectWorld.customizeType"),
                button -> field_22787.method_1507(worldCreator.method_48731().createEditScreen(this, worldCreator.method_48728())))
                .method_46434(field_22789 / 2 + 5, 100, 150, 20).method_46431());
        refreshWidgets();
    }

    private void refreshWidgets() {
        if (worldTypeButton != null) {
            worldTypeButton.setValue(worldCreator.method_48730());
            worldTypeButton.field_22763 = worldCreator.method_48730().comp_1238() != null;
            customizeButton.field_22763 = worldCreator.method_48731() != null;
        }
    }
}
