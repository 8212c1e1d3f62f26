package cc.dorvivel.oelib.neoforge.registry;

/**
 * Deprecated compatibility shim for
 * {@link cc.dorvivel.oelib.registry.neoforge.MenuRegistryImpl}.
 */
@Deprecated(since = "0.3.0")
public class MenuRegistryImpl extends cc.dorvivel.oelib.registry.neoforge.MenuRegistryImpl {
    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.registry.neoforge.MenuRegistryImpl#MenuRegistryImpl()}.
     */
    @Deprecated(since = "0.3.0")
    public MenuRegistryImpl() {
        // Adds nothing over the parent; menu registration is entirely inherited.
        super();
    }
}
