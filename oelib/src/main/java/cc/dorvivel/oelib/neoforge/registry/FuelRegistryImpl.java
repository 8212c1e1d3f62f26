package cc.dorvivel.oelib.neoforge.registry;

/**
 * Deprecated compatibility shim for
 * {@link cc.dorvivel.oelib.registry.neoforge.FuelRegistryImpl}.
 */
@Deprecated(since = "0.3.0")
public class FuelRegistryImpl extends cc.dorvivel.oelib.registry.neoforge.FuelRegistryImpl {
    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.registry.neoforge.FuelRegistryImpl#FuelRegistryImpl()}.
     */
    @Deprecated(since = "0.3.0")
    public FuelRegistryImpl() {
        // Adds nothing over the parent; fuel registration is entirely inherited.
        super();
    }
}
