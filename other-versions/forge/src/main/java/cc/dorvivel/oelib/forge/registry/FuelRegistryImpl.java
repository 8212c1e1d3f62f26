/*
 * Old-package alias extending the current Forge fuel registry implementation; it adds only a
 * deprecated no-argument constructor.
 */
package cc.dorvivel.oelib.forge.registry;

/**
 * @deprecated @since 0.3.0 replaced by
 * {@link cc.dorvivel.oelib.registry.forge.FuelRegistryImpl}.
 */
@Deprecated(since = "0.3.0")
public class FuelRegistryImpl extends cc.dorvivel.oelib.registry.forge.FuelRegistryImpl {
    @Deprecated(since = "0.3.0")
    public FuelRegistryImpl() {}
}
