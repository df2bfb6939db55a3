/*
 * Collects feedback text and up to six photos, then sends the photos one at a time before
 * submitting the text. A submit with photos first queries the OSS config. Each photo is then
 * resolved to a file, compressed, put to OSS with a server callback and saved through SAVE_IMAGE.
 * Each SAVE_IMAGE response advances imgIndex and starts the next photo. After the last photo, the
 * saved enclosure ids go out with the text through submitFeedback. imgBeanList always ends with
 * the add-button entry, and onResponsed works on beanList, a per-submit copy without that entry.
 */
package com.rentenia.zhshwallet.action.personal.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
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
import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.ConfigResult;
import com.rentenia.zhshwallet.action.borrowing.model.SaveImageResult;
import com.rentenia.zhshwallet.action.personal.adapter.FeedbackAdapter;
import com.rentenia.zhshwallet.action.personal.model.ImgBean;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.base.Constants;
import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.rentenia.zhshwallet.utils.logger.Logger;
import com.rentenia.zhshwallet.view.ImageDialog;
import com.rentenia.zhshwallet.view.dialog.ConfirmDialog;
import com.rentenia.zhshwallet.view.recyclerview.BaseRecyAdapter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 反馈意见
 */
public class FeedbackActivity extends BaseAppCompatActivity {


    @Bind(R.id.tv_head_title)
    TextView tv_head_title;
    @Bind(R.id.rv_img)
    RecyclerView rv_img;
    @Bind(R.id.ev_feedback_content)
    EditText ev_feedbackContent;
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private final int CAPTURE_CAMERA_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private final int CAPTURE_GALLERY_IMAGE_ACTIVITY_REQUEST_CODE = 101;
    /**
     * Uri of the file the camera is told to write into. It is set in callCamera and read back on
     * the camera result.
     */
    private Uri inmagePath;
    /**
     * Photos with the newest first, followed by the button entry as the last element. The adapter
     * renders this list.
     */
    private List<ImgBean> imgBeanList = new ArrayList<>();
    /**
     * File object for the pending camera photo. It is reset to null once its result has been
     * handled.
     */
    private File mediaFile;
    private FeedbackAdapter adapter;
    /**
     * The same scene value goes into the config query, the SAVE_IMAGE call, the OSS object key and
     * the callback variables.
     */
    private String scene = "0136";
    /**
     * The config body and the OSS client built from it come from the latest QUERY_CONFIG response,
     * and each photo upload reuses them.
     */
    private ConfigResult.BodyBean configOthersBean;
    private OSS othersOss;
    /**
     * Position of the photo being uploaded. It moves forward only after SAVE_IMAGE returns and
     * starts again at 0 with each submit's copy of the photos.
     */
    private int imgIndex = 0;
    /**
     * A copy of imgBeanList without the button entry, made anew for each submit.
     */
    private List<ImgBean> beanList;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        // Binding must come first, because the view fields are null until ButterKnife fills them.
        ButterKnife.bind(this);
        tv_head_title.setText("意见反馈");
        initView();
        iniListener();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The entry marked as a button is the tile for adding a photo. Later inserts go to index
        // 0, so it stays last.
        ImgBean bean = new ImgBean();
        bean.setButton(true);
        imgBeanList.add(bean);
        rv_img.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new FeedbackAdapter(this, imgBeanList, R.layout.view_item_img);
        rv_img.setAdapter(adapter);
    }

    private void iniListener() {
        adapter.setOnClickItemListener(new AdapterListener());
    }

    @OnClick({R.id.rl_back, R.id.tv_submit})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_submit:
                // TextUtils.isEmpty only checks the length, so text made only of spaces still
                // counts as content and is submitted.
                if (TextUtils.isEmpty(ev_feedbackContent.getText().toString())) {
                    ToastUtil.show("反馈内容不能为空");
                } else {
                    submit();
                }
                break;
        }
    }

    /**
     * 提交反馈信息
     */

    private void submit() {
        // The list always holds the button entry, so a size above 1 means at least one photo. For
        // example, one photo gives size 2, which starts the config query, while no photos gives
        // size 1, which submits the text alone.
        if (imgBeanList.size() > 1) {
            getConfig();
        } else {
            isImg(false, null);
        }

    }

    /**
     * 获取oss配置信息
     */

    private void getConfig() {
        Log.e("TAG", "获取配置信息");
        HomeLogic.getInstance().queryConfig(this, scene);
    }

    /**
     * 提交图片信息
     */

    private void savePic(String picUrl) {
        // The SAVE_IMAGE response reaches onResponsed, which stores the returned enclosure id and
        // moves on to the next photo.
        HomeLogic.getInstance().saveImage(this, scene, ZhConfig.getInstance().getUserInfo().getEnterpriseId(), "02", "image", picUrl, "1", "1");
    }

    /**
     * 上传照片
     */
    private void upload(final ConfigResult.BodyBean configBean, String uploadFilePath, OSS oss) {
        // configBean is null when no config body has been received yet, and then the upload is
        // reported as failed.
        if (configBean != null) {
            // The object name is the current time in milliseconds plus .jpg. The same name goes
            // into the key and into the x:filename variable.
            final String name = new Date().getTime() + ".jpg";
            // The object key takes the form scene/memberId/name inside the bucket the config
            // names.
            PutObjectRequest put = new PutObjectRequest(configBean.getBucket(), scene + "/" + ZhConfig.getInstance().getUserInfo().getMemberId() + "/" + name, uploadFilePath);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("image/jpeg");
            //设置图片类型
            put.setMetadata(metadata);
            // Through these parameters, OSS posts the JSON body to callbackUrl after it stores the
            // object. OSS fills the ${...} fields, and the x: fields come from the callback
            // variables below.
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    put("callbackUrl", configBean.getCallbackUrl());
                    put("callbackBodyType", "application/json");
                    put("callbackBody", "{\"objectkey\":${object},\"size\":${size},\"bucket\":${bucket},"
                            + "\"height\":${imageInfo.height},\"width\":${imageInfo.width},"
                            + "\"mimetype\":${mimeType},\"userid\":${x:userid},"
                            + "\"scene\":${x:scene},\"channel\":${x:channel},\"filename\":${x:filename},\"identifier\":${x:identifier}}");
                }
            });
            put.setCallbackVars(new HashMap<String, String>() {
                {
                    if (ZhConfig.getInstance().getUserInfo() != null) {
                        put("x:userid", ZhConfig.getInstance().getUserInfo().getMemberId());
                    }
                    put("x:scene", scene);
                    put("x:channel", Constants.CHANNEL);
                    put("x:filename", name);
                    put("x:identifier", MyApp.deviceId);


                }
            });

            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize,
                                       long totalSize) {

                }
            });

            // Only one upload is in flight at a time, because the next one starts only after the
            // SAVE_IMAGE response for this one.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // The picture URL is taken from the callback server's reply by cutting 8
                    // characters from the front and 2 from the end. For example, a 40-character
                    // reply yields characters 8 through 37.
                    String picUrl = result.getServerCallbackReturnBody().substring(8, result.getServerCallbackReturnBody().length() - 2);
                    Log.e("TAG", "图片上传成功，保存图片信息");
                    savePic(picUrl);
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion,
                                      ServiceException serviceException) {
                    // A failure ends the photo chain. imgIndex and beanList are rebuilt on the
                    // next submit.
                    dismissLoadingDialog();
                    ToastUtil.show("上传失败");
                    if (clientExcepion != null) {
                        clientExcepion.printStackTrace();
                    }
                }
            });

        } else {
            dismissLoadingDialog();
            ToastUtil.show("上传失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAPTURE_CAMERA_IMAGE_ACTIVITY_REQUEST_CODE:
                // The file exists only if the camera app wrote the photo, so a cancelled capture
                // adds nothing. Clearing mediaFile keeps a later result from reusing it.
                if (mediaFile != null && mediaFile.exists()) {
                    mediaFile = null;
                    // The camera writes to the EXTRA_OUTPUT target, so the stored uri is used
                    // rather than anything from data.
                    refresh(inmagePath);
                }
                break;
            case CAPTURE_GALLERY_IMAGE_ACTIVITY_REQUEST_CODE:
                // data is null when the picker is cancelled, and then nothing is added.
                if (data != null) {
                    refresh(data.getData());
                }
                break;
        }
    }

    /**
     * 打开相册
     */

    private void callCallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, CAPTURE_GALLERY_IMAGE_ACTIVITY_REQUEST_CODE);
    }

    /**
     * 打开相机
     */
    private void callCamera() {
        // 创建文件存储位置
        File dcimDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).getAbsolutePath());
        if (!dcimDir.exists()) {
            dcimDir.mkdirs();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Also sets mediaFile, which onActivityResult checks. This returns null when the folder
        // cannot be created, and then the camera is not opened.
        inmagePath = getMediaFileUri(1);
        if (inmagePath == null) {
            ToastUtil.show("无法保存照片");
            return;
        }
        // With EXTRA_OUTPUT set, the camera app saves the full image to this uri.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, inmagePath);
        startActivityForResult(intent, CAPTURE_CAMERA_IMAGE_ACTIVITY_REQUEST_CODE);
        Logger.d("拍照的路径", inmagePath.toString());


    }

    /**
     * 获取图片路径
     */
    public Uri getMediaFileUri(int type) {
        // Only type 1 builds a file, and any other type returns null.
        Uri fileUri = null;
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "相册名字");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        if (type == 1) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
            fileUri = Uri.fromFile(mediaFile);
        }
        return fileUri;
    }

    /**
     * 刷新数据
     */
    private void refresh(Uri uri) {
        Logger.e("图片路经：" + uri.toString());
        ImgBean imgBean = new ImgBean();
        imgBean.setUri(uri);
        // Inserting at index 0 puts the newest photo first and keeps the button entry last.
        imgBeanList.add(0, imgBean);
        adapter.setNotifyData(imgBeanList);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.QUERY_CONFIG) {
            Log.e("TAG", "配置信息获取成功");
            ConfigResult result = (ConfigResult) req.getData();
            // If the body is null, the config and client from an earlier query stay in use. If
            // there was none, upload reports a failure.
            if (result.getBody() != null) {
                configOthersBean = result.getBody();
                othersOss = getConfigOss(configOthersBean.getAccessKeyId(), configOthersBean.getAccessKeySecret(), configOthersBean.getEndpoint());
            }
            // The copy is made before the button entry is removed. imgBeanList itself is left
            // untouched, so a failed run can be submitted again.
            beanList = new ArrayList<>(imgBeanList);
            imgIndex = 0;
            // Removes the button entry from the copy; imgBeanList keeps it, so a failed upload can
            // be submitted again.
            beanList.remove(beanList.size() - 1);
            Log.e("TAG", "开始上传图片到阿里云");
            // The loading dialog stays open until an upload or compress error, or until the
            // feedback is submitted.
            showLoadingDialog();
            upImg();
        } else if (req.getApi() == ApiType.SAVE_IMAGE) {
            Log.e("TAG", "图片信息保存成功");
            SaveImageResult result = (SaveImageResult) req.getData();
            if (result.getBody() != null) {
                Log.e("TAG", "开始循环上传图片" + imgIndex);
                String enclosureId = result.getBody().getEnclosureId();  //接收返回的参数
                // Only one photo is uploaded at a time, so imgIndex still points at the photo
                // whose save just returned.
                beanList.get(imgIndex).setEnclosureId(enclosureId);
                imgIndex++;
                upImg();
            }
        } else if (req.getApi() == ApiType.SUBMIT_FEEDBACK_INFO) {
            ToastUtil.show("反馈提交成功");
            dismissLoadingDialog();
            finish();
        }

    }

    /**
     * 上传图片
     */
    private void upImg() {
        // While imgIndex is inside the copy, the next photo is compressed and uploaded. With two
        // photos, indexes 0 and 1 are sent. imgIndex then becomes 2, and since 2 > 1 and 2 > 0,
        // the feedback is submitted.
        if (imgIndex <= beanList.size() - 1) {
            compress(beanList.get(imgIndex).getUri());
        } else if (imgIndex > 0) {
            // The check imgIndex > 0 keeps an empty copy from submitting, because in that case
            // imgIndex is still 0.
            JSONArray jsonArray = new JSONArray();
            for (ImgBean imgBean : beanList) {
                JSONObject object = new JSONObject();
                try {
                    // Every photo has an enclosure id at this point, because imgIndex passed each
                    // one only after its save response set it.
                    object.put("imgId", imgBean.getEnclosureId().toString());
                    jsonArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            isImg(true, jsonArray);
        }
    }

    /**
     * 提交反馈内容
     */

    private void isImg(boolean hasImg, JSONArray jsonArray) {
        // With photos, the map holds the content text and the imgList array of {"imgId": id}
        // objects. Without photos, it holds only the text.
        Map map = new HashMap<>();
        if (hasImg) {
            map.put("imgList", jsonArray);
        }
        map.put("content", ev_feedbackContent.getText().toString());
        Log.e("TAG", "全部图片上传完成，开始提交反馈");
        // hasImg is passed along with the map. The SUBMIT_FEEDBACK_INFO response then closes the
        // activity.
        HomeLogic.getInstance().submitFeedback(this, hasImg, map);
    }


    /**
     * 压缩图片
     */
    private void compress(Uri uri) {
        // The compressed file, not the original, is uploaded, using the config and client from the
        // latest QUERY_CONFIG.
        Luban.get(MyApp.getAppContext())
                .load(uri2File(uri))
                .putGear(Luban.THIRD_GEAR)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        upload(configOthersBean, file.getPath(), othersOss);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A compression error ends the chain the same way an upload failure does.
                        dismissLoadingDialog();
                        ToastUtil.show("照片上传失败");
                    }
                }).launch();


    }


    /**
     * 创建OSS客户端
     */

    private OSS getConfigOss(String accessKeyId, String accessKetSecret, String endPoint) {
        // The client signs requests with the plain access key id and secret from the config
        // response.
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKetSecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        return new OSSClient(getApplicationContext(), endPoint, credentialProvider, conf);
    }


    /**
     * 根据Uri获取File
     */

    private File uri2File(Uri uri) {
        String img_path;
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        if (actualimagecursor == null) {
            img_path = uri.getPath();
        } else {
            int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            actualimagecursor.moveToFirst();
            img_path = actualimagecursor.getString(actual_image_column_index);
        }
        return new File(img_path);
    }


    /**
     * Handles taps on the grid items. Tapping the button entry offers the camera or the gallery,
     * and tapping a photo opens a preview.
     */
    class AdapterListener implements BaseRecyAdapter.OnClickItemListener {

        @Override
        public void onClick(int position) {
            if (imgBeanList.get(position).isButton()) {
                final ConfirmDialog dialog = new ConfirmDialog(FeedbackActivity.this, "1", "相机", "相册", "");
                dialog.setCanceledOnTouchOutside(false);
                dialog.setClickListener("选择", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // A size above 6 means six photos plus the button. For example, six photos
                        // give size 7, so no more can be added.
                        if (imgBeanList.size() > 6) {
                            ToastUtil.show("最多只能上传6张图片");
                            dialog.dismiss();
                        } else {
                            // onConfirm opens the gallery, and onNotBorrow below opens the camera.
                            callCallery();
                        }
                    }

                    @Override
                    public void onNotBorrow() {
                        if (imgBeanList.size() > 6) {
                            ToastUtil.show("最多只能上传6张图片");
                            dialog.dismiss();
                        } else {
                            callCamera();
                        }
                    }
                });
                dialog.show();
            } else {
                ImageDialog dialog = new ImageDialog(FeedbackActivity.this);
                // The preview gets the full list, button entry included, along with the tapped
                // position.
                dialog.setImageList(imgBeanList, position);
                dialog.show();
            }
        }

        @Override
        public void controlOnClick(int position) {
            // The entry is removed from the current list before that list is copied.
            imgBeanList.remove(position);
            // This local beanList is separate from the upload copy field of the same name. The new
            // list becomes both the adapter's data and imgBeanList.
            List<ImgBean> beanList = new ArrayList<>();
            beanList.addAll(imgBeanList);
            adapter.setNotifyData(beanList);
            imgBeanList = beanList;
        }
    }
}
