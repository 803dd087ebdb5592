package com.bravino.libbase.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

/**
 * 单例吐司：只持有一个Toast并替换其文字，连续的提示不会排队<p>
 * 需在主线程调用<p>
 */
public class MToast {

    @SuppressLint("StaticFieldLeak")
    private static MToast instance;

    private Context context;
    private Toast toast;

    private MToast(Context context) {
        // The application context, so the singleton keeps no screen alive.
        this.context = context.getApplicationContext();
    }

    public static MToast getInstance(Context context) {
        // Another application context gets a new instance, so no stale context is kept.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new MToast(context);
        }
        return instance;
    }

    public void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * @param duration Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG
     */
    public void show(String msg, int duration) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, duration);
        } else {
            toast.setText(msg);
            toast.setDuration(duration);
        }
        toast.show();
    }

    /**
     * 隐藏正在显示的吐司
     */
    public void cancel() {
        if (toast != null) {
            toast.cancel();
            // A cancelled Toast is not shown again, so the next show builds a new one.
            toast = null;
        }
    }
}
