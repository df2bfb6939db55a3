/*
 * Update prompt that inflates update_lay into itself and shows the version, the release notes, and
 * a hidden progress bar with a progress label. Its setters return the view so calls can be
 * chained. Confirming reveals the progress views, disables both buttons and then notifies the
 * listener, and the caller then drives updateNiceSeek. Cancel only notifies the listener. With no
 * listener set, neither button has any effect.
 */
package com.rentenia.zhshwallet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentenia.zhshwallet.R;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 提示更新的view
 */
public class NotifyUpdateView extends FrameLayout {
    private TextView versionName;
    private TextView updateProgress;
    private TextSpaceView updateContent;
    private NiceSeekBar niceSeek;
    private Button cancel;
    private Button makeSure;
    private View contentView;

    /**
     * Public and also set through setUpdateClickListener; the click handlers check it for null on
     * every click.
     */
    public UpdateClickListener updateClickListener;


    public NotifyUpdateView(Context context) {
        this(context, null);

    }

    public NotifyUpdateView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NotifyUpdateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with no root and then added, so it gets FrameLayout's default match-parent
        // layout params.
        contentView = View.inflate(getContext(), R.layout.update_lay, null);
        versionName = (TextView) contentView.findViewById(R.id.version_name);
        updateContent = (TextSpaceView) contentView.findViewById(R.id.update_content);
        updateProgress = (TextView) contentView.findViewById(R.id.update_progress);
        niceSeek = (NiceSeekBar) contentView.findViewById(R.id.nice_seek);
        cancel =(Button) contentView.findViewById(R.id.cancel);
        makeSure = (Button) contentView.findViewById(R.id.make_sure);


        cancel.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (updateClickListener != null){
                    updateClickListener.onCancleListener();
                }
            }
        });

        makeSure.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (updateClickListener != null){
                    // The views change only when a listener exists. Disabling both buttons before
                    // the callback blocks a second confirm or a cancel while the progress is
                    // showing.
                    niceSeek.setVisibility(VISIBLE);
                    updateProgress.setVisibility(VISIBLE);
                    makeSure.setEnabled(false);
                    cancel.setEnabled(false);
                    updateClickListener.onMakeSureListener();
                }
            }
        });


        addView(contentView);
    }



    public NotifyUpdateView setVersionName(String versionName) {
        this.versionName.setText("版本号：" + versionName);
        return this;
    }

    public NotifyUpdateView setUpdateContent(String updateContent) {
        this.updateContent.setText(updateContent);
        this.updateContent.setSpacing(2);
        return this;
    }

    public NotifyUpdateView setForceUpdate(boolean forceUpdate){
        // Passing false enables cancel again, even after confirming has disabled it.
        cancel.setEnabled(!forceUpdate);
        return this;
    }

    public void updateNiceSeek(int progress){
        // SeekBar clamps the value to 0..100, but the label does not; for example, 42 shows
        // "更新进度：42%".
        niceSeek.setProgress(progress);
        updateProgress.setText("更新进度：" + progress + "%");
    }

    public void setUpdateClickListener(UpdateClickListener updateClickListener) {
        this.updateClickListener = updateClickListener;
    }

    /**
     * 更新项的点击事件
     */
    public interface UpdateClickListener{
        void onCancleListener();
        void onMakeSureListener();
    }
}
