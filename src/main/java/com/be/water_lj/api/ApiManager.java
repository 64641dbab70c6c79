/*
 * Keeps one eagerly created instance whose public requests build a Retrofit observable and pass it
 * to call. call runs each reply through ApiResponseFunction and routes errors through
 * ApiErrorFunction. It performs the request on the io scheduler and delivers results to
 * ApiSuccessConsumer or ApiFailConsumer on the main thread.
 */
package com.be.water_lj.api;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.be.water_lj.MyApp;
import com.be.water_lj.R;
import com.be.water_lj.api.core.consumer.ApiFailConsumer;
import com.be.water_lj.api.core.consumer.ApiSuccessConsumer;
import com.be.water_lj.api.core.function.ApiErrorFunction;
import com.be.water_lj.api.core.function.ApiResponseFunction;
import com.be.water_lj.api.core.listener.OnApiFailListener;
import com.be.water_lj.api.core.listener.OnApiSuccessListener;
import com.be.water_lj.api.core.resp.ApiResponse;
import com.be.water_lj.model.Room;
import com.be.water_lj.service.RoomService;
import com.be.water_lj.service.UserService;
import com.be.water_lj.utils.RetrofitUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests that go through the api/core chain: failed replies and errors reach the fail listener as
 * ApiException, data and count reach the success listener on the main thread, and a request ends
 * with its host screen.
 */
public class ApiManager {
    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    /**
     * Read on each call from the base_url string resource through MyApp's context.
     */
    public String getBaseUrl() {
        return MyApp.getContext().getString(R.string.base_url);
    }

    public void login(String username, String password, OnApiSuccessListener<HashMap<String, Object>> success,
                      OnApiFailListener fail, LifecycleOwner host) {
        call(RetrofitUtils.createService(false, UserService.class).login(username, password), success, fail, host);
    }

    public void searchRoomsByName(String name, int page, int limit, OnApiSuccessListener<ArrayList<Room>> success,
                                  OnApiFailListener fail, LifecycleOwner host) {
        // All values go as strings. page and limit pass through unchanged, so the caller decides
        // the page numbering.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("limit", String.valueOf(limit));
        params.put("roomName", name);
        call(RetrofitUtils.createService(true, RoomService.class).searchPageByName(params), success, fail, host);
    }

    /**
     * map comes before onErrorResumeNext, so errors raised while mapping also pass through
     * ApiErrorFunction. observeOn comes after subscribeOn, so both consumers run on the main
     * thread.
     */
    private <T> void call(Observable<ApiResponse<T>> request, OnApiSuccessListener<T> success,
                          OnApiFailListener fail, LifecycleOwner host) {
        // The error handler wraps a Throwable that is not an Exception, such as an Error, in an
        // Exception, because ApiFailConsumer accepts only Exception.
        ApiFailConsumer failConsumer = new ApiFailConsumer(fail);
        final Disposable disposable = request.map(new ApiResponseFunction<T>())
                .onErrorResumeNext(new ApiErrorFunction<ApiResponse<T>>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSuccessConsumer<T>(success, fail),
                        t -> failConsumer.accept(t instanceof Exception ? (Exception) t : new Exception(t)));
        // addObserver must run on the main thread, so call has to be invoked there. On ON_DESTROY
        // the subscription is disposed, and no listener is called after that.
        host.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    disposable.dispose();
                }
            }
        });
    }
}
