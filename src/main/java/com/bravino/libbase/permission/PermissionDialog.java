/*
 * Dialog whose layout holds a title, a message, a table of permission icons and a button; the
 * caller fills these after construction and supplies the button's action.
 */
package com.bravino.libbase.permission;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bravino.libbase.R;
import com.bravino.libbase.view.button.MButton;
import com.bravino.libbase.view.dialog.base.MDialog;
import com.bravino.libbase.view.table.ECTableView;

import java.util.List;

public class PermissionDialog extends MDialog {

    private TextView tvTitle, tvContent;
    private MButton btnNext;
    private ECTableView tablePermission;

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override
    protected View getView() {
        // The view fields are assigned here, so the setters work only after this has run.
        View view = getLayoutInflater().inflate(R.layout.dialog_permission, null);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvContent = view.findViewById(R.id.tvContent);
        btnNext = view.findViewById(R.id.btnNext);
        tablePermission = view.findViewById(R.id.tablePermission);
        return view;
    }

    /**
     * Empty or null text keeps whatever the layout supplies.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
    }

    public void setContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    public void setPermissionItem(List<PermissionInfo.Item> items) {
        // The column count equals the item count; for example, three permissions give three
        // columns.
        tablePermission.setColumns(items.size());
        tablePermission.setAdapter(new PermissionItemAdapter(getContext(), items));
        tablePermission.load();
    }

    /**
     * Only the button gets the listener, not the whole dialog.
     */
    public void setOnClickListener(View.OnClickListener listener) {
        btnNext.setOnClickListener(listener);
    }

}
