/*
 * Old-package alias of the current Forge network manager; it adds nothing beyond a deprecated
 * public no-argument constructor.
 */
package cc.dorvivel.oelib.forge.network;

/**
 * @deprecated @since 0.3.0 replaced by
 * {@link cc.dorvivel.oelib.network.forge.NetworkManagerImpl}.
 */
@Deprecated(since = "0.3.0")
public class NetworkManagerImpl extends cc.dorvivel.oelib.network.forge.NetworkManagerImpl {
    @Deprecated(since = "0.3.0")
    public NetworkManagerImpl() {}
}
