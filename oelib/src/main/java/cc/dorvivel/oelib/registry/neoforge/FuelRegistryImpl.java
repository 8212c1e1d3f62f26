package cc.dorvivel.oelib.registry.neoforge;

/**
 * NeoForge's fuel registry; this version registers no fuels yet.
 */
public class FuelRegistryImpl {
}
