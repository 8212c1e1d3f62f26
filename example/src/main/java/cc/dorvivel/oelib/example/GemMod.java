/*
 * Registers Gem as a data type read from the example namespace with a validator, then prints what
 * the library reports: change, deferral and reload events while loading, the loaded gems and the
 * cache once the server starts, and fluid attributes and an expand animation once a player logs
 * in.
 */
package cc.dorvivel.oelib.example;

import cc.dorvivel.oelib.config.ui.widget.ExpandAnimation;
import cc.dorvivel.oelib.data.api.DataChangedEvent;
import cc.dorvivel.oelib.data.api.DataDeferredEvent;
import cc.dorvivel.oelib.data.api.DataValidator;
import cc.dorvivel.oelib.data.neoforge.DataManager;
import cc.dorvivel.oelib.event.EventBus;
import cc.dorvivel.oelib.event.neoforge.DataReloadEvent;
import cc.dorvivel.oelib.platform.Platform;
import cc.dorvivel.oelib.renderer.FluidRef;
import cc.dorvivel.oelib.renderer.FluidRenderAttributes;
import cc.dorvivel.oelib.renderer.FluidRenderers;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * A tiny mod that uses the library: gems loaded from data/&lt;namespace&gt;/gem/.
 */
@Mod("example")
@SuppressWarnings({"deprecation", "rawtypes", "unchecked"})
public final class GemMod {
    // requires is an id in namespace:path form for Identifier.parse, or null when the gem needs no
    // other gem.
    public record Gem(String name, int value, String requires) {}

    /** Rejects worthless gems; defers a gem until the gem it requires is loaded. */
    public static final class GemValidator implements DataValidator<Gem> {
        @Override
        public ValidationResult validate(Gem gem, Identifier id) {
            // A value of 0 or less is rejected and never deferred.
            if (gem.value() <= 0) return new ValidationResult(false, false, "worthless");
            // The lookup sees only published data, which during a load still holds the previous
            // load's entries; e.g. value 5 requiring example:ruby while ruby is unpublished gives
            // valid, deferrable, "waits for example:ruby".
            boolean waiting = gem.requires() != null && DataManager.get(Gem.class).getData(Identifier.parse(gem.requires())) == null;
            return new ValidationResult(true, waiting, waiting ? "waits for " + gem.requires() : null);
        }
    }

    public GemMod(IEventBus modBus, ModContainer container) {
        DataManager.register(Gem.class);
        DataManager.registerNamespace(Gem.class, "example");
        // The validator is built through its no-arg constructor and checks only ids in the example
        // namespace.
        DataManager.registerNamespaceValidator(Gem.class, "example", GemValidator.class);

        // The TreeMap prints the keys sorted instead of in load order.
        EventBus.subscribe(DataChangedEvent.class, event -> System.out.printf("DataChangedEvent %s %s: %s%n",
                event.side(), event.cause(), new TreeMap<>(event.data()).keySet()));
        EventBus.subscribe(DataDeferredEvent.class, event -> {
            System.out.println("Deferred batch: " + event.batch().entries());
            System.out.println("Retry, now that what they wait for is loaded: " + event.batch().retry());
        });
        NeoForge.EVENT_BUS.addListener(DataReloadEvent.class, event -> System.out.printf(
                "DataReloadEvent %s: loaded %d, invalid %d%n", event.getDataClass().getSimpleName(), event.getLoadedCount(), event.getInvalidCount()));
        // Fires only when the factory ServiceLoader finds posts the deprecated subclass; the
        // listener above fires either way.
        NeoForge.EVENT_BUS.addListener(cc.dorvivel.oelib.neoforge.event.DataReloadEvent.class, event -> System.out.printf(
                "legacy DataReloadEvent %s: loaded %d, invalid %d%n", event.getDataClass().getSimpleName(), event.getLoadedCount(), event.getInvalidCount()));
        // Lowest priority runs this after DataManager.onServerStarted has loaded the gems.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, ServerStartedEvent.class, event -> afterLoad(event.getServer()));
        // Runs after DataManager.onPlayerJoin has synced the data.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOWEST, PlayerEvent.PlayerLoggedInEvent.class, event -> onClient());
    }

    private static void afterLoad(MinecraftServer server) {
        DataManager<Gem> gems = DataManager.get(Gem.class);
        new TreeMap<>(gems.getAllData()).forEach((id, gem) -> System.out.println("Loaded " + id + " = " + gem));
        System.out.println("Platform.getCurrentServer() is the started server: " + (Platform.getCurrentServer() == server));
        // Gems worth 10 or more are cached under precious; e.g. values 5 and 12 cache only the
        // second.
        gems.getDataList().stream().filter(gem -> gem.value() >= 10).forEach(gem -> gems.addToCache("precious", gem));
        System.out.println("Cache 'precious': " + gems.getCachedData("precious") + ", 'unknown': " + gems.getCachedData("unknown"));
        // This drops every key, so precious prints empty next.
        gems.clearCache();
        System.out.println("Cache 'precious' after clearCache: " + gems.getCachedData("precious"));
    }

    private static void onClient() {
        // The empty fluid and a fluid with no registered extension show the null case.
        Map<String, Fluid> fluids = Map.of("water", Fluids.WATER, "lava", Fluids.LAVA, "empty", Fluids.EMPTY, "untextured", new Fluid());
        new TreeMap<>(fluids).forEach((name, fluid) -> {
            FluidRenderAttributes attributes = FluidRenderers.resolve(new FluidRef(fluid));
            System.out.println("Fluid " + name + ": " + (attributes == null ? "null"
                    : attributes.sprite().contents().name() + String.format(" tint %08X", attributes.color())));
        });

        ExpandAnimation animation = new ExpandAnimation(false);
        animation.toggle();
        // Nanoseconds over 2,000,000 give half the duration in milliseconds, so this sample falls
        // mid-animation.
        sleep(ExpandAnimation.DURATION_NANOS / 2_000_000);
        System.out.printf("ExpandAnimation opening: progress %.3f, reveal(40) %d%n", animation.progress(), animation.reveal(40));
        // A further full duration puts this sample past the end.
        sleep(ExpandAnimation.DURATION_NANOS / 1_000_000);
        System.out.printf("ExpandAnimation open: progress %.3f, reveal(40) %d%n", animation.progress(), animation.reveal(40));
        for (boolean open : new boolean[] {false, true}) {
            // A fresh graphics object for each arrow, so drawn() reports only that arrow.
            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            new ExpandAnimation(open).drawArrow(graphics, new Font(), 10, 20, 0xFFFFFF);
            System.out.println("Arrow " + (open ? "open" : "closed") + " drawn at " + graphics.drawn());
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared.
            Thread.currentThread().interrupt();
        }
    }
}
