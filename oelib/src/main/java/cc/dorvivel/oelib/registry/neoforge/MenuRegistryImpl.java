package cc.dorvivel.oelib.registry.neoforge;

/**
 * NeoForge's menu registry; this version registers no menus yet.
 */
public class MenuRegistryImpl {
}
