/*
 * Static helpers for file data: turning a Uri into a filesystem path, reading a stream as UTF-8
 * either as a list of lines or as one string, and formatting a byte count as KB or M. The methods
 * are independent of each other and keep no state. Neither stream reader closes the stream it is
 * given, so the caller keeps ownership of it.
 */
package com.bravino.libbase.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述: 文件操作
 */
public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    /**
     * 获取文件绝对路径
     *
     * @param context the context context
     * @param uri     the uri
     * @return the path
     */
    public static String getPath(Context context, Uri uri) {

        // content URIs are resolved by querying the media DATA column and file URIs return their
        // own path; any other scheme, an empty result or a failed query yields null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};

            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null) {
                    // Throws if the provider has no such column; the catch below turns that into a
                    // null result.
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // An empty cursor skips the return and falls through to null.
                    if (cursor.moveToFirst()) {
                        return cursor.getString(column_index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    /**
     * Gets file data.
     *
     * @param inputStream the input stream
     * @return the file data
     */
    public static List<String> getData(InputStream inputStream) {

        InputStreamReader isr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);

        BufferedReader bufferedReader = new BufferedReader(isr);

        String line;

        List<String> list = new ArrayList<>();

        try {
            // readLine strips line terminators, and blank lines are dropped, so the list holds
            // only non-empty lines; an IOException ends reading and returns the lines read so far.
            while ((line = bufferedReader.readLine()) != null) {
                if (!TextUtils.isEmpty(line)) {
                    Log.d(TAG, "getFileData: " + line);
                    list.add(line);
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Gets string.
     *
     * @param inputStream the input stream
     * @return the string
     */
    public static String getString(InputStream inputStream) {

        InputStreamReader isr = new InputStreamReader(inputStream, StandardCharsets.UTF_8);

        BufferedReader bufferedReader = new BufferedReader(isr);

        String line;

        StringBuffer stringBuffer = new StringBuffer();

        try {
            // A "\n" follows every line, so the result ends with a newline even if the input did
            // not, and "\r\n" endings become "\n".
            while ((line = bufferedReader.readLine()) != null) {
                stringBuffer.append(line);
                stringBuffer.append("\n");
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * 获取文件大小
     *
     * @param size the size
     * @return the file size
     */
    public static String getFileSize(long size) {
        int MB = 1024 * 1024;//定义MB的计算常量
        int KB = 1024;//定义KB的计算常量
        DecimalFormat df = new DecimalFormat("###.##");
        float resultSize = -1;
        // Below one MB the size is shown in KB, e.g. 1536 bytes gives "1.5KB" and 3145728 bytes
        // gives "3M"; the pattern shows at most two decimals.
        float sizeInMB = (float) size / MB;
        if (sizeInMB < 1) {
            resultSize = (float) size / KB;
            return df.format(resultSize) + "KB";
        } else {
            resultSize = sizeInMB;
            return df.format(resultSize) + "M";
        }
    }


}
