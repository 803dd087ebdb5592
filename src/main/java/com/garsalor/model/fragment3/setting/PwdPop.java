/*
 * A full-screen popup digit keypad for entering a password without the system keyboard. getView
 * inflates the layout and routes all eleven keys to onClick, which appends a digit to pwdBuilder
 * or removes the last one. After each change the whole current string goes to the registered
 * PwdListener. The popup sets no length limit, so callers decide when to dismiss it. Each instance
 * keeps its own buffer, so a new popup starts empty.
 */
package com.garsalor.model.fragment3.setting;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bravino.libbase.view.popup.MPopup;
import com.garsalor.R;

public class PwdPop extends MPopup implements View.OnClickListener
{
    private TextView key1;
    private TextView key2;
    private TextView key3;
    private TextView key4;
    private TextView key5;
    private TextView key6;
    private TextView key7;
    private TextView key8;
    private TextView key9;
    private TextView key0;
    private LinearLayout keyDel;
    private PwdListener listener;

    /**
     * Digits typed so far. Nothing in this class resets it, so reusing an instance would continue
     * from the earlier input.
     */
    private StringBuilder pwdBuilder;

    public PwdPop(Context context)
    {
        super(context);
        // Match-parent size makes the popup cover the whole screen; the inflated layout decides
        // where the keys sit.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        pwdBuilder = new StringBuilder();
    }

    @Override
    protected View getView()
    {
        View contentView = getLayoutInflater().inflate(R.layout.popup_pwd, null);

        key1 = contentView.findViewById(R.id.key1);
        key1.setOnClickListener(this);
        key2 = contentView.findViewById(R.id.key2);
        key2.setOnClickListener(this);
        key3 = contentView.findViewById(R.id.key3);
        key3.setOnClickListener(this);
        key4 = contentView.findViewById(R.id.key4);
        key4.setOnClickListener(this);
        key5 = contentView.findViewById(R.id.key5);
        key5.setOnClickListener(this);
        key6 = contentView.findViewById(R.id.key6);
        key6.setOnClickListener(this);
        key7 = contentView.findViewById(R.id.key7);
        key7.setOnClickListener(this);
        key8 = contentView.findViewById(R.id.key8);
        key8.setOnClickListener(this);
        key9 = contentView.findViewById(R.id.key9);
        key9.setOnClickListener(this);
        key0 = contentView.findViewById(R.id.key0);
        key0.setOnClickListener(this);
        keyDel = contentView.findViewById(R.id.keyDel);
        keyDel.setOnClickListener(this);

        return contentView;
    }

    @Override
    public void onClick(View v)
    {
        // Each digit key adds its own character, so key1 then key0 gives "10"; keyDel removes one
        // character.
        switch (v.getId())
        {
            case R.id.key1:
                appendPwd("1");
                break;
            case R.id.key2:
                appendPwd("2");
                break;
            case R.id.key3:
                appendPwd("3");
                break;
            case R.id.key4:
                appendPwd("4");
                break;
            case R.id.key5:
                appendPwd("5");
                break;
            case R.id.key6:
                appendPwd("6");
                break;
            case R.id.key7:
                appendPwd("7");
                break;
            case R.id.key8:
                appendPwd("8");
                break;
            case R.id.key9:
                appendPwd("9");
                break;
            case R.id.key0:
                appendPwd("0");
                break;
            case R.id.keyDel:
                del();
                break;
        }
    }

    private void del()
    {
        // nothing to delete yet
        if (pwdBuilder.length() == 0) return;
        pwdBuilder.deleteCharAt(pwdBuilder.length() - 1);
        // The listener gets the shortened text so its view stays in step; for example, "123"
        // becomes "12".
        if (listener != null) listener.onInput(pwdBuilder.toString());
    }

    private void appendPwd(String key)
    {
        // There is no upper bound here; a caller that never dismisses the popup lets the string
        // keep growing.
        pwdBuilder.append(key);
        if (listener != null) listener.onInput(pwdBuilder.toString());
    }

    public void show()
    {
        showAtLocation(Gravity.BOTTOM, 0, 0);
    }

    /**
     * Only one listener is held, and a later call replaces it. With none set, key presses still
     * update the buffer.
     */
    public void setPwdListener(PwdListener listener)
    {
        this.listener = listener;
    }

    public interface PwdListener
    {
        void onInput(String pwd);
    }
}
