// Stand-in for XDroidMvp's cn.droidlover.xdroidmvp.event.BusProvider and its bus: post an event, subscribe a
// callback to its event type, unregister a subscriber. Delivery is on the main thread.
package cn.droidlover.xdroidmvp.event;

import com.blankj.rxbus.RxBus;

import java.lang.reflect.ParameterizedType;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

public class BusProvider {
    private static final BusProvider BUS = new BusProvider();
    private final Subject<Object> subject = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    public static BusProvider getBus() {
        return BUS;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> void subscribe(Object subscriber, final RxBus.Callback<T> callback) {
        Class<T> type = (Class<T>) ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        CompositeDisposable disposables = subscriptions.get(subscriber);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            subscriptions.put(subscriber, disposables);
        }
        disposables.add(subject.ofType(type).observeOn(AndroidSchedulers.mainThread()).subscribe(callback::onEvent));
    }

    public synchronized void unregister(Object subscriber) {
        CompositeDisposable disposables = subscriptions.remove(subscriber);
        if (disposables != null) disposables.dispose();
    }
}
