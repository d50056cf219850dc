/*
 * Builds and caches Retrofit service proxies. getService returns the proxy stored for an interface
 * class and creates it on first request through createService. createService reads the interface's
 * public static BASE_URL, passes it through serverUrl, and wires Gson conversion, RxJava call
 * adapters and a new OkHttpClient. Every client shares the application's persistent cookie jar and
 * this factory's single disk cache, and adds the account token header to network requests. The one
 * factory is reached through getInstance.
 */
package com.welrivel.chengdueye.core.http;

import android.text.TextUtils;

import com.welrivel.chengdueye.app.MyApplication;
import com.welrivel.chengdueye.core.converter.GsonConverterFactory;
import com.welrivel.chengdueye.utils.AccountUtils;
import com.welrivel.chengdueye.utils.LogUtils;
import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

@SuppressWarnings("unchecked")
public class ServiceFactory<S> {
    private Map<Class<S>, S> serviceMap;

    public static ServiceFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * The map is created lazily on the first call. A stored proxy is reused only when its value is
     * non-null; otherwise a new one is built and stored under that class.
     */
    public S getService(Class<S> serviceClass) {
        if (serviceMap == null) serviceMap = new HashMap<>();
        S instance;
        if (serviceMap.get(serviceClass) != null) {
            LogUtils.e("从Map取:" + serviceClass.getSimpleName());
            instance = serviceMap.get(serviceClass);
        } else {
            instance = createService(serviceClass);
            serviceMap.put(serviceClass, instance);
            LogUtils.e("新service:" + serviceClass.getSimpleName());
        }
        return instance;
    }

    /**
     * getField finds only public fields. If BASE_URL is missing or inaccessible, the stack trace
     * is printed and the default url is used without going through serverUrl. Because the field is
     * static, the argument passed to get is ignored.
     */
    public S createService(Class<S> serviceClass) {
        String url = "http://api.example/v8/";
        try {
            Field baseUrl = serviceClass.getField("BASE_URL");
            url = serverUrl((String) baseUrl.get(serviceClass));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.getMessage();
            e.printStackTrace();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(MyApplication.gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getOkHttpClient())
                .baseUrl(url)
                .build();
        return retrofit.create(serviceClass);
    }

    /**
     * The one switch between the original servers and a replacement: when the system property
     * chengdueye.server is set (e.g. "http://127.0.0.1:8080"), scheme, host and port of url are
     * replaced by it and the path is kept; ws/wss URLs stay ws. Unset, url is returned unchanged.
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("chengdueye.server");
        if (server == null || server.isEmpty()) return url;
        if (server.endsWith("/")) server = server.substring(0, server.length() - 1);
        int hostStart = url.indexOf("://") + 3;
        int pathStart = url.indexOf('/', hostStart);
        String path = pathStart < 0 ? "/" : url.substring(pathStart);
        if (url.startsWith("ws")) server = "ws" + server.substring(server.indexOf("://"));
        return server + path;
    }

    private static final long DEFAULT_TIMEOUT = 10L;

    private Cache httpCache;

    /**
     * Runs once per createService call, so each service gets its own client. The cookie jar, which
     * is kept on the application instance, and httpCache are each created only on first use and
     * then reused.
     */
    private OkHttpClient getOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);

        builder.retryOnConnectionFailure(true);
        if (MyApplication.getLikeInstance().cookieJar == null) {
            //cookie 持久化
            MyApplication.getLikeInstance().cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplication.getContext()));
        }
        builder.cookieJar(MyApplication.getLikeInstance().cookieJar);

        if (httpCache == null) {
            // 1024 * 1024 * 100 bytes = 100 MiB, stored in the "HttpCache" folder under the app's
            // cache directory.
            httpCache = new Cache(new File(MyApplication.getContext().getCacheDir(), "HttpCache"), 1024 * 1024 * 100);
        }
        builder.cache(httpCache);
        // The token is read on every request, so a login or logout applies to existing services
        // without rebuilding them. With an empty token the request goes out unchanged; otherwise
        // header() sets "token" and replaces any earlier value. Because it is registered as a
        // network interceptor, OkHttp skips it for responses served from the cache.
        Interceptor mTokenInterceptor = chain -> {

            Request originalRequest = chain.request();
            LogUtils.d(chain.request().url().url().toString());
            Request authorised = null;
            if (TextUtils.isEmpty(AccountUtils.getToken())) {
                return chain.proceed(originalRequest);
            } else {
                authorised = originalRequest.newBuilder()
                        .header("token", AccountUtils.getToken())
                        .build();
                return chain.proceed(authorised);
            }


        };
        // Set the custom interceptor to request
        builder.addNetworkInterceptor(mTokenInterceptor);
        return builder.build();


    }

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches SingletonHolder, and
     * class initialization makes that happen only once.
     */
    private static class SingletonHolder {
        private static final ServiceFactory INSTANCE = new ServiceFactory();
    }

}
