/*
 * Feeds ImageBrowser with one zoomable PhotoView page per counter picture. Each image is loaded by
 * Glide from the picture URL plus a fixed suffix. addImagePaths replaces the list and refreshes
 * the pager. Tapping any page dismisses the owning browser.
 */
package com.rentenia.zhshwallet.view.photoView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.rentenia.zhshwallet.action.borrowing.model.SearchJobInfoResult;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowserAdapter extends PagerAdapter {

    private Context mContext;
    private List<SearchJobInfoResult.BodyBean.CounterPicsBean> mImageList = new ArrayList<>();
    private int curPos;
    private ImageBrowser imageBrowser;
    public ImageBrowserAdapter(ImageBrowser imageBrowser,Context context) {
        this.imageBrowser = imageBrowser;
        mContext = context;
    }

    @Override
    public int getCount() {
        // Pages cover every list entry except the last one, e.g. four entries give three pages at
        // indices 0 to 2.
        return mImageList.size() - 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the PhotoView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the view of a page the pager no longer keeps, so views are not recycled.
        View view = (View) object;
        container.removeView(view);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is created for each page that is built.
        PhotoView photoView = new PhotoView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        photoView.setLayoutParams(layoutParams);

        photoView.enable();
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            // A fixed suffix is appended to the URL, and the image cross-fades in and is fitted
            // centered in the view.
            Glide.with(mContext).load(mImageList.get(position).getUrl() +"@!zp2160z80").crossFade().fitCenter().into(photoView);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                imageBrowser.dismiss();
            }
        });
        return photoView;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to paths do not affect the
     * pages until the next call.
     */
    public void addImagePaths(List<SearchJobInfoResult.BodyBean.CounterPicsBean> paths, int curPos) {
        this.curPos = curPos;
        mImageList.clear();
        mImageList.addAll(paths);
        // Makes the pager query getCount again and rebuild its pages.
        notifyDataSetChanged();
    }

}
