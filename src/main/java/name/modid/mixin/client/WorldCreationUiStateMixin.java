package name.modid.mixin.client;

import name.modid.CustomWorldCreation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_5293;
import net.minecraft.class_8100;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_8100.class)
public abstract class WorldCreationUiStateMixin {
    /**
     * Only the result is overridden, and only when the selected world type has no preset;
     * otherwise the original editor stays.
     */
    @Inject(method = "method_48731", at = @At("RETURN"), cancellable = true)
    private void firstMod$provideCustomWorldEditor(CallbackInfoReturnable<class_5293> callbackInfo) {
        // The double cast through Object lets the mixin class refer to its target instance.
        class_8100 creationState = (class_8100) (Object) this;
        if (creationState.method_48730().comp_1238() == null) {
            callbackInfo.setReturnValue(CustomWorldCreation.getCustomPresetEditor());
        }
    }
}
