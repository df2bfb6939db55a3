/*
 * Lets the user supply an ID photo for identity verification. It first loads the saved name, ID
 * number and image; a tap on the image then either takes, compresses and uploads a new photo or
 * shows the uploaded one for deletion. A new photo passes through a chain of callbacks: camera
 * result, Luban compression into nowFile, a config request, an OSS upload whose server callback
 * yields the image URL, and a save request that yields the image id. Server replies all come back
 * through onResponsed, told apart by ApiType, while pathnn, nowFile, configBean and idImageUrl
 * carry state between the steps.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.bumptech.glide.Glide;
import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.ConfigResult;
import com.rentenia.zhshwallet.action.borrowing.model.SaveImageResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchIdCardResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchJobInfoResult;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.base.Constants;
import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.rentenia.zhshwallet.utils.glide.GlideUtils;
import com.rentenia.zhshwallet.view.dialog.ConfirmDialog;
import com.rentenia.zhshwallet.view.dialog.ImageConfirmDialog;
import com.rentenia.zhshwallet.view.photoView.ImageBrowser;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 手动上传身份信息页面
 */
public class IdManualActivity extends BaseAppCompatActivity {

    /**
     * The view fields below are filled by ButterKnife.bind in OnActCreate and set back to null by
     * unbind in onDestroy.
     */
    @Bind(R.id.iv_id_image)
    ImageView idImage;                           //身份证图片
    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.et_real_name)
    EditText realName;                          //姓名
    @Bind(R.id.et_id_no)
    EditText idNo;                              //身份证号码

    /**
     * Built anew from configBean on each QUERY_CONFIG reply that has a body; upload uses it, so it
     * is set only after such a reply has arrived.
     */
    private OSS oss;
    /**
     * Compressed photo from Luban; it is read both when uploading and when showing the saved image
     * after SAVE_IMAGE.
     */
    private File nowFile;           //当前文件
    private String imageId;         //图片id
    /**
     * Non-empty means an image is on the server: taps open the browser instead of the camera, and
     * Save is allowed. Deleting the image in the browser sets it back to empty.
     */
    private String idImageUrl;      //图片链接
    private ConfigResult.BodyBean configBean;
    /**
     * File name stem (milliseconds since epoch) chosen in takePhoto and read back in
     * onActivityResult to find the camera output, so both places must build the same path.
     */
    private String pathnn;

    @Override
    protected int getLayout() {
        return R.layout.activity_id_manual;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        // Binding has to come before the title is set and before the search reply reaches
        // initView, since both use the bound views.
        ButterKnife.bind(this);
        searchIdInfo();
        headTitle.setText("身份认证");
    }
    /**
     * 查询图片信息、 身份证信息
     */
    private void searchIdInfo() {
        showLoadingDialog();
        // The reply arrives in onResponsed as SEARCH_IDCARD_INFO, and that branch closes this
        // loading dialog.
        HomeLogic.getInstance().searchIdCardInfo(this);
    }

    /**
     * 查询Oss配置信息
     */
    private void getConfig() {
        // Called only after compression succeeds; its QUERY_CONFIG reply starts the OSS upload of
        // nowFile.
        HomeLogic.getInstance().queryConfig(this, "0116");
    }

    /**
     * 保存身份证信息
     */
    private void saveIdImage() {
        // Sends idImageUrl, which upload has just cut out of the OSS callback reply, so this must
        // run after the upload succeeds; the reply comes back as SAVE_IMAGE.
        HomeLogic.getInstance().saveImage(this, "0116", ZhConfig.getInstance().getUserInfo().getMemberId(), "01",
                "image", idImageUrl, "1", "1");
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // Each branch handles one request type; replies of any other type are ignored here.
        if (req.getApi() == ApiType.SEARCH_IDCARD_INFO) {
            dismissLoadingDialog();
            SearchIdCardResult result = (SearchIdCardResult) req.getData();
            // With no body the fields stay empty, so a later tap on the image goes to the camera.
            if (result.getBody() != null) {
                SearchIdCardResult.BodyBean idInfoBean = result.getBody();
                imageId = idInfoBean.getIdCardImageId();
                idImageUrl = idInfoBean.getIdCardImageUrl();
                initView(idInfoBean);
            }

        } else if (req.getApi() == ApiType.QUERY_CONFIG) {
            ConfigResult result = (ConfigResult) req.getData();
            if (result.getBody() != null) {
                configBean = result.getBody();
                oss = getConfigOss();                      //获取oss配置信息
                // Continues the upload chain with the compressed file stored by the Luban
                // callback; the loading dialog opened in onActivityResult stays up until
                // SAVE_IMAGE or a failure.
                upload(nowFile.getPath());
            }

        } else if (req.getApi() == ApiType.SAVE_IMAGE) {
            SaveImageResult result = (SaveImageResult) req.getData();
            // Shows the local compressed file instead of downloading idImageUrl, then re-enables
            // the taps that onActivityResult disabled.
            imageId = result.getBody().getEnclosureId();
            Glide.with(getApplicationContext())
                    .load(nowFile) // 设置图片地址
                    .centerCrop()   // 截取图片大小
                    .crossFade()
                    .into(idImage);
            idImage.setClickable(true);
            dismissLoadingDialog();
        }
    }

    @Override
    protected void onResponsedError(GoRequest req) {
        super.onResponsedError(req);
        // 上传配置或保存图片失败时照片可重新点击
        idImage.setClickable(true);
    }

    /**
     * 初始化身份信息
     */
    private void initView(SearchIdCardResult.BodyBean idInfoBean) {
        // An empty URL leaves the image view as the layout shows it; the name and ID number are
        // set either way.
        if (!TextUtils.isEmpty(idInfoBean.getIdCardImageUrl())) {
            GlideUtils.showIcon(getBaseContext(), idInfoBean.getIdCardImageUrl(), idImage);
        }
        idNo.setText(idInfoBean.getIdCard());
        realName.setText(idInfoBean.getName());
    }

    @OnClick({R.id.rl_back, R.id.iv_id_image, R.id.button})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.iv_id_image:                      //上传照片
                // On the very first tap only a hint dialog is shown and the flag is cleared, so
                // the user must tap again to take a photo; the dialog's confirm callback does
                // nothing more.
                if (ZhConfig.getInstance().isFirstUploadId()) {
                    ImageConfirmDialog dialog = new ImageConfirmDialog(this, "");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setClickListener(new ImageConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }
                    });
                    dialog.show();
                    ZhConfig.getInstance().setUploadInfoId(false);
                    break;
                }
                // The camera check applies only when no image is uploaded yet, since viewing an
                // uploaded image needs no camera. Confirm opens the app's settings screen;
                // declining closes the dialog and records an analytics event.
                if (TextUtils.isEmpty(idImageUrl) && !CommonUtils.isCameraUseable()) {                                //没有权限提示
                    final ConfirmDialog dialog = new ConfirmDialog(this, "1", "暂不开启", "开启权限", "");
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setClickListener("请开启相机权限，不然没法拍照哦", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            CommonUtils.startAppSettings(IdManualActivity.this);
                        }

                        @Override
                        public void onNotBorrow() {
                            dialog.dismiss();
                            MobclickAgent.onEvent(mContext, "not_allow_camera");
                        }
                    });
                    dialog.show();
                    break;
                }
                if (TextUtils.isEmpty(idImageUrl)) {
                    takePhoto();
                } else {                                                                                           //已上传到服务器
                    // The browser opens at index 0. onDel clears idImageUrl and restores the
                    // upload placeholder, so the next tap takes a new photo and Save is refused
                    // until then; only local state changes and nothing is sent to the server here.
                    ImageBrowser imageBrowser = new ImageBrowser(mContext);
                    List<SearchJobInfoResult.BodyBean.CounterPicsBean> list = new ArrayList<>();
                    list.add(new SearchJobInfoResult.BodyBean.CounterPicsBean(idImageUrl, imageId));
                    list.add(new SearchJobInfoResult.BodyBean.CounterPicsBean(idImageUrl, imageId));
                    imageBrowser.setImageList(list, 0, true);
                    imageBrowser.show();
                    imageBrowser.setListener(new ImageBrowser.OnDeleteListener() {
                        @Override
                        public void onDel(int position) {
                            idImageUrl = "";
                            idImage.setImageResource(R.drawable.pic_upload);
                        }
                    });
                }
                break;
            case R.id.button:                            //保存
                // Only the image URL is checked; the name and ID number fields are not read.
                // Result code 30 tells the caller that this step is done.
                if (TextUtils.isEmpty(idImageUrl)) {
                    ToastUtil.show("请上传您的持证照片~");
                } else {
                    setResult(30);
                    finish();
                }
                break;
            case R.id.rl_back:
                // Shows the same quit confirmation as the hardware back key in onKeyDown.
                CommonUtils.confirmQuitDialog(this, "身份认证尚未完成，您确定退出吗？");
                break;
        }
    }

    /**
     * 点击返回键不直接返回，弹窗
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                CommonUtils.confirmQuitDialog(this, "身份认证尚未完成，您确定退出吗？");
                // Returning true consumes the key, so the activity closes only if the dialog
                // closes it.
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 调起相机拍照
     */
    private void takePhoto() {
        // Milliseconds as text; for example 12345 gives <external storage>/zhqb/12345.jpg.
        pathnn = (new Date().getTime()) + "";
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String sta = Environment.getExternalStorageDirectory().toString();
        File path = new File(sta + "/zhqb");
        // mkdirs also creates any missing parent folders. Its result is not checked, so a failure
        // only shows up when the camera cannot write the file.
        if (!path.exists()) {
            path.mkdirs();
        }
        File file = new File(path, pathnn + ".jpg");//设置路径
        Uri mOutPutFileUri = Uri.fromFile(file);
        // With EXTRA_OUTPUT the camera writes the full image to this file, and onActivityResult
        // reads it back from the same path instead of from the returned Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
        // Request code 1 is the value onActivityResult matches.
        startActivityForResult(intent, 1);
    }

    /**
     * 获取oss配置信息
     */
    private OSS getConfigOss() {
        // 推荐使用OSSAuthCredentialsProvider。token过期可以及时更新
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(configBean.getAccessKeyId(), configBean.getAccessKeySecret());
        // 配置类
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // The credentials and the endpoint both come from configBean, so this may only be called
        // after a config reply has set it; a new client is made for every upload.
        return new OSSClient(getApplicationContext(), configBean.getEndpoint(), credentialProvider, conf);
    }

    /**
     * 上传
     */
    private void upload(String uploadFilePath) {
        // When configBean is null the method returns without uploading and without calling
        // uploadFailed.
        if (configBean != null) {
            // 构造上传请求
            final String name = (new Date().getTime()) + ".jpg";
            // The object key is scene/member/file, for example 0116/<memberId>/12345.jpg; the
            // timestamp name keeps uploads made at different milliseconds apart within a member's
            // folder.
            PutObjectRequest put = new PutObjectRequest(configBean.getBucket(), "0116" + "/" + ZhConfig.getInstance().getUserInfo().getMemberId() + "/" + name, uploadFilePath);
            // 设置上传元数据
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("image/jpeg");
            put.setMetadata(metadata);
            //构造ServerCallback的Json
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    // OSS calls callbackUrl after storing the object and fills the ${...} entries,
                    // taking the x: ones from the callback vars set below; the callback server's
                    // answer comes back through getServerCallbackReturnBody.
                    put("callbackUrl", configBean.getCallbackUrl());
                    //callbackBodyType支持 application/json 和application/x-www-form-urlencoded
                    put("callbackBodyType", "application/json");
                    put("callbackBody", "{\"objectkey\":${object},\"size\":${size},\"bucket\":${bucket},\"height\":${imageInfo.height}," +
                            "\"width\":${imageInfo.width},\"mimetype\":${mimeType},\"userid\":${x:userid},\"scene\":${x:scene}," +
                            "\"channel\":${x:channel},\"filename\":${x:filename},\"identifier\":${x:identifier}}");
                }
            });
            //构造ServerCallback的自定义参数
            put.setCallbackVars(new HashMap<String, String>() {
                {
                    // x:userid is added only when user info exists; the other four vars are always
                    // sent.
                    if (ZhConfig.getInstance().getUserInfo() != null)
                        put("x:userid", ZhConfig.getInstance().getUserInfo().getMemberId());
                    put("x:scene", "0116");
                    put("x:channel", Constants.CHANNEL);
                    put("x:filename", name);
                    put("x:identifier", MyApp.deviceId);//唯一识别号 设备码
                }
            });
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                }
            });
            // 异步上传文件
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // 从服务端返回的回调内容中截取图片地址
                    idImageUrl = result.getServerCallbackReturnBody().substring(8, result.getServerCallbackReturnBody().length() - 2);
                    saveIdImage();
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // uploadFailed switches to the UI thread itself, so it can be called from this
                    // callback's thread.
                    uploadFailed();
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                    if (serviceException != null) {
                        // 服务异常
                        Log.e("ErrorCode", serviceException.getErrorCode());
                        Log.e("RequestId", serviceException.getRequestId());
                        Log.e("HostId", serviceException.getHostId());
                        Log.e("RawMessage", serviceException.getRawMessage());
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the camera gives a result other than RESULT_OK, so nothing is uploaded and
        // the image stays clickable.
        if ((requestCode == 1) && (resultCode == RESULT_OK)) {//成功
            // Taps stay blocked until SAVE_IMAGE, an error reply or uploadFailed turns them back
            // on, so a second upload cannot start in the meantime.
            idImage.setClickable(false);
            showLoadingDialog("正在上传图片");
            // 传入原文件
            Luban.get(this)
                    .load(new File(Environment.getExternalStorageDirectory().toString() + "/zhqb/" + pathnn + ".jpg"))                     //传入要压缩的图片
                    .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                    .setCompressListener(new OnCompressListener() { //设置回调
                        @Override
                        public void onStart() {
                        }

                        // Stores the compressed file for the config reply and the upload to pick
                        // up; the upload starts only after the config request returns.
                        public void onSuccess(File file) {
                            nowFile = file;
                            getConfig();
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A compression failure ends the chain here and shows the same message
                            // as a failed upload.
                            uploadFailed();
                        }
                    }).launch();    //启动压缩
        }
    }

    /**
     * 上传失败：关闭加载框，照片可重新点击
     */
    private void uploadFailed() {
        // Posted to the UI thread because it is called from OSS and Luban callbacks as well as
        // from UI code.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                ToastUtil.show("上传失败");
                // 页面已关闭时控件已解绑
                if (idImage != null) {
                    idImage.setClickable(true);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sets the view fields bound in OnActivityCreate back to null.
        ButterKnife.unbind(this);
    }
}
