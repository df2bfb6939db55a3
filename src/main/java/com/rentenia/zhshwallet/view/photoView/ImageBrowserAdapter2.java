/*
 * Feeds ImageBrowser2 with one zoomable PhotoView page per attachment. Each image is loaded by
 * Glide from the attachment URL plus a fixed suffix. addImagePaths replaces the list and refreshes
 * the pager. Tapping any page dismisses the owning browser.
 */
package com.rentenia.zhshwallet.view.photoView;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.rentenia.zhshwallet.action.borrowing.model.GetBatchEnclosureResult;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class ImageBrowserAdapter2 extends PagerAdapter {

    private Context mContext;
    private List<GetBatchEnclosureResult.BodyBean.AdditionsBean> mImageList = new ArrayList<>();
    private int curPos;
    private ImageBrowser2 imageBrowser;
    public ImageBrowserAdapter2(ImageBrowser2 imageBrowser,Context context) {
        this.imageBrowser = imageBrowser;
        mContext = context;
    }

    @Override
    public int getCount() {
        // One page per entry, so an empty list gives no pages and five entries give pages 0 to 4.
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is the PhotoView itself, as returned by instantiateItem.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Removes the view of a page the pager drops, so views are not reused.
        View view = (View) object;
        container.removeView(view);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A new view is built for each page the pager asks for.
        PhotoView photoView = new PhotoView(mContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        photoView.setLayoutParams(layoutParams);

        photoView.enable();
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
            // A fixed suffix is appended to the attachment URL, and the image cross-fades in and
            // is fitted centered.
            Glide.with(mContext).load(mImageList.get(position).getUrl() +"@!zp2160z80").crossFade().fitCenter().into(photoView);

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Closes the whole browser, not just this page.
                imageBrowser.dismiss();
            }
        });
        return photoView;
    }

    /**
     * Copies the entries into the adapter's own list, so changes made later through
     * ImageBrowser2's reference do not reach the pages until this is called again.
     */
    public void addImagePaths(List<GetBatchEnclosureResult.BodyBean.AdditionsBean> paths, int curPos) {
        this.curPos = curPos;
        mImageList.clear();
        mImageList.addAll(paths);
        // Makes the pager query getCount again and rebuild its pages.
        notifyDataSetChanged();
    }

}
