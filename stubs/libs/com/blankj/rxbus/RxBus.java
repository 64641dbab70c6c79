// Stand-in for Blankj RxBus (com.blankj.rxbus.RxBus): its Callback, which the bus in
// cn.droidlover.xdroidmvp.event.BusProvider calls on the main thread.
package com.blankj.rxbus;

public class RxBus {
    public abstract static class Callback<T> {
        public abstract void onEvent(T t);
    }
}
