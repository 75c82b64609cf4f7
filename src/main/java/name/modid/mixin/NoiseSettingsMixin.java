/*
 * Post-processes the class_5309 returned by method_42368, replacing a cell width or height of 3
 * with 2 and keeping comp_173 and comp_174 as they were.
 */
package name.modid.mixin;

import net.minecraft.class_5309;
import net.minecraft.class_5539;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_5309.class)
public abstract class NoiseSettingsMixin {
    @Inject(method = "method_42368", at = @At("RETURN"), cancellable = true)
    private void firstMod$normalizeUnsafeCellSize(class_5539 heightAccessor, CallbackInfoReturnable<class_5309> callbackInfo) {
        class_5309 settings = callbackInfo.getReturnValue();
        int cellWidth = normalize(settings.comp_178());
        int cellHeight = normalize(settings.comp_179());
        // A new instance is built only if a size changed: width 4 and height 3 yield (4, 2), while
        // width 1 and height 2 keep the original object.
        if (cellWidth != settings.comp_178() || cellHeight != settings.comp_179()) {
            callbackInfo.setReturnValue(new class_5309(settings.comp_173(), settings.comp_174(), cellWidth, cellHeight));
        }
    }

    // A cell size of 3 is replaced by 2; other sizes pass through.
    private static int normalize(int cellSize) {
        return cellSize == 3 ? 2 : cellSize;
    }
}
