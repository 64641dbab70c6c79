package com.be.water_lj.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.be.water_lj.MyApp;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera snapshots: a camera's cover (kept per serial in the cache dir, read back by loadBitmap) and
 * manual snapshots (new files under files/snapshot).
 */
public class ImageUtils {

    private static File coverFile(String serial) {
        return new File(MyApp.getContext().getCacheDir(), serial + ".jpg");
    }

    /**
     * The saved file's path, or null when it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap, String serial, boolean cover) {
        File file = cover ? coverFile(serial) : new File(new File(MyApp.getContext().getFilesDir(), "snapshot"),
                serial + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).format(new Date()) + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The camera's saved cover, or null when there is none.
     */
    public static Bitmap loadBitmap(String serial) {
        File file = coverFile(serial);
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }
}
