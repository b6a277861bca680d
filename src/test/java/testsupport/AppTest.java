package testsupport;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;
import com.torteren.secondmoveliveproject.bean.MinePersonalBean;
import com.torteren.secondmoveliveproject.utils.user.UserInfoHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StubServer;

/** Base of the app's tests: the server stand-in runs in-process and the app is pointed at it. */
public abstract class AppTest {
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("api.base.url");
        com.tencent.imsdk.v2.V2TIMManager.getInstance().unInitSDK();
    }

    /** Signs the seeded user with [phone] in, as the sign-in screen does (profile and token kept). */
    protected MinePersonalBean signIn(String phone) throws Exception {
        okhttp3.Request request = new okhttp3.Request.Builder()
                .url(server.baseUrl() + com.tencent.RxRetrofitHttp.api.BaseNetWorkAllApi.APP_QUICK_LOGIN)
                .post(new okhttp3.FormBody.Builder().add("phone", phone).build()).build();
        String body;
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            body = response.body().string();
        }
        MinePersonalBean bean = new Gson().fromJson(body, MinePersonalBean.class);
        UserInfoHelper.saveToken(RuntimeEnvironment.getApplication(), bean.getData().getToken());
        UserInfoHelper.saveUserInfo(RuntimeEnvironment.getApplication(), body);
        return bean;
    }

    /** Idles the main looper until [condition] holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Every text shown in [activity]'s window, in layout order. */
    protected static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    protected static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
