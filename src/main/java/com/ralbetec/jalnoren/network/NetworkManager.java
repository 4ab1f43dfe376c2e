package com.ralbetec.jalnoren.network;

import com.ralbetec.jalnoren.bbnetwork.INetwork;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The network entry of the shop and account pages: getRetrofit gives a Retrofit with a Gson
 * converter and the RxJava 2 call adapter (their APIs return RxJava 2 Observables and take
 * absolute addresses with @Url); getInstance is the platform network of bbnetwork.
 */
public class NetworkManager {
    private static volatile Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            synchronized (NetworkManager.class) {
                if (retrofit == null) {
                    retrofit = new Retrofit.Builder()
                            .baseUrl("http://localhost/")
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    public static INetwork getInstance() {
        return com.ralbetec.jalnoren.bbnetwork.NetworkManager.getInstance();
    }
}
