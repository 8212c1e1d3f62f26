/*
 * Legacy typed data-manager facade that forwards every call to the current DataManager of the same
 * type. The static entry points register and get fetch the current manager and pass it through
 * wrap. wrap caches one wrapper per data class in a shared concurrent map, so callers comparing
 * managers by identity keep getting the same object while the underlying delegate stays the same.
 * Instance methods forward to the wrapped delegate. The remaining static methods forward straight
 * to the current class or to Platform and do not touch the cache.
 */
package cc.dorvivel.oelib.forge.data;

import cc.dorvivel.oelib.data.api.DataValidator;
import cc.dorvivel.oelib.platform.Platform;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartedEvent;

/**
 * @deprecated @since 0.3.0 replaced by {@link cc.dorvivel.oelib.data.forge.DataManager}.
 */
@Deprecated(since = "0.3.0")
public class DataManager<T> {
    /**
     * The current manager that every instance method forwards to; it is never null, because wrap
     * returns null instead of building a wrapper around a null delegate.
     */
    private final cc.dorvivel.oelib.data.forge.DataManager<T> delegate;
    /**
     * Holds one wrapper per data class, shared by all callers; an entry is replaced when the
     * current class hands back a different delegate for the same type, and nothing here removes
     * entries.
     */
    private static final Map<Class<?>, DataManager<?>> WRAPPERS = new ConcurrentHashMap<>();

    private DataManager(cc.dorvivel.oelib.data.forge.DataManager<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns the cached wrapper for type when it already wraps this exact delegate (reference
     * comparison), otherwise stores and returns a fresh one. For example, two get(Foo.class) calls
     * returning the same delegate D yield the same wrapper W1; if register later yields D2, W1 is
     * replaced by W2. The cast is unchecked because the map holds wildcard wrappers, but wrap is
     * the only writer and always keys a wrapper by the Class of its own T.
     */
    @SuppressWarnings("unchecked")
    private static <T> DataManager<T> wrap(Class<T> type, cc.dorvivel.oelib.data.forge.DataManager<T> delegate) {
        // A null delegate yields null and leaves any cached wrapper for this type untouched.
        if (delegate == null) {
            return null;
        }
        // ConcurrentHashMap.compute runs atomically per key, so concurrent callers passing the
        // same delegate end up sharing one wrapper.
        return (DataManager<T>) WRAPPERS.compute(type, (key, previous) ->
                previous != null && previous.delegate == delegate ? previous : new DataManager<>(delegate));
    }

    /** @deprecated @since 0.3.0 use {@link cc.dorvivel.oelib.data.forge.DataManager#register(Class)}. */
    @Deprecated(since = "0.3.0")
    public static <T> DataManager<T> register(Class<T> type) {
        // Registration also goes through wrap, so a later get returning the same delegate reuses
        // this wrapper.
        return wrap(type, cc.dorvivel.oelib.data.forge.DataManager.register(type));
    }

    /** @deprecated @since 0.3.0 use {@link cc.dorvivel.oelib.data.forge.DataManager#get(Class)}. */
    @Deprecated(since = "0.3.0")
    public static <T> DataManager<T> get(Class<T> type) {
        return wrap(type, cc.dorvivel.oelib.data.forge.DataManager.get(type));
    }

    /**
     * @deprecated @since 0.3.0 use
     * {@link cc.dorvivel.oelib.data.forge.DataManager#registerNamespace(Class, String)}.
     */
    @Deprecated(since = "0.3.0")
    public static <T> void registerNamespace(Class<T> type, String namespace) {
        cc.dorvivel.oelib.data.forge.DataManager.registerNamespace(type, namespace);
    }

    /**
     * @deprecated @since 0.3.0 use
     * {@link cc.dorvivel.oelib.data.forge.DataManager#registerNamespaceValidator(Class, String, Class)}.
     */
    @Deprecated(since = "0.3.0")
    public static <T> void registerNamespaceValidator(Class<T> type, String namespace, Class<? extends DataValidator<?>> validator) {
        cc.dorvivel.oelib.data.forge.DataManager.registerNamespaceValidator(type, namespace, validator);
    }

    /**
     * @deprecated @since 0.3.0 use {@link cc.dorvivel.oelib.data.forge.DataManager#getAllData()}.
     */
    @Deprecated(since = "0.3.0")
    public Map<ResourceLocation, T> getAllData() {
        return delegate.getAllData();
    }

    /**
     * @deprecated @since 0.3.0 use {@link cc.dorvivel.oelib.data.forge.DataManager#getData(ResourceLocation)}.
     */
    @Deprecated(since = "0.3.0")
    public T getData(ResourceLocation id) {
        return delegate.getData(id);
    }

    /**
     * @deprecated @since 0.3.0 use {@link cc.dorvivel.oelib.data.forge.DataManager#getDataList()}.
     */
    @Deprecated(since = "0.3.0")
    public List<T> getDataList() {
        return delegate.getDataList();
    }

    /**
     * @deprecated @since 0.3.0 use {@link cc.dorvivel.oelib.data.forge.DataManager#getCachedData(String)}.
     */
    @Deprecated(since = "0.3.0")
    public Set<T> getCachedData(String namespace) {
        return delegate.getCachedData(namespace);
    }

    /**
     * @deprecated @since 0.3.0 use {@link cc.dorvivel.oelib.data.forge.DataManager#addToCache(String, Object)}.
     */
    @Deprecated(since = "0.3.0")
    public void addToCache(String namespace, T data) {
        delegate.addToCache(namespace, data);
    }

    /**
     * @deprecated @since 0.3.0 use {@link cc.dorvivel.oelib.data.forge.DataManager#clearCache()}.
     */
    @Deprecated(since = "0.3.0")
    public void clearCache() {
        delegate.clearCache();
    }

    /**
     * @deprecated @since 0.3.0 use {@link cc.dorvivel.oelib.data.forge.DataManager#updateClientData(Map)}.
     */
    @Deprecated(since = "0.3.0")
    public void updateClientData(Map<ResourceLocation, T> newData) {
        delegate.updateClientData(newData);
    }

    /**
     * @deprecated @since 0.3.0 use {@link cc.dorvivel.oelib.data.forge.DataManager#syncToPlayer(ServerPlayer)}.
     */
    @Deprecated(since = "0.3.0")
    public void syncToPlayer(ServerPlayer player) {
        delegate.syncToPlayer(player);
    }

    /**
     * @deprecated @since 0.3.0 use {@link Platform#getCurrentServer()}.
     */
    @Deprecated(since = "0.3.0")
    public static MinecraftServer getCurrentServer() {
        return Platform.getCurrentServer();
    }

    /**
     * @deprecated @since 0.3.0 use
     * {@link cc.dorvivel.oelib.data.forge.DataManager#onServerStarted(ServerStartedEvent)}.
     */
    @Deprecated(since = "0.3.0")
    public static void onServerStarted(ServerStartedEvent event) {
        cc.dorvivel.oelib.data.forge.DataManager.onServerStarted(event);
    }

    /**
     * @deprecated @since 0.3.0 use
     * {@link cc.dorvivel.oelib.data.forge.DataManager#onPlayerJoin(PlayerEvent.PlayerLoggedInEvent)}.
     */
    @Deprecated(since = "0.3.0")
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        cc.dorvivel.oelib.data.forge.DataManager.onPlayerJoin(event);
    }
}
