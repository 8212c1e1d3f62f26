package cc.dorvivel.oelib.data.neoforge;

import cc.dorvivel.oelib.data.OELibData;
import cc.dorvivel.oelib.data.api.DataChangedEvent;
import cc.dorvivel.oelib.data.api.DataDeferredEvent;
import cc.dorvivel.oelib.data.api.DataValidator;
import cc.dorvivel.oelib.data.util.data.DataLoadPipeline;
import cc.dorvivel.oelib.data.util.data.DeferredDataQueue;
import cc.dorvivel.oelib.event.EventBus;
import cc.dorvivel.oelib.event.LogicalSide;
import cc.dorvivel.oelib.event.neoforge.DataReloadEvent;
import cc.dorvivel.oelib.platform.Platform;

import com.flechazo.hkt.Try;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.io.IOException;
import java.io.Reader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

/**
 * One registered data type: the namespaces it is read from and their validators, the data loaded
 * for it when the server starts, its deferred entries, and a cache of data by key.
 */
@EventBusSubscriber(modid = "oelib_data")
public final class DataManager<T> {
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, DataManager<?>> MANAGERS = new ConcurrentHashMap<>();
    private static final DataValidator.ValidationResult VALID = new DataValidator.ValidationResult(true, false, null);
    private static final DataReloadEvent.Factory RELOAD_EVENTS = ServiceLoader.load(DataReloadEvent.Factory.class)
            .findFirst().orElse(DataReloadEvent::new);

    private final Class<T> type;
    private final Set<String> namespaces = ConcurrentHashMap.newKeySet();
    private final Map<String, DataValidator<T>> validators = new ConcurrentHashMap<>();
    /**
     * The published data. The queue publishes deferred entries into it under its monitor, so every
     * read and write here holds that monitor too.
     */
    private final Map<Identifier, T> data = new LinkedHashMap<>();
    private final Map<String, Set<T>> cache = new ConcurrentHashMap<>();
    private final DeferredDataQueue<T> queue;

    private DataManager(Class<T> type) {
        this.type = type;
        this.queue = new DeferredDataQueue<>(data, new LinkedHashMap<>(), this::validate, DataManager::requireServerThread,
                retry -> EventBus.post(new DataChangedEvent<>(type, LogicalSide.SERVER, DataChangedEvent.Cause.DEFERRED_RESOLVED, getAllData())));
    }

    /** Registers the class, or returns its manager when it is registered already. */
    @SuppressWarnings("unchecked")
    public static <T> DataManager<T> register(Class<T> type) {
        return (DataManager<T>) MANAGERS.computeIfAbsent(type, key -> new DataManager<>(type));
    }

    /** The class's manager, or null when the class is not registered. */
    @SuppressWarnings("unchecked")
    public static <T> DataManager<T> get(Class<T> type) {
        return (DataManager<T>) MANAGERS.get(type);
    }

    /** Reads the class's data from this namespace too. */
    public static <T> void registerNamespace(Class<T> type, String namespace) {
        register(type).namespaces.add(namespace);
    }

    /** Validates the class's data of this namespace with a new instance of the validator class. */
    @SuppressWarnings("unchecked")
    public static <T> void registerNamespaceValidator(Class<T> type, String namespace,
                                                      Class<? extends DataValidator<?>> validator) {
        DataValidator<T> instance = (DataValidator<T>) Try.of(() -> validator.getDeclaredConstructor().newInstance())
                .getOrThrow(error -> new IllegalArgumentException("Cannot create validator " + validator.getName(), error));
        register(type).validators.put(namespace, instance);
    }

    public Map<Identifier, T> getAllData() {
        synchronized (queue) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(data));
        }
    }

    public T getData(Identifier id) {
        synchronized (queue) {
            return data.get(id);
        }
    }

    public List<T> getDataList() {
        synchronized (queue) {
            return List.copyOf(data.values());
        }
    }

    public void addToCache(String cacheKey, T value) {
        cache.computeIfAbsent(cacheKey, key -> ConcurrentHashMap.newKeySet()).add(value);
    }

    /** What was cached under the key; empty for a key never used. */
    public Set<T> getCachedData(String cacheKey) {
        return Set.copyOf(cache.getOrDefault(cacheKey, Set.of()));
    }

    public void clearCache() {
        cache.clear();
    }

    /** Loads every registered type from the started server's data. */
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        ResourceManager resources = event.getServer().getResourceManager();
        MANAGERS.values().forEach(manager -> manager.load(resources));
    }

    /**
     * Reads data/&lt;namespace&gt;/&lt;snake_case class name&gt;/**.json of each registered
     * namespace, publishes the accepted entries in one step and queues the deferred ones.
     */
    private void load(ResourceManager resources) {
        queue.invalidate();
        String folder = type.getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1_$2").toLowerCase(Locale.ROOT);
        Map<Identifier, JsonElement> files = new LinkedHashMap<>();
        resources.listResources(folder, file -> namespaces.contains(file.getNamespace()) && file.getPath().endsWith(".json"))
                .forEach((file, resource) -> {
                    String path = file.getPath();
                    Identifier id = Identifier.fromNamespaceAndPath(file.getNamespace(),
                            path.substring(folder.length() + 1, path.length() - ".json".length()));
                    try (Reader reader = resource.openAsReader()) {
                        files.put(id, JsonParser.parseReader(reader));
                    } catch (IOException | RuntimeException e) {
                        // Goes on as JSON null, which the codec rejects, so the file counts as invalid.
                        OELibData.LOGGER.error("Couldn't read {} data from {}", type.getSimpleName(), file, e);
                        files.put(id, JsonNull.INSTANCE);
                    }
                });
        Map<Identifier, T> staged = new LinkedHashMap<>();
        DataLoadPipeline.Counts counts = DataLoadPipeline.load(type, codec(), files, true, this::validate, staged::put,
                (id, entry) -> queue.defer(id, entry.data(), entry.reason()));
        synchronized (queue) {
            data.clear();
            data.putAll(staged);
        }
        EventBus.post(new DataChangedEvent<>(type, LogicalSide.SERVER, DataChangedEvent.Cause.RELOAD, getAllData()));
        if (counts.deferred() > 0) EventBus.post(new DataDeferredEvent<>(type, LogicalSide.SERVER, queue.batch()));
        NeoForge.EVENT_BUS.post(RELOAD_EVENTS.create(type, counts.accepted(), counts.rejected()));
    }

    /** Decodes the class from JSON with Gson; JSON that gives no value is an error. */
    private Codec<T> codec() {
        return new Codec<>() {
            @Override
            public <J> DataResult<T> parse(DynamicOps<J> ops, J input) {
                try {
                    // The pipeline decodes JSON only, so the input is a Gson tree.
                    T value = GSON.fromJson((JsonElement) input, type);
                    return value == null ? DataResult.error(() -> "No value") : DataResult.success(value);
                } catch (RuntimeException e) {
                    return DataResult.error(e::getMessage);
                }
            }
        };
    }

    private DataValidator.ValidationResult validate(T value, Identifier id) {
        DataValidator<T> validator = validators.get(id.getNamespace());
        return validator == null ? VALID : validator.validate(value, id);
    }

    private static void requireServerThread() {
        MinecraftServer server = Platform.getCurrentServer();
        if (server == null || !server.isSameThread()) {
            throw new IllegalStateException("Deferred data can only be retried on the server thread");
        }
    }

    /** Registers the client's handler of synced data. */
    @SubscribeEvent
    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        event.registrar("1").playToClient(SyncPayload.TYPE, SyncPayload.STREAM_CODEC, (payload, context) ->
                MANAGERS.values().stream().filter(manager -> manager.type.getName().equals(payload.dataClass()))
                        .findFirst().ifPresent(manager -> manager.receive(payload.json())));
    }

    /** Sends every registered type's data to the joining player. */
    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        ServerPlayer player = (ServerPlayer) event.getEntity();
        MANAGERS.values().forEach(manager -> manager.syncToPlayer(player));
    }

    public void syncToPlayer(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, new SyncPayload(type.getName(), GSON.toJson(getAllData())));
    }

    private void receive(String json) {
        Map<Identifier, T> received = new LinkedHashMap<>();
        JsonParser.parseString(json).getAsJsonObject().entrySet()
                .forEach(entry -> received.put(Identifier.parse(entry.getKey()), GSON.fromJson(entry.getValue(), type)));
        updateClientData(received);
    }

    /** Replaces the data with what the server sent (client side). */
    public void updateClientData(Map<Identifier, T> newData) {
        synchronized (queue) {
            data.clear();
            data.putAll(newData);
        }
        EventBus.post(new DataChangedEvent<>(type, LogicalSide.CLIENT, DataChangedEvent.Cause.REMOTE_SYNC, getAllData()));
    }

    /** One registered type's data, as JSON keyed by id, on its way to a client. */
    private record SyncPayload(String dataClass, String json) implements CustomPacketPayload {
        static final Type<SyncPayload> TYPE = new Type<>(Identifier.fromNamespaceAndPath("oelib_data", "sync"));
        static final StreamCodec<FriendlyByteBuf, SyncPayload> STREAM_CODEC = StreamCodec.of(
                (buffer, payload) -> buffer.writeUtf(payload.dataClass()).writeUtf(payload.json()),
                buffer -> new SyncPayload(buffer.readUtf(), buffer.readUtf()));

        @Override
        public Type<SyncPayload> type() {
            return TYPE;
        }
    }
}
