/*
 * Decodes JSON resources with a codec, validates each decoded value and sorts it into accepted,
 * deferred or rejected, returning how many landed in each. With array mode on, a top-level JSON
 * array is split into one entry per element under an indexed identifier. Accepted and deferred
 * values go to the caller's consumers, while rejections are only logged. Failures are handled per
 * resource, so one broken file does not stop the others.
 */
package cc.dorvivel.oelib.data.util.data;

import cc.dorvivel.oelib.data.OELibData;
import cc.dorvivel.oelib.data.api.DataValidator;
import cc.dorvivel.oelib.data.api.DeferredEntry;

import com.flechazo.hkt.Try;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Internal
public final class DataLoadPipeline {
    /** Decodes and validates each resource, routing entries to the accepted or deferred consumers. */
    public static <T> Counts load(
            Class<T> type,
            Codec<T> codec,
            Map<Identifier, JsonElement> resources,
            boolean defaultArray,
            BiFunction<T, Identifier, DataValidator.ValidationResult> validator,
            BiConsumer<Identifier, T> stagedAccepted,
            BiConsumer<Identifier, DeferredEntry<T>> stagedDeferred
    ) {
        // One counter per Disposition indexed by ordinal, held in an array so the lambdas can
        // increment it.
        int[] counts = new int[Disposition.values().length];
        // An exception while handling a resource ends only that resource; entries it already
        // staged stay staged and counted.
        resources.forEach((source, element) -> Try.run(() -> elements(source, element, defaultArray).forEach(entry -> {
            DataResult<T> parsed = codec.parse(JsonOps.INSTANCE, entry.getValue());
            Disposition disposition = parsed.result().map(data -> {
                DataValidator.ValidationResult result = validator.apply(data, entry.getKey());
                Disposition next = disposition(result);
                switch (next) {
                    case ACCEPTED -> stagedAccepted.accept(entry.getKey(), data);
                    // A null validator message becomes "Validation deferred".
                    case DEFERRED -> stagedDeferred.accept(entry.getKey(), new DeferredEntry<>(data, Objects.requireNonNullElse(result.message(), "Validation deferred")));
                    case REJECTED -> OELibData.LOGGER.warn("Invalid {} data in {}: {}", type.getSimpleName(), entry.getKey(), result.message());
                }
                return next;
            }).orElseGet(() -> {
                OELibData.LOGGER.error("Failed to parse {} data from {}: {}", type.getSimpleName(), entry.getKey(), parsed.error().orElse(null));
                return Disposition.REJECTED;
            });
            counts[disposition.ordinal()]++;
        })).peekFailure(error -> {
            // A throwing resource adds one rejection however many elements it had: for an array of
            // three whose second element throws, the first is counted normally, this adds one, and
            // the third is never read.
            counts[Disposition.REJECTED.ordinal()]++;
            OELibData.LOGGER.error("Error loading {} data from {}", type.getSimpleName(), source, error);
        }));
        return new Counts(counts[Disposition.ACCEPTED.ordinal()], counts[Disposition.DEFERRED.ordinal()], counts[Disposition.REJECTED.ordinal()]);
    }

    private static Stream<Map.Entry<Identifier, JsonElement>> elements(Identifier source, JsonElement json, boolean defaultArray) {
        if (defaultArray && json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            // Example: source ns:items holding a two-element array yields ns:items_0 and
            // ns:items_1.
            return IntStream.range(0, array.size()).mapToObj(i -> Map.entry(Identifier.fromNamespaceAndPath(source.getNamespace(), source.getPath() + "_" + i), array.get(i)));
        }
        // Non-arrays, or any JSON when array mode is off, stay one entry under the source id.
        return Stream.of(Map.entry(source, json));
    }

    private static Disposition disposition(DataValidator.ValidationResult result) {
        // Validity is checked first, so an invalid result is rejected even if it is also
        // deferrable.
        if (!result.valid()) return Disposition.REJECTED;
        return result.deferrable() ? Disposition.DEFERRED : Disposition.ACCEPTED;
    }

    public record Counts(int accepted, int deferred, int rejected) {}
    private enum Disposition { ACCEPTED, DEFERRED, REJECTED }
}
