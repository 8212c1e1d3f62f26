/*
 * A deprecated generic wrapper around the data manager in cc.dorvivel.oelib.data.neoforge, which
 * stores data keyed by resource location. The static register and get calls fetch a manager from
 * that class and pass it to wrap, which keeps one wrapper per data class in a shared concurrent
 * map. Instance methods pass straight through to the wrapped manager. Namespace registration and
 * the event handlers forward statically without creating a wrapper, and getCurrentServer asks
 * Platform instead.
 */
package cc.dorvivel.oelib.neoforge.data;

import cc.dorvivel.oelib.data.api.DataValidator;
import cc.dorvivel.oelib.platform.Platform;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

@SuppressWarnings({"removal", "UnusedReturnValue"})
@Deprecated(since = "0.3.0")
// 废弃，请使用 cc.dorvivel.oelib.data.neoforge.DataManager
public class DataManager<T> {
    // Set once in the constructor; wrap compares it by identity to decide whether a cached wrapper
    // can be reused.
    private final cc.dorvivel.oelib.data.neoforge.DataManager<T> delegate;
    // Holds one wrapper per data class and is shared by all threads; an entry is replaced when a
    // different manager object arrives for the same class.
    private static final Map<Class<?>, DataManager<?>> WRAPPERS = new ConcurrentHashMap<>();

    private DataManager(cc.dorvivel.oelib.data.neoforge.DataManager<T> delegate) {
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    private static <T> DataManager<T> wrap(Class<T> clazz, cc.dorvivel.oelib.data.neoforge.DataManager<T> delegate) {
        // A null manager returns null before the map is touched, so any wrapper already cached for
        // the class stays in place.
        if (delegate == null) {
            return null;
        }
        // Through compute, concurrent callers for the same class see one result; the cast matches
        // because wrap stores each entry under the class its manager was fetched for.
        return (DataManager<T>) WRAPPERS.compute(clazz, (key, existing) -> {
            // For example, if get caches a wrapper and register later returns a different manager
            // for that class, this check fails and a new wrapper replaces the old one.
            if (existing != null && existing.delegate == delegate) {
                return existing;
            }
            return new DataManager<>(delegate);
        });
    }

    @Deprecated(since = "0.3.0")
    public static <T> DataManager<T> register(Class<T> clazz) {
        // Registers through the newer manager first, then wraps whatever it returns.
        return wrap(clazz, cc.dorvivel.oelib.data.neoforge.DataManager.register(clazz));
    }

    @Deprecated(since = "0.3.0")
    public static <T> DataManager<T> get(Class<T> clazz) {
        return wrap(clazz, cc.dorvivel.oelib.data.neoforge.DataManager.get(clazz));
    }

    @Deprecated(since = "0.3.0")
    public static <T> void registerNamespace(Class<T> clazz, String namespace) {
        cc.dorvivel.oelib.data.neoforge.DataManager.registerNamespace(clazz, namespace);
    }

    @Deprecated(since = "0.3.0")
    public static <T> void registerNamespaceValidator(Class<T> clazz, String namespace, Class<? extends DataValidator<?>> validator) {
        cc.dorvivel.oelib.data.neoforge.DataManager.registerNamespaceValidator(clazz, namespace, validator);
    }

    @Deprecated(since = "0.3.0")
    public Map<ResourceLocation, T> getAllData() {
        return delegate.getAllData();
    }

    @Deprecated(since = "0.3.0")
    public T getData(ResourceLocation id) {
        return delegate.getData(id);
    }

    @Deprecated(since = "0.3.0")
    public List<T> getDataList() {
        return delegate.getDataList();
    }

    @Deprecated(since = "0.3.0")
    public Set<T> getCachedData(String key) {
        return delegate.getCachedData(key);
    }

    @Deprecated(since = "0.3.0")
    public void addToCache(String key, T data) {
        delegate.addToCache(key, data);
    }

    @Deprecated(since = "0.3.0")
    public void clearCache() {
        delegate.clearCache();
    }

    @Deprecated(since = "0.3.0")
    public void updateClientData(Map<ResourceLocation, T> data) {
        delegate.updateClientData(data);
    }

    @Deprecated(since = "0.3.0")
    public void syncToPlayer(ServerPlayer player) {
        delegate.syncToPlayer(player);
    }

    @Deprecated(since = "0.3.0")
    public static MinecraftServer getCurrentServer() {
        return Platform.getCurrentServer();
    }

    @Deprecated(since = "0.3.0")
    public static void onServerStarted(ServerStartedEvent event) {
        cc.dorvivel.oelib.data.neoforge.DataManager.onServerStarted(event);
    }

    @Deprecated(since = "0.3.0")
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        cc.dorvivel.oelib.data.neoforge.DataManager.onPlayerJoin(event);
    }
}
