/*
 * Old-package alias extending the current Forge menu registry implementation; it adds only a
 * deprecated no-argument constructor.
 */
package cc.dorvivel.oelib.forge.registry;

/**
 * @deprecated @since 0.3.0 replaced by
 * {@link cc.dorvivel.oelib.registry.forge.MenuRegistryImpl}.
 */
@Deprecated(since = "0.3.0")
public class MenuRegistryImpl extends cc.dorvivel.oelib.registry.forge.MenuRegistryImpl {
    @Deprecated(since = "0.3.0")
    public MenuRegistryImpl() {}
}
