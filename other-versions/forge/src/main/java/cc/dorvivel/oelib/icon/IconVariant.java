/*
 * Deprecated wrapper around a current icon variant. Each static factory builds the current variant
 * from the same arguments and wraps it. The getters read back through the wrapped object and
 * convert the platform to this class's own enum by constant name. The package-private delegate
 * lets DynamicIconRegistry unwrap variants when it registers a list.
 */
package cc.dorvivel.oelib.icon;

/**
 * @deprecated @since 0.3.0 replaced by
 * {@link cc.dorvivel.oelib.misc.icon.IconVariant}.
 */
@Deprecated(since = "0.3.0")
public final class IconVariant {
    /**
     * Package-private and final so DynamicIconRegistry in this package can read it; set once by
     * the private constructor from a factory result.
     */
    final cc.dorvivel.oelib.misc.icon.IconVariant delegate;

    /**
     * @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.IconVariant#getPlatform()}.
     */
    @Deprecated(since = "0.3.0")
    public enum Platform {
        /**
         * Constant names must match the current platform enum's names, since getPlatform converts
         * by name.
         */
        COMMON, FABRIC, FORGE;
    }

    /**
     * Private, so instances come only from the static factories below.
     */
    private IconVariant(cc.dorvivel.oelib.misc.icon.IconVariant delegate) { this.delegate = delegate; }

    /** @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.IconVariant#name(String, int)}. */
    @Deprecated(since = "0.3.0")
    public static IconVariant name(String name, int weight) {
        return new IconVariant(cc.dorvivel.oelib.misc.icon.IconVariant.name(name, weight));
    }

    /** @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.IconVariant#path(String, int)}. */
    @Deprecated(since = "0.3.0")
    public static IconVariant path(String path, int weight) {
        return new IconVariant(cc.dorvivel.oelib.misc.icon.IconVariant.path(path, weight));
    }

    /** @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.IconVariant#nameFabric(String, int)}. */
    @Deprecated(since = "0.3.0")
    public static IconVariant nameFabric(String name, int weight) {
        return new IconVariant(cc.dorvivel.oelib.misc.icon.IconVariant.nameFabric(name, weight));
    }

    /** @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.IconVariant#pathFabric(String, int)}. */
    @Deprecated(since = "0.3.0")
    public static IconVariant pathFabric(String path, int weight) {
        return new IconVariant(cc.dorvivel.oelib.misc.icon.IconVariant.pathFabric(path, weight));
    }

    /** @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.IconVariant#nameForge(String, int)}. */
    @Deprecated(since = "0.3.0")
    public static IconVariant nameForge(String name, int weight) {
        return new IconVariant(cc.dorvivel.oelib.misc.icon.IconVariant.nameForge(name, weight));
    }

    /** @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.IconVariant#pathForge(String, int)}. */
    @Deprecated(since = "0.3.0")
    public static IconVariant pathForge(String path, int weight) {
        return new IconVariant(cc.dorvivel.oelib.misc.icon.IconVariant.pathForge(path, weight));
    }

    @Deprecated(since = "0.3.0")
    public String getName() { return delegate.getName(); }

    @Deprecated(since = "0.3.0")
    public String getPath() { return delegate.getPath(); }

    @Deprecated(since = "0.3.0")
    public int getWeight() { return delegate.getWeight(); }

    /**
     * Maps by constant name, so a current FORGE becomes Platform.FORGE; any name other than
     * COMMON, FABRIC or FORGE makes Enum.valueOf throw IllegalArgumentException.
     */
    @Deprecated(since = "0.3.0")
    public Platform getPlatform() { return Platform.valueOf(delegate.getPlatform().name()); }
}
