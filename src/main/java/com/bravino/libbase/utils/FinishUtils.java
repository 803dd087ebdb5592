/*
 * Keeps one process-wide list of activities paired with string tags so a group of screens can be
 * finished together. getInstance creates both the singleton and the shared list, so it must be
 * called before add, remove or close. add appends an entry, remove drops the first entry whose
 * activity has the same class, and close finishes each entry carrying a tag.
 */
package com.bravino.libbase.utils;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FinishUtils {

    private static final String TAG = FinishUtils.class.getSimpleName();

    /**
     * Static, so every caller shares it; it stays null until getInstance runs.
     */
    private static List<FinishInfo> finishInfos;

    private static FinishUtils      instance   = null;

    private FinishUtils() {
    }

    /**
     * 获取单例
     *
     * @return
     */
    public static FinishUtils getInstance() {
        if (instance == null) {
            instance = new FinishUtils();
        }

        if (finishInfos == null) {
            finishInfos = new ArrayList<>();
        }
        return instance;
    }

    public void add(Activity activity, String tag) {
        FinishInfo finishInfo = new FinishInfo(activity, tag);
        finishInfos.add(finishInfo);
        Log.i(TAG, "add: finishInfos size == " + finishInfos.size());
        Log.i(TAG, "add: finishInfos tag == " + tag);
    }

    public void remove(Activity activity) {

        if (activity != null) {
            for (int i = 0; i < finishInfos.size(); i++) {
                // Matches by simple class name, not by instance, so the first entry of that class
                // is removed even if it holds a different activity object.
                if (finishInfos.get(i).getActivity().getClass().getSimpleName().equals(activity.getClass().getSimpleName())) {
                    finishInfos.remove(i);
                    return;
                }
            }
        }
    }

    /**
     * 按标记关闭
     *
     * @param tag
     */
    public void close(String tag) {
        // Finished activities are not taken out of the list here; they stay until remove is called
        // for them.
        for (int i = 0; i < finishInfos.size(); i++) {
            if (finishInfos.get(i).getTag().equals(tag)) {
                if (finishInfos.get(i).getActivity() != null) {
                    finishInfos.get(i).getActivity().finish();
                } else {
                    Log.e(TAG, "this activity is null");
                }
            }
        }
    }

    /**
     * 退出类信息
     */
    public class FinishInfo {

        /**
         * Holds the activity until its entry is removed from the list.
         */
        private Activity activity;

        private String   tag;

        public FinishInfo(Activity activity, String tag) {
            this.activity = activity;
            this.tag = tag;
        }

        public Activity getActivity() {
            return activity;
        }

        public void setActivity(Activity activity) {
            this.activity = activity;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }

}
