package cc.dorvivel.oelib.network.neoforge;

import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * The library's view of the NeoForge context a payload is handled in.
 */
public class NeoForgeNetworkContext {
    protected final IPayloadContext context;

    public NeoForgeNetworkContext(IPayloadContext context) {
        this.context = context;
    }
}
