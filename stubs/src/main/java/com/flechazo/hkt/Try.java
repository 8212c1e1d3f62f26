// Stand-in for hkt's Try: the value of a computation, or what it threw.
package com.flechazo.hkt;

import java.util.function.Consumer;
import java.util.function.Function;

public final class Try<T> {
    private final T value;
    private final Throwable failure;

    @FunctionalInterface
    public interface CheckedSupplier<T> {
        T get() throws Throwable;
    }

    @FunctionalInterface
    public interface CheckedRunnable {
        void run() throws Throwable;
    }

    private Try(T value, Throwable failure) {
        this.value = value;
        this.failure = failure;
    }

    public static <T> Try<T> of(CheckedSupplier<? extends T> supplier) {
        try {
            return new Try<>(supplier.get(), null);
        } catch (Throwable failure) {
            return new Try<>(null, failure);
        }
    }

    public static Try<Void> run(CheckedRunnable runnable) {
        return of(() -> {
            runnable.run();
            return null;
        });
    }

    public Try<T> peekFailure(Consumer<? super Throwable> action) {
        if (failure != null) action.accept(failure);
        return this;
    }

    /** Returns the value, or rethrows the failure as it is. */
    public T getOrThrow() {
        if (failure != null) throw Try.<RuntimeException>sneaky(failure);
        return value;
    }

    public <X extends Throwable> T getOrThrow(Function<? super Throwable, X> mapper) throws X {
        if (failure != null) throw mapper.apply(failure);
        return value;
    }

    @SuppressWarnings("unchecked")
    private static <X extends Throwable> X sneaky(Throwable failure) throws X {
        throw (X) failure;
    }
}
