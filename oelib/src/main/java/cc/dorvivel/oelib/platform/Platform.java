package cc.dorvivel.oelib.platform;

import java.util.ServiceLoader;

import net.minecraft.server.MinecraftServer;

/**
 * What the loader platform answers; its implementation is the one {@link ServiceLoader} finds.
 */
public abstract class Platform {
    private static final Platform INSTANCE = ServiceLoader.load(Platform.class).findFirst()
            .orElseThrow(() -> new IllegalStateException("No " + Platform.class.getName() + " implementation"));

    /** The running server, or null when none runs. */
    public static MinecraftServer getCurrentServer() {
        return INSTANCE.currentServer();
    }

    protected abstract MinecraftServer currentServer();
}
