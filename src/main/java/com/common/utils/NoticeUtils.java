/*
 * Loads a notice list into the inherited scrolling ad text helper. A single notice is shown
 * through single as "headline：content". Several notices become entities of headline plus colon,
 * content and an empty third field, shown through muti.
 */
package com.common.utils;

import com.bravino.libbase.view.adtext.ADTextView;
import com.bravino.libbase.view.adtext.ADTextViewHelper;
import com.bravino.libbase.view.adtext.AdEntity;
import com.garsalor.model.fragment1.notice.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

public class NoticeUtils extends ADTextViewHelper {

    public NoticeUtils(ADTextView tv) {
        super(tv);
    }

    public void load(List<NoticeInfo> noticeList, ADTextView.OnItemClickListener onItemClickListener) {
        // An empty list returns before the click listener is set, and a null list throws
        // NullPointerException here.
        if (noticeList.size() == 0) {
            return;
        }
        if (noticeList.size() == 1) {
            single(noticeList.get(0).getHeadline() + "：" + noticeList.get(0).getContent());
        } else {
            List<AdEntity> list = new ArrayList<>();
            for (int i = 0; i < noticeList.size(); i++) {
                list.add(new AdEntity(noticeList.get(i).getHeadline() + "：", noticeList.get(i).getContent(), ""));
            }
            muti(list);
        }
        // Runs for both the single and the multiple case, so the listener applies either way.
        setOnItemClickListener(onItemClickListener);
    }
}
