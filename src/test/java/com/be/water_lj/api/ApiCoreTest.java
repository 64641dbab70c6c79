/*
 * Checks the JSON response pipeline without a server. The default Gson converter turns raw bodies
 * into an ApiResponse of a small item type. ApiResponseFunction then rejects failed responses, and
 * ApiErrorFunction maps the thrown error to an ApiException carrying a code.
 */
package com.be.water_lj.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.be.water_lj.api.core.exception.ApiException;
import com.be.water_lj.api.core.function.ApiErrorFunction;
import com.be.water_lj.api.core.function.ApiResponseFunction;
import com.be.water_lj.api.core.gson.GsonConverterFactory;
import com.be.water_lj.api.core.resp.ApiResponse;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Converter;

@RunWith(RobolectricTestRunner.class)
public class ApiCoreTest {
    public static class Item {
        String name;
        Date time;
    }

    /**
     * The TypeToken captures the full generic type so that the converter builds ApiResponse<Item>.
     */
    private final Type type = new TypeToken<ApiResponse<Item>>() { }.getType();

    @SuppressWarnings("unchecked")
    private ApiResponse<Item> convert(String body) throws Exception {
        Converter<ResponseBody, ?> c = GsonConverterFactory.createDefault()
                .responseBodyConverter(type, new Annotation[0], null);
        return (ApiResponse<Item>) c.convert(ResponseBody.create(MediaType.get("application/json"), body));
    }

    /** What reaches a fail listener when the converter or the response check fails. */
    private ApiException failure(String body) throws Exception {
        // Runs the same two steps a request passes through: the response check, then the error
        // mapping.
        try {
            new ApiResponseFunction<Item>().apply(convert(body));
        } catch (Exception e) {
            try {
                new ApiErrorFunction<ApiResponse<Item>>().apply(e).blockingFirst();
            } catch (RuntimeException wrapped) {
                // The blocking call may surface the ApiException itself or wrapped in a
                // RuntimeException, so a present cause is unwrapped.
                return (ApiException) (wrapped.getCause() == null ? wrapped : wrapped.getCause());
            }
        }
        fail("no failure for " + body);
        return null;
    }

    @Test
    public void badBodiesAndFailedCodesBecomeApiExceptions() throws Exception {
        // An empty body maps to 1004 and truncated JSON to 1001. A non-zero code keeps the
        // server's code and msg, and a success code with no data maps to 999.
        assertEquals("1004", failure("").code);
        assertEquals("1001", failure("{\"code\":0,\"data\":[").code);
        ApiException refused = failure("{\"code\":\"7\",\"msg\":\"拒绝\",\"data\":{}}");
        assertEquals("7", refused.code);
        assertEquals("拒绝", refused.getMsg());
        assertEquals("999", failure("{\"code\":\"0\",\"msg\":\"ok\"}").code);
    }

    @Test
    public void datesAndNullStringsAreRead() throws Exception {
        ApiResponse<Item> r = convert("{\"code\":\"0\",\"count\":3,\"data\":{\"name\":null,\"time\":\"2024-05-06 07:08:09\"}}");
        assertTrue(r.isSuccess());
        assertEquals(3, r.getCount());
        // A JSON null in a string field is read as an empty string.
        assertEquals("", r.getData().name);
        Calendar c = Calendar.getInstance();
        c.setTime(r.getData().time);
        assertEquals(2024, c.get(Calendar.YEAR));
        assertEquals(8, c.get(Calendar.MINUTE));

        long before = System.currentTimeMillis();
        // A number in a string field is read as its text. An unparseable date falls back to the
        // current time, hence the comparison with the time taken before.
        Item bad = convert("{\"code\":\"0\",\"data\":{\"name\":12,\"time\":\"yesterday\"}}").getData();
        assertEquals("12", bad.name);
        assertTrue(bad.time.getTime() >= before);
    }
}
