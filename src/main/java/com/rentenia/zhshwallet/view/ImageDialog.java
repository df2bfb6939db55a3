/*
 * Full-screen dialog that pages through ImgBean images with a ViewPager, where each page is a new
 * PhotoView filled by Glide from the bean's URI. setImageList hands the list to the adapter, jumps
 * to the chosen page and writes a "current/total" counter, which is refreshed on every page
 * change. Tapping any image dismisses the dialog. setImageList has to run before the user can
 * page, because the page listener reads the stored list.
 */
package com.rentenia.zhshwallet.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.personal.model.ImgBean;
import com.rentenia.zhshwallet.view.photoView.ImageBrowser;
import com.rentenia.zhshwallet.view.photoView.PhotoView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class ImageDialog extends Dialog {
    private ViewPager mViewPager;
    private TextView current_pos;
    private TextView save_img;
    private ImageBrowserAdapter imageBrowserAdapter;
    /**
     * The caller's list as passed in; the page listener reads only its size to build the counter.
     */
    private List<ImgBean> mImageList;
    private Context mContext;
    ProgressDialog mLoadingDialog;

    public ImageDialog(@NonNull Context context) {
        // Uses a black theme with no title bar so the images fill the screen.
        super(context, android.R.style.Theme_Black_NoTitleBar);
        mContext = context;
        initContentView();
        mLoadingDialog = new ProgressDialog(context,R.style.comm_dialog_wrap_content);
        getWindow().setWindowAnimations(R.style.comm_image_browser);
    }

    private void initContentView() {
        setContentView(R.layout.img_browser_layout);
        current_pos = (TextView) findViewById(R.id.current_pos);
        save_img = (TextView) findViewById(R.id.save_img);
        save_img.setVisibility(View.GONE);
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        imageBrowserAdapter = new ImageBrowserAdapter();
        mViewPager.setAdapter(imageBrowserAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Adds 1 to the zero-based position; the total uses size - 1, the same value
                // getCount returns. For example, 5 beans on page 0 show "1/4".
                current_pos.setText(position + 1 + "/" + (mImageList.size()-1));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setImageList(List<ImgBean> images, int curPos) {
        mImageList = images;
        imageBrowserAdapter.addImagePaths(mImageList, curPos);
        // Runs after the adapter is filled, because ViewPager clamps the requested item to the
        // adapter's count.
        mViewPager.setCurrentItem(curPos);
        // Set directly because selecting an item that is already current, such as 0 on first use,
        // fires no onPageSelected.
        current_pos.setText(curPos+1+"/"+(mImageList.size()-1));
    }

    class ImageBrowserAdapter extends PagerAdapter {
        private int curPos;
        private ImageBrowser imageBrowser ;
        /**
         * The adapter's own copy, so later changes to the caller's list reach the pages only
         * through addImagePaths.
         */
        private List<ImgBean> mImageList = new ArrayList<>();

        @Override
        public int getCount() {
            // Reports one page fewer than the list holds, so the last bean gets no page.
            return mImageList.size()-1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the PhotoView that instantiateItem returns.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes pages that ViewPager drops beyond its offscreen limit.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(mContext);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setLayoutParams(layoutParams);
            photoView.enable();
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            //加载图片
            Glide.with(mContext)
                    .load(mImageList.get(position).getUri())
                    .crossFade()
                    .fitCenter()
                    .into(photoView);
            //单击图片关闭
            photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // imageBrowser is never assigned in this class, so a tap reaches
                    // ImageDialog.this.dismiss().
                    if (imageBrowser != null) {
                        imageBrowser.dismiss();
                    } else {
                        ImageDialog.this.dismiss();
                    }
                }
            });

            return photoView;
        }

        public void addImagePaths(List<ImgBean> paths, int curPos) {
            this.curPos = curPos;
            // Clears before copying, so repeated calls replace the pages instead of appending, and
            // notifyDataSetChanged makes ViewPager re-read the count.
            mImageList.clear();
            mImageList.addAll(paths);
            notifyDataSetChanged();
        }
    }
}
