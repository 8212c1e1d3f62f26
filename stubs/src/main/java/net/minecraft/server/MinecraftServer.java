// Stand-in for Minecraft's dedicated server: a server over one folder of data, run on the thread that made it.
package net.minecraft.server;

import java.nio.file.Path;

import net.minecraft.server.packs.resources.ResourceManager;

public class MinecraftServer {
    private final ResourceManager resourceManager;
    private final Thread serverThread = Thread.currentThread();

    /** @param root the folder whose data/ subfolder is the server's data pack */
    public MinecraftServer(Path root) {
        this.resourceManager = new ResourceManager(root);
    }

    public ResourceManager getResourceManager() {
        return resourceManager;
    }

    public boolean isSameThread() {
        return Thread.currentThread() == serverThread;
    }
}
