/*
 * Keeps the old package name working by subclassing the current listener class, adding only an
 * empty, deprecated no-argument constructor.
 */
package cc.dorvivel.oelib.forge.config;

/**
 * @deprecated @since 0.3.0 replaced by
 * {@link cc.dorvivel.oelib.config.forge.ConfigHotReloadListeners}.
 */
@Deprecated(since = "0.3.0")
public class ConfigHotReloadListeners extends cc.dorvivel.oelib.config.forge.ConfigHotReloadListeners {
    @Deprecated(since = "0.3.0")
    public ConfigHotReloadListeners() {}
}
