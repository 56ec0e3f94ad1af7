/*
 * A Retrofit client is built against the test backend with RxErrorCallAdapterFactory, and its
 * failures go through the error handler of FeatureBasePresenter. That handler drives a Screen that
 * counts the callbacks, so each test reads how many times each one fired. A call the backend
 * refuses for lack of a session starts authentication. A missing file gives a generic error and an
 * unreachable host gives a network error. ErrorMapper is checked directly on a refused and on a
 * repeated registration. The presenter reports only between onStart and onStop, and authentication
 * starts at most once per start.
 */
package io.velsavio.capture.feature.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;
import io.velsavio.capture.AppTestRunner;
import io.velsavio.capture.DaggerAppComponent;
import io.velsavio.capture.feature.error.ErrorMapper;
import io.velsavio.capture.feature.error.FeatureError;
import io.velsavio.capture.framework.rx.RxErrorCallAdapterFactory;
import io.velsavio.capture.repository.authentication.AuthenticationRequiredException;

import org.junit.Test;
import org.junit.runner.RunWith;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The error rules every feature screen rests on: what a failed API call, as the app's Retrofit
 * adapter reports it, makes the attached screen do.
 */
@RunWith(AppTestRunner.class)
public class FeatureErrorHandlingTest {

    /**
     * Each endpoint is picked for how it fails on the test backend, not for its data.
     */
    interface Api {
        @GET("user/nobody/messages")
        Single<Object> messages();

        @GET("storage/no-such-file")
        Single<Object> file();

        @POST("user")
        Single<Object> register(@Body Map<String, String> user);
    }

    /**
     * Only the callbacks the tests assert are counted; the others do nothing.
     */
    static final class Screen implements FeatureView<ScreenPresenter> {
        int authentications, genericErrors, networkErrors;

        @Override public void showGenericError() { genericErrors++; }
        @Override public void showAuthenticationRequired() { }
        @Override public void startAuthentication() { authentications++; }
        @Override public void showNetworkError() { networkErrors++; }
        @Override public void hideLoading() { }
        @Override public void hideKeyboard() { }
        @Override public void showLoading() { }
    }

    static final class ScreenPresenter extends FeatureBasePresenter<Screen> {
        ScreenPresenter(Screen view) {
            super(view);
        }

        void load(Single<Object> call) {
            // Success is ignored, and each throwable goes to the handler from createErrorHandler,
            // so the base presenter picks the view callback; the assertions follow load directly,
            // relying on the failure arriving before load returns.
            call.subscribe(result -> { }, throwable -> createErrorHandler().invoke(throwable));
        }
    }

    private static Api api(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxErrorCallAdapterFactory.create())
                .build().create(Api.class);
    }

    private static Api backend() {
        return api(System.getProperty(DaggerAppComponent.BASE_URL_SETTING).replaceAll("/?$", "/"));
    }

    @Test
    public void unauthorizedCallStartsAuthenticationOncePerStart() {
        Screen screen = new Screen();
        ScreenPresenter presenter = new ScreenPresenter(screen);
        presenter.onStart();

        presenter.load(backend().messages());
        // A second refusal during the same start does not start authentication again.
        presenter.load(backend().messages());
        assertEquals(1, screen.authentications);
        assertEquals(0, screen.genericErrors);

        presenter.onStop();
        // After onStop the failure reaches no callback at all.
        presenter.load(backend().messages());
        assertEquals("nothing reaches a stopped screen", 1, screen.authentications);

        // A new onStart allows authentication to start once more.
        presenter.onStart();
        presenter.load(backend().messages());
        assertEquals(2, screen.authentications);

        presenter.onStop();
        presenter.onStart();
        // An AuthenticationRequiredException, raised without any HTTP call, is treated like a
        // refusal from the backend.
        presenter.load(Single.error(new AuthenticationRequiredException("no session")));
        assertEquals("a call made without a session asks for one too", 3, screen.authentications);
    }

    @Test
    public void missingAndUnreachableGiveTheirOwnMessages() {
        Screen screen = new Screen();
        ScreenPresenter presenter = new ScreenPresenter(screen);
        presenter.onStart();

        presenter.load(backend().file());
        assertEquals(1, screen.genericErrors);

        presenter.load(api("http://127.0.0.1:1/").file());
        assertEquals(1, screen.networkErrors);
        assertEquals(0, screen.authentications);
    }

    @Test
    public void aRefusedAndARepeatedRegistrationGiveTheirOwnErrors() {
        Map<String, String> user = new HashMap<>();
        user.put("email", "twice@example.com");
        // A registration without a password is refused with 400, which ErrorMapper maps to
        // HttpError.
        assertTrue("400", ErrorMapper.map(error(backend().register(user))) instanceof FeatureError.HttpError);
        user.put("password", "secret-123");
        // Once the password is added, the first registration succeeds and the identical second one
        // conflicts with 409, which maps to ConflictError.
        backend().register(user).blockingGet();
        assertTrue("409", ErrorMapper.map(error(backend().register(user))) instanceof FeatureError.ConflictError);
    }

    private static Throwable error(Single<Object> call) {
        // Waits up to 5 seconds and returns the first error; if the call succeeded instead, the
        // error list is empty and get(0) throws.
        return call.test().awaitDone(5, TimeUnit.SECONDS).errors().get(0);
    }
}
