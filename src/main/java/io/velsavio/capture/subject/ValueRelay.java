package io.velsavio.capture.subject;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;

/**
 * A facade over a BehaviourSubject providing the ability to be sent over when needed (implements acceptor)
 * The implementation uses NullObject pattern for a non-nullable BehaviourSubject
 */

public final class ValueRelay<Type> implements Consumer<Type> {

    /**
     * Marker pushed into the subject after each delivered item; it is filtered out of observe()
     */
    private static final Object sentinel = new Object();
    public static final ValueRelay.Companion Companion = new ValueRelay.Companion((byte) 0);
    /**
     * The subject is typed Object because it carries both Type items and the sentinel.
     */
    private final BehaviorSubject<Object> subject;

    /**
     * Emits an item of the given Type to all observers observing this ValueRelay
     * @param t instance to emit
     */
    public final void emit(Type t) {
        Intrinsics.checkParameterIsNotNull(t, "item");
        this.subject.onNext(t);
    }

    /**
     * Observes emitted items; once an item passes, the sentinel replaces it so it is not replayed to later observers
     */
    public final Observable<Type> observe() {
        // The sentinel is pushed back into the same subject after each delivered item, so a later
        // subscriber finds the sentinel, not the item. For example, with no observers, emit(x)
        // stores x. The first observe() subscriber receives x and pushes the sentinel. A second
        // subscriber then sees nothing until the next emit. Each observer pushes the marker once
        // per item, and the filter drops every marker.
        Observable observable = this.subject.filter((Predicate)ValueRelay.NotSentinelPredicate.INSTANCE).doOnNext((Consumer)(new Consumer() {
            public final void accept(Object it) {
                ValueRelay.access$getSubject$p(ValueRelay.this).onNext(ValueRelay.access$getSentinel$cp());
            }
        })).map((Function)ValueRelay.IdentityMapper.INSTANCE);
        // The message names the chain that builds the observable; it is used only as failure text.
        Intrinsics.checkExpressionValueIsNotNull(observable, "behaviourSubject.filter \u2026      .map { it as Type }");
        return observable;
    }

    /**
     * These static accessors let the anonymous consumer reach the private subject and sentinel.
     */
    public static final BehaviorSubject access$getSubject$p(ValueRelay relay) {
        return relay.subject;
    }

    public static final Object access$getSentinel$cp() {
        return sentinel;
    }

    /**
     * Delegates to emit, so the relay can be passed anywhere an RxJava Consumer is expected.
     */
    public final void accept(Type t) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        this.emit(t);
    }

    public ValueRelay() {
        // The subject starts with no value, so subscribing before any emit delivers nothing.
        this.subject = BehaviorSubject.create();
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored; this constructor only forwards to the private one.
         */
        public Companion(byte constructorMarker) {
            this();
        }
    }

    static final class IdentityMapper<T, R> implements Function<T, R> {
        public static final ValueRelay.IdentityMapper INSTANCE;

        IdentityMapper() {
        }

        static {
            ValueRelay.IdentityMapper mapper = new ValueRelay.IdentityMapper();
            INSTANCE = mapper;
        }

        /**
         * Returns the item unchanged; the cast back to Type is unchecked.
         */
        public final Object apply(Object it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return it;
        }
    }

    static final class NotSentinelPredicate<T> implements Predicate<Object> {
        public static final ValueRelay.NotSentinelPredicate INSTANCE;

        NotSentinelPredicate() {
        }

        static {
            ValueRelay.NotSentinelPredicate predicate = new ValueRelay.NotSentinelPredicate();
            INSTANCE = predicate;
        }

        /**
         * Compares against the single static marker, so only that marker is filtered out.
         */
        public final boolean test(Object it) {
            Intrinsics.checkParameterIsNotNull(it, "it");
            return !Intrinsics.areEqual(it, sentinel);
        }
    }
}
