// Stand-in for the mod loader's ClientModInitializer (net.fabricmc.api): the `client` entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
