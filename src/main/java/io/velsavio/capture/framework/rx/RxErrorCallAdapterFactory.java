/*
 * Wraps Retrofit's RxJava2 call adapter so that errors from reactive service calls reach
 * subscribers as a RetrofitException. get asks the RxJava2 factory for an adapter and, when one
 * exists, wraps it in ErrorMappingCallAdapter together with the method's return type and the
 * Retrofit instance. adapt lets the delegate build the Completable, Flowable, Observable, Single
 * or Maybe, then attaches an error-resume step that swaps the failure for toRetrofitException's
 * result. That mapping turns listed HTTP status codes into specific kinds, other HTTP codes into a
 * generic HTTP error, IOExceptions into network errors and anything else into unexpected errors.
 */
package io.velsavio.capture.framework.rx;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The constructor is private, so create is the only way to obtain an instance to register with
 * Retrofit.
 */
public final class RxErrorCallAdapterFactory extends CallAdapter.Factory {

    private final RxJava2CallAdapterFactory rxAdapterFactory = RxJava2CallAdapterFactory.create();

    private RxErrorCallAdapterFactory() {}

    public static CallAdapter.Factory create() {
        return new RxErrorCallAdapterFactory();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final CallAdapter<?, ?> get(Type type, Annotation[] annotations, Retrofit retrofit) {
        // When the RxJava2 factory has no adapter for this return type, this factory declines too.
        // The stored type later decides which reactive branch adapt takes.
        CallAdapter<Object, Object> delegate =
                (CallAdapter<Object, Object>) rxAdapterFactory.get(type, annotations, retrofit);
        if (delegate == null) {
            return null;
        }
        return new ErrorMappingCallAdapter<>(retrofit, type, delegate);
    }

    /**
     * Holds the full declared return type, for example Single<User>, rather than the response
     * type, because adapt needs the outer reactive class to pick a branch.
     */
    private static final class ErrorMappingCallAdapter<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final Type type;
        private final CallAdapter<R, Object> delegate;

        ErrorMappingCallAdapter(Retrofit retrofit, Type type, CallAdapter<R, Object> delegate) {
            this.retrofit = retrofit;
            this.type = type;
            this.delegate = delegate;
        }

        @Override
        public final Type responseType() {
            // Forwarding the delegate's response type keeps body conversion unchanged, for example
            // User for Single<User>.
            return delegate.responseType();
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public final Object adapt(Call<R> call) {
            // getRawType strips generics, so Single<User> gives Single.class and selects the
            // Single branch below.
            Class<?> rawType = RxErrorCallAdapterFactory.getRawType(type);
            boolean isCompletable = rawType == Completable.class;
            boolean isFlowable = rawType == Flowable.class;
            boolean isObservable = rawType == Observable.class;
            boolean isSingle = rawType == Single.class;
            boolean isMaybe = rawType == Maybe.class;
            if (isCompletable) {
                // onErrorResumeNext replaces the upstream error with a failed Completable that
                // carries the mapped exception; normal completion passes through untouched.
                return ((Completable) delegate.adapt(call)).onErrorResumeNext(new Function<Throwable, Completable>() {
                    @Override
                    public Completable apply(Throwable e) throws Exception {
                        return Completable.error(toRetrofitException(e));
                    }
                });
            }
            if (isFlowable) {
                // The Flowable and Maybe branches build the error-resume operator directly from
                // RxJava's internal classes. It is still routed through RxJavaPlugins.onAssembly,
                // so global assembly hooks see it.
                Flowable<R> flowable = (Flowable<R>) delegate.adapt(call);
                Function<Throwable, Flowable<R>> resumeFunction = new Function<Throwable, Flowable<R>>() {
                    @Override
                    public Flowable<R> apply(Throwable e) throws Exception {
                        return Flowable.error(toRetrofitException(e));
                    }
                };
                ObjectHelper.requireNonNull(resumeFunction, "resumeFunction is null");
                return RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.flowable.FlowableOnErrorNext<>(flowable, resumeFunction, false));
            }
            if (isObservable) {
                return ((Observable<R>) delegate.adapt(call)).onErrorResumeNext(new Function<Throwable, Observable<R>>() {
                    @Override
                    public Observable<R> apply(Throwable e) throws Exception {
                        return Observable.error(toRetrofitException(e));
                    }
                });
            }
            if (isSingle) {
                return ((Single<R>) delegate.adapt(call)).onErrorResumeNext(new Function<Throwable, Single<R>>() {
                    @Override
                    public Single<R> apply(Throwable e) throws Exception {
                        return Single.error(toRetrofitException(e));
                    }
                });
            }
            if (isMaybe) {
                Maybe<R> maybe = (Maybe<R>) delegate.adapt(call);
                Function<Throwable, Maybe<R>> resumeFunction = new Function<Throwable, Maybe<R>>() {
                    @Override
                    public Maybe<R> apply(Throwable e) throws Exception {
                        return Maybe.error(toRetrofitException(e));
                    }
                };
                ObjectHelper.requireNonNull(resumeFunction, "resumeFunction is null");
                return RxJavaPlugins.onAssembly(new io.reactivex.internal.operators.maybe.MaybeOnErrorNext<>(maybe, resumeFunction, true));
            }
            return null;
        }

        private RetrofitException toRetrofitException(Throwable e) {
            if (e instanceof HttpException) {
                Response response = ((HttpException) e).response();
                // For example, a 404 in the delegate's HttpException becomes notFoundError with
                // kind 6, while a 502 is not listed and falls through to httpError with kind 4.
                switch (response.code()) {
                    case 401:
                        return RetrofitException.unauthorizedError(response, retrofit);
                    case 403:
                        return RetrofitException.forbiddenError(response, retrofit);
                    case 404:
                        return RetrofitException.notFoundError(response, retrofit);
                    case 409:
                        return RetrofitException.conflictError(response, retrofit);
                    case 500:
                        return RetrofitException.serverError(response, retrofit);
                    default:
                        // The URL is read from the raw OkHttp request behind the response.
                        return RetrofitException.httpError(response.raw().request().url().toString(), response, retrofit);
                }
            }
            // This check comes after the HttpException check, so a timeout or dropped connection
            // surfacing as an IOException becomes a network error with kind 5 and the cause
            // attached.
            if (e instanceof IOException) {
                return RetrofitException.networkError((IOException) e);
            }
            // Any other throwable, such as an IllegalStateException, is wrapped as kind 8 with the
            // original kept as the cause.
            return RetrofitException.unexpectedError(e);
        }
    }
}
