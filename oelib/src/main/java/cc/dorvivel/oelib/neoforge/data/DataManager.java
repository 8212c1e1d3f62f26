package cc.dorvivel.oelib.neoforge.data;

import cc.dorvivel.oelib.data.api.DataValidator;
import cc.dorvivel.oelib.platform.Platform;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * Deprecated compatibility shim for
 * {@link cc.dorvivel.oelib.data.neoforge.DataManager}.
 */
@Deprecated(since = "0.3.0")
public class DataManager<T> {
    /**
     * Every instance method forwards to this manager; the wrapper keeps no data of its own.
     */
    private final cc.dorvivel.oelib.data.neoforge.DataManager<T> delegate;
    /**
     * Holds one wrapper per data class, so repeated register or get calls for a type hand back the
     * same shim object.
     */
    private static final Map<Class<?>, DataManager<?>> WRAPPERS = new ConcurrentHashMap<>();

    private DataManager(cc.dorvivel.oelib.data.neoforge.DataManager<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Returns null for a null delegate without touching WRAPPERS, so a type that is unknown to the
     * new manager leaves no stale entry behind.
     */
    private static <T> DataManager<T> wrap(Class<T> type, cc.dorvivel.oelib.data.neoforge.DataManager<T> delegate) {
        if (delegate == null) return null;
        // compute runs atomically per key on ConcurrentHashMap. The old wrapper is kept only when
        // it points at the very same delegate instance. If the type now maps to a different
        // delegate, the entry is replaced, so a wrapper never outlives its delegate in the map.
        // The cast is unchecked, and it holds only because each key's wrappers are built from a
        // delegate of that same class.
        return (DataManager<T>) WRAPPERS.compute(type, (key, previous) ->
                previous != null && previous.delegate == delegate ? previous : new DataManager<>(delegate));
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#register(Class)}.
     *
     * @param type data object class
     * @return {@link DataManager <T>}
     */
    @Deprecated(since = "0.3.0")
    public static <T> DataManager<T> register(Class<T> type) {
        // Registers through the new manager first, then wraps whatever it returns; a null result
        // passes through as null.
        return wrap(type, cc.dorvivel.oelib.data.neoforge.DataManager.register(type));
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#get(Class)}.
     *
     * @param type data object class
     * @return {@link DataManager <T>}
     */
    @Deprecated(since = "0.3.0")
    public static <T> DataManager<T> get(Class<T> type) {
        // Unlike register, this only looks a type up, and a null from the new manager comes back
        // unchanged.
        return wrap(type, cc.dorvivel.oelib.data.neoforge.DataManager.get(type));
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#registerNamespace(Class, String)}.
     */
    @Deprecated(since = "0.3.0")
    public static <T> void registerNamespace(Class<T> type, String namespace) {
        cc.dorvivel.oelib.data.neoforge.DataManager.registerNamespace(type, namespace);
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#registerNamespaceValidator(Class, String, Class)}.
     */
    @Deprecated(since = "0.3.0")
    public static <T> void registerNamespaceValidator(Class<T> type, String namespace,
                                                      Class<? extends DataValidator<?>> validator) {
        cc.dorvivel.oelib.data.neoforge.DataManager.registerNamespaceValidator(type, namespace, validator);
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#getAllData()}.
     *
     * @return map
     */
    @Deprecated(since = "0.3.0")
    public Map<Identifier, T> getAllData() {
        return delegate.getAllData();
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#getData(Identifier)}.
     *
     * @param id object identifier
     * @return {@link T}
     */
    @Deprecated(since = "0.3.0")
    public T getData(Identifier id) {
        return delegate.getData(id);
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#getDataList()}.
     *
     * @return data list
     */
    @Deprecated(since = "0.3.0")
    public List<T> getDataList() {
        return delegate.getDataList();
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#getCachedData(String)}.
     *
     * @param cacheKey cache key
     * @return matching data
     */
    @Deprecated(since = "0.3.0")
    public Set<T> getCachedData(String cacheKey) {
        return delegate.getCachedData(cacheKey);
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#addToCache(String, Object)}.
     *
     * @param cacheKey cache key
     * @param data cached data
     */
    @Deprecated(since = "0.3.0")
    public void addToCache(String cacheKey, T data) {
        delegate.addToCache(cacheKey, data);
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#clearCache()}.
     */
    @Deprecated(since = "0.3.0")
    public void clearCache() {
        delegate.clearCache();
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#updateClientData(Map)}.
     *
     * @param data data
     */
    @Deprecated(since = "0.3.0")
    public void updateClientData(Map<Identifier, T> data) {
        delegate.updateClientData(data);
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#syncToPlayer(ServerPlayer)}.
     *
     * @param player target player
     */
    @Deprecated(since = "0.3.0")
    public void syncToPlayer(ServerPlayer player) {
        delegate.syncToPlayer(player);
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.platform.Platform#getCurrentServer()}.
     *
     * @return server instance
     */
    @Deprecated(since = "0.3.0")
    public static MinecraftServer getCurrentServer() {
        // Reads the server from Platform rather than from any delegate, so it needs no registered
        // type.
        return Platform.getCurrentServer();
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#onServerStarted(ServerStartedEvent)}.
     *
     * @param event {@link ServerStartedEvent}
     */
    @Deprecated(since = "0.3.0")
    public static void onServerStarted(ServerStartedEvent event) {
        // Static event hooks forward directly, with no wrapper lookup involved.
        cc.dorvivel.oelib.data.neoforge.DataManager.onServerStarted(event);
    }

    /**
     * Deprecated compatibility shim for
     * {@link cc.dorvivel.oelib.data.neoforge.DataManager#onPlayerJoin(PlayerEvent.PlayerLoggedInEvent)}.
     *
     * @param event {@link PlayerEvent.PlayerLoggedInEvent}
     */
    @Deprecated(since = "0.3.0")
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        cc.dorvivel.oelib.data.neoforge.DataManager.onPlayerJoin(event);
    }
}
