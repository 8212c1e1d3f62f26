package cc.dorvivel.oelib.forge.network;

import net.minecraftforge.network.NetworkEvent;

/**
 * @deprecated @since 0.3.0 replaced by
 * {@link cc.dorvivel.oelib.network.forge.ForgeNetworkContext}.
 */
@Deprecated(since = "0.3.0")
public class ForgeNetworkContext extends cc.dorvivel.oelib.network.forge.ForgeNetworkContext {
    /**
     * @deprecated @since 0.3.0 use the canonical class name.
     */
    @Deprecated(since = "0.3.0")
    public ForgeNetworkContext(NetworkEvent.Context context) {
        // Passes the context through unchanged; all behaviour lives in the new class.
        super(context);
    }
}
