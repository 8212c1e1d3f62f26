package cc.dorvivel.oelib.config.neoforge;

/**
 * NeoForge's config hot-reload listeners; this version holds none yet.
 */
public class ConfigHotReloadListeners {
}
