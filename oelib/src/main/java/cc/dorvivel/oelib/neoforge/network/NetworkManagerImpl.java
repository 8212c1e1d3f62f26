package cc.dorvivel.oelib.neoforge.network;

/**
 * Deprecated compatibility shim for
 * {@link cc.dorvivel.oelib.network.neoforge.NetworkManagerImpl}.
 */
@Deprecated(since = "0.3.0")
public class NetworkManagerImpl extends cc.dorvivel.oelib.network.neoforge.NetworkManagerImpl {
    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.network.neoforge.NetworkManagerImpl#NetworkManagerImpl()}.
     */
    @Deprecated(since = "0.3.0")
    public NetworkManagerImpl() {
        // Adds nothing over the parent; kept so that code naming this old package still resolves.
        super();
    }
}
