/*
 * Builds a share screen that fetches share data from the server and shows it as a set of pages,
 * each pairing a background image with a share link. initData triggers loadShare, which posts a
 * "SHARE" request and turns the response into a list of ShareInfo handed to shareView. The bottom
 * button and the title bar's right action both check storage permission first. They then write the
 * page currently shown in shareView to the same "share.png" file under App.getPicPath(). The
 * button then opens sharing, while the title action saves to the album.
 */
package com.garsalor.model.fragment3.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.common.utils.ShareUtils;
import com.common.view.MFButton;
import com.common.view.ShareView;
import com.common.view.titlebar.MFTitleBarAdapter;
import com.bravino.libbase.permission.PermissionCallback;
import com.bravino.libbase.permission.PermissionUtils;
import com.bravino.libbase.utils.QRCodeUtils;
import com.bravino.libbase.view.titlebar.MTitleBar;
import com.garsalor.App;
import com.garsalor.R;
import com.garsalor.base.MFActivity;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;

import java.util.ArrayList;
import java.util.List;

public class ShareActivity extends MFActivity {

    // constants
    private static final String TAG = "ShareActivity";


    // views
    private MTitleBar titleBar;
    /**
     * Holds the pages built in loadShare; both share and save read its current page through
     * getPager().
     */
    private ShareView shareView;
    private MFButton btnShare;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setStatusBarColorPrimary();
        init(this);
    }


    @Override
    protected void initView() {
        titleBar = findViewById(R.id.titleBar);
        shareView = findViewById(R.id.shareView);
        btnShare = findViewById(R.id.btnShare);
        // Sharing needs storage permission because the shown page is first written as an image
        // file before the share dialog opens.
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionUtils.init(getContext())
                        .addStorage()
                        .check(new PermissionCallback() {
                            @Override
                            public void onSuccess() {
                                // Uses the same file name as saveQRCode, so each share or save
                                // overwrites the previous "share.png".
                                ShareUtils.init(getContext())
                                        .createLocalPicFile(shareView.getPager(), App.getPicPath(), "share.png")
                                        .show();
                            }

                            @Override
                            public void onFail() {
                                getUtils().toast("请根据系统提示开启权限");
                            }
                        });

            }
        });
    }


    @Override
    protected void initTitleBar() {
        // The right-hand action reuses the permission check and file name of the share button, but
        // saves to the album instead of sharing.
        titleBar.load(new MFTitleBarAdapter.Builder(getContext())
                .setTitle("分享")
                .setStyle(2)
                .setRightText("保存")
                .setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveQRCode();
                    }
                })
                .build()
        );
    }


    @Override
    protected void initData() {
        loadShare();
    }


    /**
     * Mirrors the share button's permission flow; on denial only a toast is shown and nothing is
     * written.
     */
    private void saveQRCode() {
        PermissionUtils.init(getContext())
                .addStorage()
                .check(new PermissionCallback() {
                    @Override
                    public void onSuccess() {
                        QRCodeUtils.saveToAlbum(getContext(), shareView.getPager(), App.getPicPath(), "share.png");
                    }

                    @Override
                    public void onFail() {
                        getUtils().toast("请根据系统提示开启权限");
                    }
                });
    }


    /**
     * Sends the user id and a share id, then builds one ShareInfo per background image from the
     * reply.
     */
    private void loadShare() {
        ReqParams params = new ReqParams();
        params.putVerify("u_id", getID());

        String shareId = getIntent().getStringExtra("shareId");
        Log.d(TAG, "loadShare: shareId = " + shareId);
        // A missing or empty "shareId" intent extra falls back to "1", so the request always
        // carries an Id.
        params.putVerify("Id", TextUtils.isEmpty(shareId) ? "1" : shareId);

        post("SHARE", params, new MFRequestCallback() {
            @Override
            public void onResult(ResParams resParams) {
                if (resParams.isSuccess()) {
                    String path = resParams.get("path");
                    String shareUrl = resParams.get("url");
                    String bgImgs = resParams.get("bgimgs");
                    // The pipe is escaped because split takes a regex and a bare "|" would split
                    // between every character. For example, path "img/" and bgimgs "a.png|b.png"
                    // give two pages, "img/a.png" and "img/b.png", both with the same url. An
                    // empty bgimgs yields one page whose image is path alone.
                    String[] paths = bgImgs.split("\\|");
                    if (paths != null) {
                        List<ShareInfo> shareInfos = new ArrayList<>();
                        for (int i = 0; i < paths.length; i++) {
                            shareInfos.add(new ShareInfo(path + paths[i], shareUrl));
                        }
                        shareView.load(getSupportFragmentManager(), shareInfos);
                    }
                }
            }
        });
    }
}
