/*
 * Rewrites the int results of class_6568's comp_371, comp_372 and comp_373 after they are
 * computed, passing each through CoordinateScaleContext.mapX, mapY or mapZ. Each axis is mapped on
 * its own, and any caller of these accessors sees only the mapped value.
 */
package name.modid.mixin;

import name.modid.CoordinateScaleContext;

import net.minecraft.class_6568;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_6568.class)
public abstract class NoiseChunkCoordinateMixin {
    @Inject(method = "comp_371", at = @At("RETURN"), cancellable = true)
    private void firstMod$scaleBlockX(CallbackInfoReturnable<Integer> callbackInfo) {
        // setReturnValue needs cancellable = true, and the input mapped here is whatever the
        // accessor was about to return.
        callbackInfo.setReturnValue(CoordinateScaleContext.mapX(callbackInfo.getReturnValue()));
    }

    @Inject(method = "comp_372", at = @At("RETURN"), cancellable = true)
    private void firstMod$scaleBlockY(CallbackInfoReturnable<Integer> callbackInfo) {
        callbackInfo.setReturnValue(CoordinateScaleContext.mapY(callbackInfo.getReturnValue()));
    }

    @Inject(method = "comp_373", at = @At("RETURN"), cancellable = true)
    private void firstMod$scaleBlockZ(CallbackInfoReturnable<Integer> callbackInfo) {
        callbackInfo.setReturnValue(CoordinateScaleContext.mapZ(callbackInfo.getReturnValue()));
    }
}
