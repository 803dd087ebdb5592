/*
 * Wraps a Context to give one place for starting activities, showing or hiding the soft keyboard,
 * reading the app name and primary color, showing toasts, and showing progress and message
 * dialogs. Each jump overload builds an Intent, optionally carrying a Bundle or a single
 * Serializable extra, and ends in one of two calls: jump(Intent), which calls startActivity on the
 * context, or the abstract jump(Intent, int), which subclasses implement for request-code
 * launches. The progress and message overloads fill in default arguments and pass them to the
 * fullest variant of their group.
 */
package com.bravino.libbase.utils.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.bravino.libbase.R;
import com.bravino.libbase.view.MToast;
import com.bravino.libbase.view.dialog.MProgressDialog;
import com.bravino.libbase.view.dialog.MessageDialog;
import com.bravino.libbase.view.dialog.base.TransparentDialog;

import java.io.Serializable;

public abstract class BaseUtils {

    private Context context;

    public BaseUtils(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    //跳转
    public abstract void jump(Intent intent, int requestCode);

    public void jump(Intent intent) {
        getContext().startActivity(intent);
    }

    public void jump(Class<?> cls) {
        jump(new Intent(getContext(), cls));
    }

    public void jump(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtras(bundle);
        jump(intent);
    }

    /**
     * Wraps the one Serializable in a fresh Bundle under key, so the started screen reads it back
     * with getSerializableExtra(key).
     */
    public void jump(Class<?> cls, String key, Serializable object) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, object);
        jump(cls, bundle);
    }

    /**
     * Every request-code overload ends in the abstract jump(Intent, int), so how the launch
     * happens and how its result comes back is up to the subclass.
     */
    public void jump(Class<?> cls, int requestCode) {
        jump(new Intent(getContext(), cls), requestCode);
    }

    public void jump(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getContext(), cls);
        intent.putExtras(bundle);
        jump(intent, requestCode);
    }

    public void jump(Class<?> cls, String key, Serializable object, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(key, object);
        jump(cls, bundle, requestCode);
    }

    //键盘
    public void keyboard(View view, Boolean open) {
        // open true calls showSoftInput with SHOW_FORCED; false hides the keyboard using the
        // view's window token, so the view must be attached to a window. A null open throws
        // NullPointerException when it is unboxed.
        InputMethodManager imm =
                (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (open) imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        else imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //APP名称
    public String getAppName() {
        return context.getResources().getString(R.string.app_name);
    }

    //主色
    public int getColorPrimary() {
        // Resolves colorPrimary from the context's resources into a packed ARGB int.
        return context.getResources().getColor(R.color.colorPrimary);
    }

    //吐司
    public void toast(String msg) {
        // Each toast call gets MToast through getInstance on the current context, and toastCancel
        // goes through the same call.
        MToast.getInstance(getContext()).show(msg);
    }

    public void toast(String msg, int duration) {
        MToast.getInstance(getContext()).show(msg, duration);
    }

    public void toastCancel() {
        MToast.getInstance(getContext()).cancel();
    }

    //进度弹窗
    public void progress(TransparentDialog dialog, Boolean state, Boolean onTouch) {
        // state true first sets cancelable to onTouch and then shows the dialog; false only
        // dismisses it, and onTouch is ignored.
        if (state) dialog.setCancelable(onTouch).show();
        else dialog.dismiss();
    }

    public void progress(Boolean state, Boolean onTouch) {
        // The dialog comes from MProgressDialog.getInstance on each call, for both showing and
        // dismissing.
        progress(MProgressDialog.getInstance(getContext()), state, onTouch);
    }

    public void progress(Boolean state) {
        // With no onTouch given, the default progress dialog is cancelable.
        progress(state, true);
    }
    //消息弹窗

    public void message(String title, String content, String cancel, String confirm,
                        MessageDialog.OnDialogButtonClickListener listener) {
        // Every message call builds a new MessageDialog, so two calls show two separate dialogs.
        MessageDialog dialog = new MessageDialog(getContext());
        dialog.setTitle(title);
        dialog.setContent(content);
        dialog.setButton(cancel, confirm, listener);
        dialog.show();
    }

    public void message(String title, String content,
                        MessageDialog.OnDialogButtonClickListener listener) {
        // Defaults the button labels to "取消" (cancel) and "确定" (confirm).
        message(title, content, "取消", "确定", listener);
    }

    public void message(String content, MessageDialog.OnDialogButtonClickListener listener) {
        message("温馨提示", content, "取消", "确定", listener);
    }

    public void message(String title, String content, String confirm) {
        // Passes null for both the cancel label and the listener, giving a confirm-only dialog
        // with no click callback.
        message(title, content, null, confirm, null);
    }

    public void message(String content, String confirm) {
        // Defaults the title to "温馨提示", as the two-argument listener variant does.
        message("温馨提示", content, confirm);
    }
}
