package cc.dorvivel.oelib.neoforge.network;

import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Deprecated compatibility shim for
 * {@link cc.dorvivel.oelib.network.neoforge.NeoForgeNetworkContext}.
 */
@Deprecated(since = "0.3.0")
public class NeoForgeNetworkContext extends cc.dorvivel.oelib.network.neoforge.NeoForgeNetworkContext {
    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.network.neoforge.NeoForgeNetworkContext#NeoForgeNetworkContext(IPayloadContext)}.
     *
     * @param context {@link IPayloadContext}
     */
    @Deprecated(since = "0.3.0")
    public NeoForgeNetworkContext(IPayloadContext context) {
        // Passes the payload context straight to the parent, which owns all handling of it.
        super(context);
    }
}
