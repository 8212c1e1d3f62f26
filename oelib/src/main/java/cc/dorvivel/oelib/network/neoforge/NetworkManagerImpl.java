package cc.dorvivel.oelib.network.neoforge;

/**
 * NeoForge's network manager; this version holds no channels yet.
 */
public class NetworkManagerImpl {
}
