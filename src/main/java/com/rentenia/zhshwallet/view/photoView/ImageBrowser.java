package com.rentenia.zhshwallet.view.photoView;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.SearchJobInfoResult;
import com.rentenia.zhshwallet.okhttp.ApiCallBack;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.view.dialog.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.List;

/**
 * 全屏显示和操作一组图片
 */
public class ImageBrowser extends Dialog {

    private static final String DIVIDER = "/";

    private Context mContext;

    private List<SearchJobInfoResult.BodyBean.CounterPicsBean> mImageList;

    private ViewPager mViewPager;

    private TextView mImagePosTextView, delImage;

    private ImageBrowserAdapter imageBrowserAdapter;

    /**
     * Read once in initContentView while still false; setImageList sets the visibility that
     * actually applies.
     */
    private boolean delete;

    private ImageBrowser.OnDeleteListener listener;

    public ImageBrowser(Context context) {
        // Full-screen black theme with no title bar.
        super(context, android.R.style.Theme_Black_NoTitleBar);
        mContext = context;
        // Runs before setImageList, so mImageList is still null here and the pager starts empty.
        initContentView();

        Window window = getWindow();
        window.setWindowAnimations(R.style.comm_image_browser); // 动画效果

    }

    public void setListener(ImageBrowser.OnDeleteListener listener){
        this.listener = listener;
    }

    /**
     * The list index is read again when the response arrives, so the page must not change while
     * the request runs.
     */
    private void delImage(){
        HomeLogic.getInstance().delImage(new ApiCallBack() {
            @Override
            public void onApiCallBack(GoRequest req) {
                if (req.isSuccess()) {
                    ToastUtil.show("照片删除成功");
                    // Assumes setListener was called; the listener receives the page index, not
                    // the enclosure id.
                    listener.onDel(mViewPager.getCurrentItem());
                } else {
                    ToastUtil.show("照片删除失败，请稍后重试");
                }
                // The browser closes whether the delete succeeded or failed.
                dismiss();
            }
        }, mImageList.get(mViewPager.getCurrentItem()).getEnclosureId());
    }

    private void initContentView() {
        setContentView(R.layout.img_browser_layout);
        mImagePosTextView = (TextView) findViewById(R.id.current_pos);
        delImage = (TextView) findViewById(R.id.save_img);

        delImage.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                final ConfirmDialog dialog = new ConfirmDialog(getContext(), "1", "取消", "删除", "");
                dialog.setClickListener("您确定删除该照片吗？", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Items with an empty enclosure id are never sent for deletion, and
                        // nothing tells the user.
                        if(!TextUtils.isEmpty(mImageList.get(mViewPager.getCurrentItem()).getEnclosureId())){
                            delImage();
                        }
                    }

                    @Override
                    public void onNotBorrow() {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
        if (delete) {
            delImage.setVisibility(View.VISIBLE);
        } else {
            delImage.setVisibility(View.GONE);
        }
        // The pager is built after the position label exists, because page changes write to that
        // label.
        initImageViewPager();

    }

    private void initImageViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);

        imageBrowserAdapter = new ImageBrowserAdapter(this, mContext);

        mViewPager.setAdapter(imageBrowserAdapter);
        // setOnPageChangeListener holds a single listener; setting another replaces this one.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                // The last list entry is not paged (see ImageBrowserAdapter.getCount), so the
                // total is size() - 1.
                mImagePosTextView.setText(position + 1 + DIVIDER + (mImageList.size() - 1));
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 设置需要显示的图片列表和位置
     *
     * @param images
     * @param curPos
     */
    public void setImageList(List<SearchJobInfoResult.BodyBean.CounterPicsBean> images, int curPos, boolean del) {
        // Must be called after construction and before paging, since the page listener and delete
        // button read mImageList.
        delete = del;
        mImageList = images;
        // The adapter copies the images into its own list, so later changes to images do not reach
        // the pager without another call.
        imageBrowserAdapter.addImagePaths(mImageList, curPos);
        // The label is also set directly below, because onPageSelected is not called when curPos
        // is already the current item.
        mViewPager.setCurrentItem(curPos);
        // Same text as the page listener, e.g. curPos 0 with 4 entries shows "1/3".
        mImagePosTextView.setText(curPos + 1 + DIVIDER + (mImageList.size() - 1));


        if (del) {
            delImage.setVisibility(View.VISIBLE);
        } else {
            delImage.setVisibility(View.GONE);
        }
    }

    public interface OnDeleteListener {
        void onDel(int num);
    }

}
