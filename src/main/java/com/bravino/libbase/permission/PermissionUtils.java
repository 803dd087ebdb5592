/*
 * Builds and runs a permission request. init fixes a default title and message, the add methods
 * queue items tinted with the current filter color, and check runs the request. Below Android M,
 * or when every queued permission is already granted, check calls onSuccess at once. Otherwise it
 * registers a one-shot local receiver and starts PermissionActivity with the remaining items, and
 * the callback fires when that activity broadcasts its result.
 */
package com.bravino.libbase.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import com.bravino.libbase.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    private static final String TAG = "PermissionUtils";

    private Context context;
    private int filterColor;
    private String title, content;
    private List<PermissionInfo.Item> items;
    private PermissionReceiver receiver;

    /**
     * The color set here applies to items added later; calling setFilterColor after an add method
     * does not recolor items already queued.
     */
    private PermissionUtils (Context context) {
        this.context = context;
        setTitle("温馨提示");
        setContent("为了您能正常使用" + context.getResources().getText(R.string.app_name) + "APP，需要以下权限");
        setFilterColor(getColor(R.color.colorPrimary));
        items = new ArrayList<>();
    }

    public static PermissionUtils init(Context context)
    {
        return new PermissionUtils(context);
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public void setFilterColor(int filterColor)
    {
        this.filterColor = filterColor;
    }

    public int getColor(int color)
    {
        return context.getResources().getColor(color);
    }

    /**
     * Duplicates are not filtered, so adding the same item twice puts its permission in the
     * request twice.
     */
    public void addPermission(PermissionInfo.Item item)
    {
        this.items.add(item);
    }

    /**
     * Returns this so calls can be chained, for example
     * init(ctx).addCamera().addStorage().check(cb).
     */
    public PermissionUtils addPhone()
    {
        addPermission(new PermissionInfo.Item(
                Manifest.permission.CALL_PHONE,
                "电话",
                R.drawable.permission_icon_phone,
                filterColor));
        return this;
    }

    public PermissionUtils addContacts()
    {
        addPermission(new PermissionInfo.Item(
                Manifest.permission.READ_CONTACTS,
                "联系人",
                R.drawable.permission_icon_contacts,
                filterColor));
        return this;
    }

    public PermissionUtils addCamera()
    {
        addPermission(new PermissionInfo.Item(
                Manifest.permission.CAMERA,
                "拍照",
                R.drawable.permission_icon_camera,
                filterColor));
        return this;
    }

    public PermissionUtils addStorage()
    {
        addPermission(new PermissionInfo.Item(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                "存储",
                R.drawable.permission_icon_storage,
                filterColor));
        return this;
    }

    public PermissionUtils addLocation()
    {
        addPermission(new PermissionInfo.Item(
                Manifest.permission.ACCESS_FINE_LOCATION,
                "位置",
                R.drawable.permission_icon_location,
                filterColor));
        return this;
    }

    public void check(PermissionCallback callback)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
        {
            callback.onSuccess();
        }else{
            // Drops permissions already granted; i-- keeps the scan on the element shifted into
            // the removed slot. Example: with CAMERA granted and STORAGE not, in that order,
            // CAMERA at index 0 is removed, STORAGE moves to index 0 and is checked next.
            for (int i = 0; i < items.size(); i++) {
                if (checkSelfPermission(items.get(i).getPermission()))
                {
                    // The queue itself shrinks, so a later check on the same instance sees only
                    // the permissions that were missing.
                    items.remove(i);
                    i--;
                }
            }
            // An empty queue, including one that never had items, counts as success without any
            // dialog.
            if (items.size() == 0)
            {
                callback.onSuccess();
            }else{
                // The receiver is registered before the activity starts so that its broadcast
                // cannot be missed.
                registerReceiver(callback);
                startActivity();
            }
        }
    }

    /**
     * 检测摄像头是否被占用(是否被其它应用占用或摄像头权限未打开)
     *
     * @return true 没被占用 false 占用
     */
    public boolean cameraCanUse() {
        // Returns false whenever Camera.open or setting the parameters throws; a camera that was
        // opened is released before returning.
        boolean canUse = true;
        Camera camera = null;
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (camera != null) {
            camera.release();
        }
        return canUse;
    }

    private boolean checkSelfPermission(String permission)
    {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void startActivity()
    {
        Intent intent = new Intent(context, PermissionActivity.class);
        PermissionInfo info = new PermissionInfo();
        info.setTitle(title);
        info.setContent(content);
        info.setItems(items);
        intent.putExtra(PermissionValue.PERMISSION_INFO, info);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity Context such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * The receiver field holds the most recent registration, and unregisterReceiver removes that
     * one.
     */
    private void registerReceiver(final PermissionCallback callback)
    {
        receiver = new PermissionReceiver();
        receiver.setPermissionResult(new PermissionResult() {
            @Override
            public void onResultState(int code) {
                // Any code other than STATE_CODE_SUCCESS, not just STATE_CODE_FAIL, leads to
                // onFail.
                if (code == PermissionValue.STATE_CODE_SUCCESS)
                {
                    callback.onSuccess();
                }else {
                    callback.onFail();
                }
                // Unregistering after the first result makes the receiver one-shot.
                unregisterReceiver();
            }
        });
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, new IntentFilter(PermissionValue.ACTION_RECIVER_PERMISSION));
    }

    private void unregisterReceiver()
    {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

}
