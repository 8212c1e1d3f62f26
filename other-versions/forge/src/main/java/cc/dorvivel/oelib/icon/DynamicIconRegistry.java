/*
 * Deprecated static facade over the current icon registry. Queries forward directly. forMod wraps
 * the current builder in a legacy Builder whose methods forward each call and return the legacy
 * builder itself, so chained calls stay on the old type until register. The list-based register
 * converts legacy IconVariant objects to their current counterparts by reading each one's
 * package-private delegate field, which only works because both legacy classes share this package.
 */
package cc.dorvivel.oelib.icon;

import java.util.List;
import java.util.Optional;

/**
 * @deprecated @since 0.3.0 replaced by
 * {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry}.
 */
@Deprecated(since = "0.3.0")
public final class DynamicIconRegistry {
    /**
     * No instances; every entry point is static.
     */
    private DynamicIconRegistry() {}

    /** @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry#forMod(String)}. */
    @Deprecated(since = "0.3.0")
    public static Builder forMod(String modId) {
        // Each call creates a new legacy Builder, which holds no state of its own beyond the
        // current builder it wraps.
        return new Builder(cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.forMod(modId));
    }

    /** @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry#hasConfig(String)}. */
    @Deprecated(since = "0.3.0")
    public static boolean hasConfig(String modId) {
        return cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.hasConfig(modId);
    }

    /** @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry#register(String, java.util.List)}. */
    @Deprecated(since = "0.3.0")
    public static void register(String modId, List<IconVariant> variants) {
        // A null list is passed on as null; otherwise each variant is unwrapped in order, and
        // Stream.toList produces an unmodifiable list. A null element inside the list throws
        // NullPointerException when its delegate field is read.
        cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.register(modId,
                variants == null ? null : variants.stream().map(v -> v.delegate).toList());
    }

    /** @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry#getSelectedFabricPath(String)}. */
    @Deprecated(since = "0.3.0")
    public static Optional<String> getSelectedFabricPath(String modId) {
        // Returns the current registry's Optional unchanged; the Fabric and Forge lookups differ
        // only in which selected path they ask for.
        return cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.getSelectedFabricPath(modId);
    }

    /** @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry#getSelectedForgePath(String)}. */
    @Deprecated(since = "0.3.0")
    public static Optional<String> getSelectedForgePath(String modId) {
        return cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.getSelectedForgePath(modId);
    }

    /**
     * @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.Builder}.
     */
    @Deprecated(since = "0.3.0")
    public static final class Builder {
        /**
         * All builder state lives in this object; the legacy Builder only forwards to it.
         */
        private final cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.Builder delegate;

        private Builder(cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.Builder delegate) {
            this.delegate = delegate;
        }

        /**
         * @deprecated @since 0.3.0 see
         * {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.Builder#addName(String, int)}.
         */
        @Deprecated(since = "0.3.0")
        public Builder addName(String name, int weight) { delegate.addName(name, weight);
            // Returns the legacy builder rather than whatever the delegate's addName returns, so
            // chaining keeps legacy types; the other add methods follow the same pattern.
            return this;
        }

        /**
         * @deprecated @since 0.3.0 see
         * {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.Builder#addPath(String, int)}.
         */
        @Deprecated(since = "0.3.0")
        public Builder addPath(String path, int weight) { delegate.addPath(path, weight);
            return this;
        }

        /**
         * @deprecated @since 0.3.0 see
         * {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.Builder#addNameFabric(String, int)}.
         */
        @Deprecated(since = "0.3.0")
        public Builder addNameFabric(String name, int weight) { delegate.addNameFabric(name, weight);
            // The Fabric and Forge variants pass the same name or path and weight to the matching
            // platform-specific method of the current builder.
            return this;
        }

        /**
         * @deprecated @since 0.3.0 see
         * {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.Builder#addPathFabric(String, int)}.
         */
        @Deprecated(since = "0.3.0")
        public Builder addPathFabric(String path, int weight) { delegate.addPathFabric(path, weight);
            return this;
        }

        /**
         * @deprecated @since 0.3.0 see
         * {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.Builder#addNameForge(String, int)}.
         */
        @Deprecated(since = "0.3.0")
        public Builder addNameForge(String name, int weight) { delegate.addNameForge(name, weight);
            return this;
        }

        /**
         * @deprecated @since 0.3.0 see
         * {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.Builder#addPathForge(String, int)}.
         */
        @Deprecated(since = "0.3.0")
        public Builder addPathForge(String path, int weight) { delegate.addPathForge(path, weight);
            return this;
        }

        /** @deprecated @since 0.3.0 see {@link cc.dorvivel.oelib.misc.icon.DynamicIconRegistry.Builder#register()}. */
        @Deprecated(since = "0.3.0")
        public void register() { delegate.register(); }
    }
}
