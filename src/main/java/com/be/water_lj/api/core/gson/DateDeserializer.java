/*
 * Gson deserializer that reads dates written as yyyy-MM-dd HH:mm:ss and falls back to the current
 * time instead of failing.
 */
package com.be.water_lj.api.core.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateDeserializer implements JsonDeserializer<Date> {

    /**
     * SimpleDateFormat is not thread-safe: this one instance serves every deserialize call, each
     * parse holding its lock.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    public Date deserialize(JsonElement element, Type typeOfT,
            JsonDeserializationContext context) throws JsonParseException {
        Date date;
        try {
            // A JSON null arrives as JsonNull rather than Java null, and its getAsString throws,
            // so it ends in the catch below.
            if (element != null) {
                synchronized (dateFormat) {
                    date = dateFormat.parse(element.getAsString());
                }
            } else {
                date = new Date();
            }
        } catch (Exception e) {
            // Unparseable text, such as an ISO string with a T separator, also yields the current
            // time, so a bad date looks the same as "now".
            date = new Date();
        }

        return date;
    }

}
