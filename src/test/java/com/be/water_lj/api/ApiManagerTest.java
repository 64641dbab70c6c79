/*
 * Exercises ApiManager against the local test server with a real activity as host, and waits on
 * the main looper for each callback. Login must give an access token for good credentials and the
 * server's message for bad ones. Room search must filter by name and page its results.
 */
package com.be.water_lj.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.be.water_lj.Jobs;
import com.be.water_lj.api.core.exception.ApiException;
import com.be.water_lj.model.Room;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ApiManagerTest {
    private AppCompatActivity host;

    @Before
    public void setUp() {
        Jobs.server();
        // The calls take a host activity, so one is built and taken through setup first.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void loginAnswersTokenOrServerMessage() {
        AtomicReference<HashMap<String, Object>> ok = new AtomicReference<>();
        AtomicReference<ApiException> fail = new AtomicReference<>();
        ApiManager.getInstance().login("admin", "Admin123!", (data, count) -> ok.set(data), fail::set, host);
        // Either callback ends the wait, so a failed login shows up as an assertion failure
        // instead of a timeout.
        Jobs.await(() -> ok.get() != null || fail.get() != null);
        assertNull(fail.get());
        assertTrue(String.valueOf(ok.get().get("access_token")).length() > 0);

        ApiManager.getInstance().login("admin", "wrong-pass", (data, count) -> ok.set(null), fail::set, host);
        Jobs.await(() -> fail.get() != null);
        assertEquals("用户名或密码错误", fail.get().getMsg());
        assertTrue(!"0".equals(fail.get().code));
    }

    @Test
    public void searchRoomsByNameFiltersAndPages() {
        AtomicReference<ArrayList<Room>> rooms = new AtomicReference<>();
        AtomicInteger total = new AtomicInteger(-1);
        // The failure callback throws, so any error fails the test.
        ApiManager.getInstance().searchRoomsByName("大坪", 1, 10, (data, count) -> {
            rooms.set(data);
            total.set(count);
        }, e -> { throw new AssertionError(e.getMsg()); }, host);
        Jobs.await(() -> rooms.get() != null);
        assertEquals(1, total.get());
        assertEquals("大坪水库", rooms.get().get(0).getRoomName());

        rooms.set(null);
        // An empty name matches all 11 rooms. Page 2 of size 4 starts at the fifth room, R005.
        ApiManager.getInstance().searchRoomsByName("", 2, 4, (data, count) -> {
            rooms.set(data);
            total.set(count);
        }, e -> { throw new AssertionError(e.getMsg()); }, host);
        Jobs.await(() -> rooms.get() != null);
        assertEquals(11, total.get());
        assertEquals(4, rooms.get().size());
        assertEquals("R005", rooms.get().get(0).getRoomNumber());
    }
}
