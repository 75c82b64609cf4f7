/*
 * Common entry point: registers the custom density-function types, then hooks the floating-island
 * pool generation into chunk generation.
 */
package name.modid;

import net.fabricmc.api.ModInitializer;

public final class CustomWorldMod implements ModInitializer {
	public static final String MOD_ID = "custom-world-mod";

	@Override
	public void onInitialize() {
		CustomWorldgenTypes.initialize();
		FloatingIslandWorldFeatures.initialize();
	}
}
