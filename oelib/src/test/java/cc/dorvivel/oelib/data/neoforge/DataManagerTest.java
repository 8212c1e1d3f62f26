/*
 * Builds a mod bus with BusBuilder and constructs the data, network, renderer and compat mods on
 * it. It then registers TestItem and OtherItem under the oetest namespace and, before each test,
 * starts a new server over the /server test resources. Tests read the result of that load in three
 * ways: DataManager's accessors, the events captured on the library's EventBus, and the reload
 * events posted on NeoForge's bus, both the current and the deprecated type. All tests share
 * static state. READY steers ItemValidator, and startServer resets READY and clears the three
 * event lists, so each test sees only the events of its own server start.
 */
package cc.dorvivel.oelib.data.neoforge;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.dorvivel.oelib.compat.neoforge.OELibCompat;
import cc.dorvivel.oelib.data.api.DataChangedEvent;
import cc.dorvivel.oelib.data.api.DataDeferredEvent;
import cc.dorvivel.oelib.data.api.DataValidator;
import cc.dorvivel.oelib.data.api.DeferredBatch;
import cc.dorvivel.oelib.data.api.DeferredRetryResult;
import cc.dorvivel.oelib.event.Event;
import cc.dorvivel.oelib.event.EventBus;
import cc.dorvivel.oelib.event.LogicalSide;
import cc.dorvivel.oelib.event.neoforge.DataReloadEvent;
import cc.dorvivel.oelib.network.neoforge.OELibNetworkNeoForge;
import cc.dorvivel.oelib.renderer.neoforge.OELibRendererNeoForge;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The data mod as NeoForge hosts it: loaded mods, registered subscribers, a started server. */
@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
class DataManagerTest {
    public record TestItem(String name, int value) {}

    // Registered for the namespace with no validator; only the login sync test looks at it.
    public record OtherItem(String name) {}

    /** Rejects negative values; defers "later" until READY. */
    public static final class ItemValidator implements DataValidator<TestItem> {
        @Override
        public ValidationResult validate(TestItem item, Identifier id) {
            // Not valid and not deferred, so a negative value is rejected outright.
            if (item.value() < 0) return new ValidationResult(false, false, "negative");
            // Valid in every other case, but an item named later is deferred while READY is false.
            // It waits in a DeferredBatch until a retry runs after READY is set.
            return new ValidationResult(true, item.name().equals("later") && !READY, "not ready");
        }
    }

    // Set to true only in the retry test. Being volatile, the write is seen by a validator that
    // runs on another thread.
    private static volatile boolean READY;
    private static final List<Event> EVENTS = new ArrayList<>();
    // Current and deprecated reload events are kept in separate lists, so the shim test can check
    // the deprecated one on its own.
    private static final List<DataReloadEvent> RELOADS = new ArrayList<>();
    private static final List<cc.dorvivel.oelib.neoforge.event.DataReloadEvent> LEGACY_RELOADS = new ArrayList<>();
    // Replaced before each test. The shim test expects the deprecated API to report this same
    // instance.
    private static MinecraftServer server;

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("oetest", path);
    }

    @BeforeAll
    static void host() {
        // Each mod is constructed with the mod bus first, and DataManager's static listeners are
        // registered on both buses. RegisterPayloadHandlersEvent is posted only after all of them
        // are in place.
        IEventBus modBus = BusBuilder.builder().build();
        new OELibDataNeoForge(modBus, new ModContainer("oelib_data"));
        new OELibNetworkNeoForge(modBus, new ModContainer("oelib_network"));
        new OELibRendererNeoForge(modBus, new ModContainer("oelib_renderer"));
        new OELibCompat();
        NeoForge.EVENT_BUS.register(DataManager.class);
        modBus.register(DataManager.class);
        modBus.post(new RegisterPayloadHandlersEvent());

        // Types and validators are registered once for all tests; each test's server start then
        // loads into them.
        DataManager.register(TestItem.class);
        DataManager.registerNamespace(TestItem.class, "oetest");
        // The validator is passed as a class, not an instance.
        DataManager.registerNamespaceValidator(TestItem.class, "oetest", ItemValidator.class);
        DataManager.registerNamespace(OtherItem.class, "oetest");
        // Subscribes to the base Event type, so every library event lands here; events() filters
        // by class.
        EventBus.subscribe(Event.class, EVENTS::add);
        NeoForge.EVENT_BUS.addListener(DataReloadEvent.class, RELOADS::add);
        NeoForge.EVENT_BUS.addListener(cc.dorvivel.oelib.neoforge.event.DataReloadEvent.class, LEGACY_RELOADS::add);
    }

    @BeforeEach
    void startServer() throws Exception {
        READY = false;
        EVENTS.clear();
        RELOADS.clear();
        LEGACY_RELOADS.clear();
        // A new server each time, so each test starts from a new load. If /server is missing from
        // the test classpath, getResource gives null and toURI throws.
        server = new MinecraftServer(Path.of(DataManagerTest.class.getResource("/server").toURI()));
        // Starting the server triggers the load, the DataChangedEvent, the DataDeferredEvent and
        // the reload events that the tests inspect.
        ServerLifecycleHooks.handleServerStarted(server);
    }

    // Keeps only the events of one type, in the order they were posted.
    private static <E> List<E> events(Class<E> type) {
        return EVENTS.stream().filter(type::isInstance).map(type::cast).toList();
    }

    private static DataReloadEvent reloadOf(Class<?> type, List<? extends DataReloadEvent> reloads) {
        // Finds the first reload event for that data type. If there is none, orElseThrow throws
        // NoSuchElementException and the test fails.
        return reloads.stream().filter(event -> event.isDataType(type)).findFirst().orElseThrow();
    }

    @Test
    void aServerStartLoadsValidatesDefersAndNotifies() {
        DataManager<TestItem> items = DataManager.get(TestItem.class);
        // Three accepted entries. group/pair yields two of them with ids suffixed _0 and _1, as
        // array elements get in DataLoadPipeline.
        Map<Identifier, TestItem> expected = Map.of(id("valid"), new TestItem("valid", 1),
                id("group/pair_0"), new TestItem("first", 2), id("group/pair_1"), new TestItem("second", 3));
        assertEquals(expected, items.getAllData());
        assertEquals(new TestItem("first", 2), items.getData(id("group/pair_0")));
        assertEquals(3, items.getDataList().size());

        // Other registered types post their own DataChangedEvent, so TestItem's is picked by
        // dataClass.
        DataChangedEvent changed = events(DataChangedEvent.class).stream()
                .filter(event -> event.dataClass() == TestItem.class).findFirst().orElseThrow();
        assertEquals(LogicalSide.SERVER, changed.side());
        assertEquals(DataChangedEvent.Cause.RELOAD, changed.cause());
        assertEquals(expected, changed.data());
        DataDeferredEvent deferred = events(DataDeferredEvent.class).get(0);
        // The only deferred entry is later, and its batch holds just that id.
        assertEquals(Set.of(id("later")), deferred.batch().entries().keySet());
        assertEquals(1, events(DataDeferredEvent.class).size());

        DataReloadEvent reload = reloadOf(TestItem.class, RELOADS);
        // The three accepted entries are counted as loaded. The deferred later is not among them,
        // and one entry failed validation.
        assertEquals(3, reload.getLoadedCount());
        assertEquals(1, reload.getInvalidCount());
    }

    @Test
    void deferredEntriesRetryOnTheServerThreadOnlyAndANewerLoadMakesABatchStale() {
        DeferredBatch<TestItem> first = events(DataDeferredEvent.class).get(0).batch();
        // The retry runs on a common-pool thread and must fail there. Its IllegalStateException
        // reaches the test wrapped in the CompletionException that join throws.
        CompletionException offThread = assertThrows(CompletionException.class,
                () -> CompletableFuture.runAsync(() -> first.retry()).join());
        assertInstanceOf(IllegalStateException.class, offThread.getCause());

        // A second start loads again and posts a second batch. The first batch becomes stale, so
        // retrying it reports STALE instead of validating.
        ServerLifecycleHooks.handleServerStarted(server);
        DeferredBatch<TestItem> second = events(DataDeferredEvent.class).get(1).batch();
        assertEquals(DeferredRetryResult.Status.STALE, first.retry().status());

        // With READY set, the validator now accepts later. EVENTS is cleared so that index 0 is
        // the event this retry posts.
        READY = true;
        EVENTS.clear();
        // The single later entry, value 4, moves into the loaded data.
        assertEquals(1, second.retry().accepted());
        assertEquals(new TestItem("later", 4), DataManager.get(TestItem.class).getData(id("later")));
        DataChangedEvent resolved = events(DataChangedEvent.class).get(0);
        assertEquals(DataChangedEvent.Cause.DEFERRED_RESOLVED, resolved.cause());
        assertTrue(resolved.data().containsKey(id("later")));
    }

    @Test
    void theDeprecatedShimForwardsToTheNewManager() {
        // Registering twice through the shim gives the same object, and get returns it too; a type
        // never registered gives null.
        var shim = cc.dorvivel.oelib.neoforge.data.DataManager.register(TestItem.class);
        assertSame(shim, cc.dorvivel.oelib.neoforge.data.DataManager.register(TestItem.class));
        assertSame(shim, cc.dorvivel.oelib.neoforge.data.DataManager.get(TestItem.class));
        assertNull(cc.dorvivel.oelib.neoforge.data.DataManager.get(String.class));
        assertEquals(new TestItem("valid", 1), shim.getData(id("valid")));
        assertSame(server, cc.dorvivel.oelib.neoforge.data.DataManager.getCurrentServer());

        // The deprecated reload event carries the same counts as the current one: 3 loaded, 1
        // invalid.
        DataReloadEvent legacy = reloadOf(TestItem.class, LEGACY_RELOADS);
        assertEquals(3, legacy.getLoadedCount());
        assertEquals(1, legacy.getInvalidCount());
    }

    @Test
    void theCacheHoldsASetPerKey() {
        DataManager<TestItem> items = DataManager.get(TestItem.class);
        // The second add is an equal record, so it collapses; the key ends up holding a set of
        // two.
        items.addToCache("liquid", new TestItem("a", 1));
        items.addToCache("liquid", new TestItem("a", 1));
        items.addToCache("liquid", new TestItem("b", 2));
        assertEquals(Set.of(new TestItem("a", 1), new TestItem("b", 2)), items.getCachedData("liquid"));
        // An unknown key gives an empty set, not null.
        assertEquals(Set.of(), items.getCachedData("unknown"));
        items.clearCache();
        assertEquals(Set.of(), items.getCachedData("liquid"));
    }

    @Test
    void aJoiningPlayerReceivesEveryRegisteredType() {
        // Snapshot taken before the login, so it can be compared with the data the sync delivers.
        Map<Identifier, TestItem> loaded = DataManager.get(TestItem.class).getAllData();
        EVENTS.clear();
        // A login is expected to post CLIENT-side REMOTE_SYNC events that cover each registered
        // type.
        NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(new ServerPlayer("Alex")));

        List<DataChangedEvent> synced = events(DataChangedEvent.class);
        // allMatch is true on an empty list, so it is the set check below that proves events
        // arrived.
        assertTrue(synced.stream().allMatch(event -> event.side() == LogicalSide.CLIENT
                && event.cause() == DataChangedEvent.Cause.REMOTE_SYNC));
        assertEquals(Set.of(TestItem.class, OtherItem.class),
                Set.copyOf(synced.stream().map(DataChangedEvent::dataClass).toList()));
        assertEquals(loaded, synced.stream().filter(event -> event.dataClass() == TestItem.class)
                .findFirst().orElseThrow().data());
    }
}
