/*
 * Builds, once per process, an OkHttp client whose interceptor adds the token, channel, device and
 * version headers to every request. On that client sits a Retrofit service that parses JSON with
 * Gson and returns RxJava2 types. Callers reach the shared RetrofitService through
 * getInstance(context).getService().
 */
package com.ixrivex.forest.service;

import android.content.Context;

import com.ixrivex.forest.R;
import com.ixrivex.forest.base.App;
import com.ixrivex.forest.util.AppUtils;
import com.ixrivex.forest.util.UserUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the one Retrofit instance behind RetrofitService. The base URL is the string resource
 * base_url. Every request carries the user's token and the device headers the server signs with.
 */
public class RetrofitHelper {

    private static RetrofitHelper instance;
    private final RetrofitService mRetrofitService;

    private RetrofitHelper(Context context) {
        // Only the application context is kept, so passing an activity does not leave it held by
        // the singleton.
        final Context appContext = context.getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The interceptor runs for each request, so the token is read fresh every
                    // time, and a login or logout takes effect without rebuilding the client.
                    Request request = chain.request().newBuilder()
                            .header("token", UserUtils.getToken())
                            .header("channelId", App.channelId)
                            .header("deviceId", AppUtils.getDeviceId(appContext))
                            .header("deviceType", App.deviceType)
                            .header("versionName", AppUtils.getVersionName(appContext))
                            .build();
                    return chain.proceed(request);
                })
                .build();
        // Retrofit's builder throws unless the base URL ends in a slash.
        mRetrofitService = new Retrofit.Builder()
                .baseUrl(appContext.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class);
    }

    /**
     * Synchronized so two threads cannot both build an instance; the context matters only on the
     * first call.
     */
    public static synchronized RetrofitHelper getInstance(Context context) {
        if (instance == null) {
            instance = new RetrofitHelper(context);
        }
        return instance;
    }

    public RetrofitService getService() {
        return mRetrofitService;
    }
}
