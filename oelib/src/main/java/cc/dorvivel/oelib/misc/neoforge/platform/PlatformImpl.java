/*
 * Answers Platform's current-server query on NeoForge through ServerLifecycleHooks, giving the
 * running server or null when none runs.
 */
package cc.dorvivel.oelib.misc.neoforge.platform;

import cc.dorvivel.oelib.platform.Platform;

import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * NeoForge's answers to {@link Platform}.
 */
public class PlatformImpl extends Platform {
    @Override
    protected MinecraftServer currentServer() {
        return ServerLifecycleHooks.getCurrentServer();
    }
}
