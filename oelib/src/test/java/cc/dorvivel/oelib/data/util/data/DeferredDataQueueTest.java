/*
 * Exercises DeferredDataQueue with a validator that answers from the answers map and a loaded map
 * that receives accepted values. A committed list records each retry result the queue hands over.
 * deferAll defers three entries and takes their batch. Each test then sets answers, and optionally
 * an onValidate hook, before calling retry. It checks what moved to loaded, what stays in the
 * batch and whether a result was committed. Stale batches after invalidate, reentrant retries and
 * validator failures are covered.
 */
package cc.dorvivel.oelib.data.util.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cc.dorvivel.oelib.data.api.DataValidator;
import cc.dorvivel.oelib.data.api.DeferredBatch;
import cc.dorvivel.oelib.data.api.DeferredEntry;
import cc.dorvivel.oelib.data.api.DeferredRetryResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.Test;

class DeferredDataQueueTest {
    private static final Identifier A = Identifier.fromNamespaceAndPath("ns", "a");
    private static final Identifier B = Identifier.fromNamespaceAndPath("ns", "b");
    private static final Identifier C = Identifier.fromNamespaceAndPath("ns", "c");

    private final Map<Identifier, String> loaded = new HashMap<>();
    /** What the validator answers for each value; a missing value makes it throw. */
    private final Map<String, DataValidator.ValidationResult> answers = new HashMap<>();
    private final List<DeferredRetryResult> committed = new ArrayList<>();
    /**
     * Runs at the start of every validation; tests replace it to defer or retry from inside a
     * retry.
     */
    private Runnable onValidate = () -> {};
    /**
     * committed::add records each result the queue hands over, and tests read an empty list as no
     * notification.
     */
    private final DeferredDataQueue<String> queue = new DeferredDataQueue<>(loaded, new HashMap<>(), (value, id) -> {
        onValidate.run();
        // A value with no answer makes validation throw; the failing-validator test relies on
        // this.
        if (!answers.containsKey(value)) throw new IllegalArgumentException("no answer for " + value);
        return answers.get(value);
    }, () -> {}, committed::add);

    private DeferredBatch<String> deferAll() {
        queue.defer(A, "a", "wait a");
        queue.defer(B, "b", "wait b");
        // C is deferred with no reason, so it carries "Validation deferred", as the selector test
        // checks.
        queue.defer(C, "c", null);
        return queue.batch();
    }

    @Test
    void retryAcceptsRejectsAndKeepsStillDeferredEntriesWithTheirNewReason() {
        DeferredBatch<String> batch = deferAll();
        answers.put("a", new DataValidator.ValidationResult(true, false, null));
        answers.put("b", new DataValidator.ValidationResult(false, false, "broken"));
        answers.put("c", new DataValidator.ValidationResult(true, true, "still waiting"));

        DeferredRetryResult result = batch.retry();

        // a is accepted, b is rejected with its reason and c stays deferred: COMPLETED with 1
        // accepted, 1 remaining and B's reason.
        assertEquals(new DeferredRetryResult(DeferredRetryResult.Status.COMPLETED, 1, 1, Map.of(B, "broken")), result);
        assertEquals(Map.of(A, "a"), loaded);
        // c stays pending with the reason from this retry in place of its default.
        assertEquals(Map.of(C, new DeferredEntry<>("c", "still waiting")), batch.entries());
        assertEquals(List.of(result), committed);
    }

    @Test
    void aSelectorLeavesTheOthersPendingAndARetryThatOnlyDefersDoesNotNotify() {
        DeferredBatch<String> batch = deferAll();
        answers.put("a", new DataValidator.ValidationResult(true, true, "again"));

        // Only A is validated and it defers again, so all three entries remain and B and C are
        // untouched.
        DeferredRetryResult result = batch.retry(A::equals);

        assertEquals(3, result.remaining());
        assertEquals(new DeferredEntry<>("b", "wait b"), batch.entries().get(B));
        assertEquals(new DeferredEntry<>("c", "Validation deferred"), batch.entries().get(C));
        // Nothing was accepted or rejected, so no result was committed.
        assertTrue(committed.isEmpty());
    }

    @Test
    void afterInvalidateAnOldBatchIsStaleAndShowsNoEntries() {
        DeferredBatch<String> batch = deferAll();
        // After invalidate, earlier batches are stale, and a new defer starts a set that only the
        // new batch sees.
        queue.invalidate();
        queue.defer(A, "a", "newer");

        assertEquals(DeferredRetryResult.Status.STALE, batch.retry().status());
        // A stale batch shows no entries, not the newer ones.
        assertEquals(Map.of(), batch.entries());
        assertEquals(1, queue.batch().entries().size());
    }

    @Test
    void dataDeferredWhileARetryValidatesStaysPendingAndTheOlderSnapshotIsNotPublished() {
        DeferredBatch<String> batch = deferAll();
        answers.put("a", new DataValidator.ValidationResult(true, false, null));
        // While a is being validated, a newer a2 is deferred under the same id. The retry then
        // drops its own acceptance of a, and a2 stays pending.
        onValidate = () -> queue.defer(A, "a2", "newer");

        DeferredRetryResult result = batch.retry(A::equals);

        assertEquals(0, result.accepted());
        assertTrue(loaded.isEmpty());
        assertEquals(new DeferredEntry<>("a2", "newer"), batch.entries().get(A));
    }

    @Test
    void aRetryInsideARetryThrows() {
        DeferredBatch<String> batch = deferAll();
        answers.put("a", new DataValidator.ValidationResult(true, false, null));
        // The hook retries the same batch from inside validation; the outer retry throws
        // IllegalStateException, and its cause mentions recursion.
        onValidate = () -> batch.retry();

        IllegalStateException failure = assertThrows(IllegalStateException.class, batch::retry);
        assertTrue(failure.getCause().getMessage().contains("recursively"));
    }

    @Test
    void aFailingValidatorSurfacesAsIllegalStateAndALaterRetryStillRuns() {
        DeferredBatch<String> batch = deferAll();

        // No answers are set, so validation throws IllegalArgumentException, which retry wraps as
        // the cause of an IllegalStateException; nothing is loaded.
        IllegalStateException failure = assertThrows(IllegalStateException.class, batch::retry);
        assertTrue(failure.getCause() instanceof IllegalArgumentException);
        assertTrue(loaded.isEmpty());

        answers.put("a", new DataValidator.ValidationResult(true, false, null));
        // The failure left the batch usable, and the next retry of A succeeds.
        assertEquals(1, batch.retry(A::equals).accepted());
    }
}
