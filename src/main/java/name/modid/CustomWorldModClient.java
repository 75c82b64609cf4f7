/*
 * Client-only entry point that sets up the custom world-creation integration, which only applies
 * on the client.
 */
package name.modid;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class CustomWorldModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		CustomWorldCreation.initialize();
	}
}
