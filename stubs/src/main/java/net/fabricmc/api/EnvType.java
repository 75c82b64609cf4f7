// Stand-in for the mod loader's EnvType (net.fabricmc.api): the side a class is meant for.
package net.fabricmc.api;

public enum EnvType {
    CLIENT,
    SERVER
}
