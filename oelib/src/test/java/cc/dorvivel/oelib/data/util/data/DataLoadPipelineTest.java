/*
 * Drives DataLoadPipeline.load with a small integer codec and a validator chosen per test.
 * Accepted and deferred entries are gathered into insertion-ordered maps. Each test compares the
 * returned Counts (accepted, deferred, rejected) with what landed in those maps. Together the
 * tests cover indexed ids for array elements, an invalid result beating deferral, and a throwing
 * validator costing only its own resource.
 */
package cc.dorvivel.oelib.data.util.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import cc.dorvivel.oelib.data.api.DataValidator;
import cc.dorvivel.oelib.data.api.DeferredEntry;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class DataLoadPipelineTest {
    /** Decodes a JSON number; anything else is an error. */
    private static final Codec<Integer> NUMBERS = new Codec<>() {
        @Override
        public <J> DataResult<Integer> parse(DynamicOps<J> ops, J input) {
            JsonElement json = (JsonElement) input;
            return json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()
                    ? DataResult.success(json.getAsInt()) : DataResult.error(() -> "not a number: " + json);
        }
    };

    /**
     * Both maps are fresh per test, since JUnit 5 creates a new instance for each test method.
     */
    private final Map<Identifier, Integer> accepted = new LinkedHashMap<>();
    private final Map<Identifier, DeferredEntry<Integer>> deferred = new LinkedHashMap<>();

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("ns", path);
    }

    private DataLoadPipeline.Counts load(Map<Identifier, JsonElement> resources,
                                         BiFunction<Integer, Identifier, DataValidator.ValidationResult> validator) {
        // accepted::put and deferred::put receive each accepted or deferred entry under its id.
        return DataLoadPipeline.load(Integer.class, NUMBERS, resources, true, validator, accepted::put, deferred::put);
    }

    @Test
    void arrayElementsGetIndexedIdsAndAnUndecodableElementIsRejected() {
        // Elements 0 and 2 decode and become list_0 and list_2. The string "x" fails the codec, so
        // Counts is 2 accepted, 0 deferred, 1 rejected, and list_1 never appears.
        var counts = load(Map.of(id("list"), JsonParser.parseString("[1, \"x\", 3]")),
                (value, id) -> new DataValidator.ValidationResult(true, false, null));
        assertEquals(new DataLoadPipeline.Counts(2, 0, 1), counts);
        assertEquals(Map.of(id("list_0"), 1, id("list_2"), 3), accepted);
    }

    @Test
    void invalidIsRejectedEvenWhenDeferrableAndDeferralGetsADefaultReason() {
        // bad (value 1) is invalid even though it asks to defer, so it is rejected; later (value
        // 2) is valid and deferred. That gives Counts(0, 1, 1).
        var counts = load(Map.of(id("bad"), JsonParser.parseString("1"), id("later"), JsonParser.parseString("2")),
                (value, id) -> new DataValidator.ValidationResult(value == 2, true, null));
        assertEquals(new DataLoadPipeline.Counts(0, 1, 1), counts);
        // The validator gave a null reason, so the deferred entry carries the default "Validation
        // deferred".
        assertEquals(Map.of(id("later"), new DeferredEntry<>(2, "Validation deferred")), deferred);
    }

    @Test
    void anExceptionInOneResourceCostsOneRejectionAndTheNextStillLoads() {
        // LinkedHashMap fixes boom before fine, which shows that loading carries on after a
        // resource throws.
        Map<Identifier, JsonElement> resources = new LinkedHashMap<>();
        resources.put(id("boom"), JsonParser.parseString("1"));
        resources.put(id("fine"), JsonParser.parseString("2"));
        var counts = load(resources, (value, id) -> {
            if (value == 1) throw new IllegalStateException("validator failed");
            return new DataValidator.ValidationResult(true, false, null);
        });
        // The exception counts as the one rejection, and fine is still accepted.
        assertEquals(new DataLoadPipeline.Counts(1, 0, 1), counts);
        assertEquals(List.of(id("fine")), List.copyOf(accepted.keySet()));
    }
}
