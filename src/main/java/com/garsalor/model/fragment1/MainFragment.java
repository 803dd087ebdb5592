/*
 * Builds the home screen from server data. initView inflates one layout and keeps its widgets in
 * fields. initData then sends five separate requests, and each callback fills one section when its
 * response arrives. Four sections (quick bar, products, banner, recommendations) go through
 * requestIcon with different type codes, and the notice strip uses its own request. The callbacks
 * use the widget fields set in initView, so those views must exist before any response is handled.
 * The status bar is set to the primary colour when the fragment is created and each time it is
 * shown again.
 */
package com.garsalor.model.fragment1;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.NoticeUtils;
import com.common.view.IconListView;
import com.common.view.MFTableView;
import com.common.view.banner.MFBanner;
import com.bravino.libbase.view.adtext.ADTextView;
import com.bravino.libbase.view.recyclerview.BaseRVAdapter;
import com.bravino.libbase.view.table.TableAdapter;
import com.bravino.libbase.view.table.TableView;
import com.garsalor.R;
import com.garsalor.base.MFFragment;
import com.garsalor.model.fragment1.adapter.ProductAdapter;
import com.garsalor.model.fragment1.adapter.QuickBarAdapter;
import com.garsalor.model.fragment1.adapter.RecommendAdapter;
import com.garsalor.model.fragment1.notice.NoticeListActivity;
import com.garsalor.model.main.icon.IconInfo;
import com.garsalor.net.MFRequestCallback;
import com.garsalor.net.RequestCode;
import com.garsalor.net.params.ReqParams;
import com.garsalor.net.params.ResParams;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MainFragment extends MFFragment {

    private static final String TAG = "MainFragment";

    private ADTextView adView;
    private Banner banner;

    /**
     * Section titles and "more" rows; their text and visibility come from the first entry's
     * signNme in the matching response.
     */
    private TextView tvProduct, tvRecommend;
    private RecyclerView rvProduct;
    private LinearLayout llProductMore, llRecommendMore;
    private IconListView lvRecommend;
    private MFTableView tableQuickBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColorPrimary();
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated with no parent, so the layout_ attributes on the XML root are not applied to
        // this view.
        View v = inflater.inflate(R.layout.fragment_main, null);
        tableQuickBar = v.findViewById(R.id.tableQuickBar); //快速导航栏
        adView = v.findViewById(R.id.adView);

        tvProduct = v.findViewById(R.id.tvProduct);
        rvProduct = v.findViewById(R.id.rvProduct);//产品
        banner = v.findViewById(R.id.banner);

        tvRecommend = v.findViewById(R.id.tvRecommend);
        lvRecommend = v.findViewById(R.id.lvRecommend);


        llProductMore = v.findViewById(R.id.llProductMore);
        llRecommendMore = v.findViewById(R.id.llRecommendMore);

        return v;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Each call only sends a request and returns, so the sections fill in whatever order the
        // responses arrive, and none of them depends on another.
        loadQuickBar();
        loadNotice();
        loadProduct();
        loadBanner();
        loadRecommend();
    }


    /**
     * A failed response or an empty list leaves the recommendation section as the layout defines
     * it.
     */
    private void loadRecommend() {
        requestIcon(RequestCode.ICON_TYPE_RECOMMEND, new MFRequestCallback() {
            @Override
            public void onResult(ResParams params) {
                if (params.isSuccess()) {
                    // Unchecked cast: this relies on getObject holding IconInfo entries for this
                    // request type.
                    final List<IconInfo> iconInfos = (List<IconInfo>) params.getObject();
                    if (iconInfos.size() == 0) {
                        return;
                    }

                    // signNme format: title|showMore|moreUrl
                    final String[] signNames = iconInfos.get(0).getSignNme().split("\\|");
                    // Only exactly three parts set the header. For example, "Hot|1|url" gives
                    // three parts, but "Hot|1|" gives two, because split drops trailing empty
                    // strings, so the title and more row stay unchanged.
                    if (signNames != null && signNames.length == 3) {
                        tvRecommend.setText(signNames[0]);
                        // Only the exact string "1" shows the more row; it is never hidden here,
                        // so any other value keeps the visibility from the layout.
                        if ("1".equals(signNames[1])) {
                            llRecommendMore.setVisibility(View.VISIBLE);
                            llRecommendMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jump(signNames[2]);
                                }
                            });
                        }
                    }


                    // The adapter and the click handler share iconInfos, so a tapped position maps
                    // straight to its entry, including the first entry that also supplied the
                    // header.
                    lvRecommend.setAdapter(new RecommendAdapter(getContext(), iconInfos));
                    lvRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            jump(iconInfos.get(position).getR_url());

                        }
                    });
                }

            }
        });
    }

    /**
     * Requests user-type notices; on failure the ad strip is not touched.
     */
    private void loadNotice() {
        ReqParams params = new ReqParams();
        params.putVerify("u_id", getID());
        params.putVerify("msg_type", RequestCode.NOTICE_TYPE_USER);
        post("NOTICE", params, new MFRequestCallback() {
            @Override
            public void onResult(ResParams resParams) {
                if (!resParams.isSuccess()) {
                    return;
                }
                final List noticeInfos = (List) resParams.getObject();
                new NoticeUtils(adView).load(noticeInfos, new ADTextView.OnItemClickListener() {
                    @Override
                    public void onClick(int position, String content) {
                        // Any tap opens the full notice list, whichever item was tapped; the cast
                        // throws ClassCastException at click time if the returned list is not
                        // Serializable.
                        getUtils().jump(NoticeListActivity.class, "noticeInfos", (Serializable) noticeInfos);
                    }
                });
            }
        });
    }

    /**
     * Banner images are collected in list order, so banner position i matches iconInfos index i
     * when a click is handled.
     */
    private void loadBanner() {
        requestIcon(RequestCode.ICON_TYPE_BANNER, new MFRequestCallback() {
            @Override
            public void onResult(ResParams params) {
                if (params.isSuccess()) {
                    final List<IconInfo> iconInfos = (List<IconInfo>) params.getObject();
                    if (iconInfos.size() == 0) {
                        return;
                    }

                    List<String> imgs = new ArrayList<>();

                    for (int i = 0; i < iconInfos.size(); i++) {
                        imgs.add(iconInfos.get(i).getP_url());
                    }
                    new MFBanner(banner).load(imgs, new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            jump(iconInfos.get(position).getR_url());
                        }
                    });
                }
            }
        });
    }

    /**
     * Follows the same header rules as loadRecommend, then shows the entries in a RecyclerView.
     */
    private void loadProduct() {
        requestIcon(RequestCode.ICON_TYPE_PRODUCT, new MFRequestCallback() {
            @Override
            public void onResult(ResParams params) {
                if (params.isSuccess()) {
                    final List<IconInfo> iconInfos = (List<IconInfo>) params.getObject();
                    if (iconInfos.size() == 0) {
                        return;
                    }

                    //显示配置的标题和更多键
                    final String[] signNames = iconInfos.get(0).getSignNme().split("\\|");
                    if (signNames != null && signNames.length == 3) {
                        tvProduct.setText(signNames[0]);
                        if ("1".equals(signNames[1])) {
                            llProductMore.setVisibility(View.VISIBLE);
                            llProductMore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    jump(signNames[2]);
                                }
                            });
                        }
                    }

                    ProductAdapter productAdapter = new ProductAdapter(getContext(), iconInfos);
                    productAdapter.setOnRecyclerItemClickListener(new BaseRVAdapter.OnRecyclerItemClickListener() {
                        @Override
                        public void onRecyclerItemClicked(View v, int position) {
                            jump(iconInfos.get(position).getR_url());
                        }
                    });

                    // The layout manager comes from the adapter itself, so the adapter decides the
                    // scroll direction.
                    rvProduct.setLayoutManager(productAdapter.getLinearLayoutManager());
                    rvProduct.setAdapter(productAdapter);
                }
            }
        });

    }


    /**
     * Unlike the other sections, an empty list is not skipped; it still gets an adapter with zero
     * items.
     */
    private void loadQuickBar() {
        requestIcon(RequestCode.ICON_TYPE_TOP, new MFRequestCallback() {
            @Override
            public void onResult(ResParams params) {
                if (params.isSuccess()) {
                    final List<IconInfo> iconInfos = (List<IconInfo>) params.getObject();
                    tableQuickBar.setAdapter(new QuickBarAdapter(getContext(), iconInfos));
                    tableQuickBar.setOnTableItemClickListener(new TableView.OnTableItemClickListener() {
                        @Override
                        public void onItemClicked(TableAdapter adapter, View view, int position) {
                            jump(iconInfos.get(position).getR_url());
                        }
                    });
                    tableQuickBar.load();
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not run onCreate again, so the primary status bar colour
        // is reapplied here.
        if (!hidden) {
            setStatusBarColorPrimary();
        }
    }

    /**
     * Shared request for the four icon sections; only the type code differs, and each caller's
     * callback decides how to use the result.
     */
    private void requestIcon(String type, MFRequestCallback callback) {
        ReqParams params = new ReqParams();
        params.putVerify("u_id", getID());
        params.put("type", type);
        post("APP_ICON", params, callback);
    }

}
