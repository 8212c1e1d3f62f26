// Stand-in for hkt's IO: a deferred effect, run on demand.
package com.flechazo.hkt.business.effect;

import com.flechazo.hkt.Try;

public final class IO<A> {
    private final Try.CheckedSupplier<A> effect;

    private IO(Try.CheckedSupplier<A> effect) {
        this.effect = effect;
    }

    public static <A> IO<A> delay(Try.CheckedSupplier<A> effect) {
        return new IO<>(effect);
    }

    public static IO<Void> exec(Runnable action) {
        return new IO<>(() -> {
            action.run();
            return null;
        });
    }

    /** Runs the finalizer after this effect, whether the effect succeeded or threw. */
    public IO<A> guarantee(IO<?> finalizer) {
        return new IO<>(() -> {
            try {
                return effect.get();
            } finally {
                finalizer.effect.get();
            }
        });
    }

    public Try<A> unsafeRunAttempt() {
        return Try.of(effect);
    }
}
