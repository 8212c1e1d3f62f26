// Stand-in for Minecraft's ServerPlayer: a connected player known by name.
package net.minecraft.server.level;

public class ServerPlayer {
    private final String name;

    public ServerPlayer(String name) {
        this.name = name;
    }
}
