package cc.dorvivel.oelib.neoforge.config;

/**
 * Deprecated compatibility shim for
 * {@link cc.dorvivel.oelib.config.neoforge.ConfigHotReloadListeners}.
 */
@Deprecated(since = "0.3.0")
public class ConfigHotReloadListeners extends cc.dorvivel.oelib.config.neoforge.ConfigHotReloadListeners {
    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.config.neoforge.ConfigHotReloadListeners#ConfigHotReloadListeners()}.
     */
    @Deprecated(since = "0.3.0")
    public ConfigHotReloadListeners() {
        // Adds no state or behaviour; all reload-listener logic comes from the parent class.
        super();
    }
}
