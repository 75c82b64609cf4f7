/*
 * Swaps the codec that class_8589 reads from the static field class_2874.field_51951 for
 * CustomDimensionTypeStreamCodec.CODEC, at two sites: the constructor taking a class_9129 and
 * method_52274. Both redirects return the same object, so both paths use one shared codec.
 */
package name.modid.mixin;

import name.modid.CustomDimensionTypeStreamCodec;

import net.minecraft.class_2874;
import net.minecraft.class_6880;
import net.minecraft.class_8589;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(class_8589.class)
public abstract class CommonPlayerSpawnInfoMixin {
    @Redirect(method = "<init>(Lnet/minecraft/class_9129;)V",
            at = @At(value = "FIELD", target = "Lnet/minecraft/class_2874;field_51951:Lnet/minecraft/class_9139;", opcode = Opcodes.GETSTATIC))
    private static class_9139<class_9129, class_6880<class_2874>> firstMod$decodeDirectDimensionType() {
        // Only the GETSTATIC of that field inside this constructor is rerouted, and the field
        // keeps its own value for other code.
        return CustomDimensionTypeStreamCodec.CODEC;
    }

    @Redirect(method = "method_52274",
            at = @At(value = "FIELD", target = "Lnet/minecraft/class_2874;field_51951:Lnet/minecraft/class_9139;", opcode = Opcodes.GETSTATIC))
    private class_9139<class_9129, class_6880<class_2874>> firstMod$encodeDirectDimensionType() {
        return CustomDimensionTypeStreamCodec.CODEC;
    }
}
