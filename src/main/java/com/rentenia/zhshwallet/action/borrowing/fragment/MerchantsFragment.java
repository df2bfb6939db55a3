/*
 * Collects a merchant's business details and submits them: industry, license number and license
 * photo, store area, counter-goods photos, storefront photos and industry-specific attachments.
 * Every photo goes through one chain. A tile click sets the shared scene code, startUpload checks
 * the camera and location, and queryConfig runs if that category has no cached config. takePhoto
 * then launches the camera, and onActivityResult compresses the file. upload puts the file into
 * object storage, savePic registers the returned URL, and the SAVE_IMAGE response adds it to the
 * matching list. scene, curPosition, picUrl and the upload flag carry state between these
 * asynchronous steps. state "5" makes most of the form read-only, and from "only" makes the
 * fragment load and save the enterprise itself instead of through the host activity.
 */
package com.rentenia.zhshwallet.action.borrowing.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.bigkoo.pickerview.OptionsPickerView;
import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.activity.IndustrySelectorActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.JobInfoActivity;
import com.rentenia.zhshwallet.action.borrowing.adapter.PicAdapter;
import com.rentenia.zhshwallet.action.borrowing.adapter.PicNameAdapter;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.AreaIdResult;
import com.rentenia.zhshwallet.action.borrowing.model.ConfigResult;
import com.rentenia.zhshwallet.action.borrowing.model.DistrictBean;
import com.rentenia.zhshwallet.action.borrowing.model.GetBatchEnclosureResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetIndustryResult;
import com.rentenia.zhshwallet.action.borrowing.model.SaveImageResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchJobInfoResult;
import com.rentenia.zhshwallet.base.BaseFragment;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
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

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 商户基础信息补充
 */
public class MerchantsFragment extends BaseFragment{

    @Bind(R.id.rv_gates_list)
    RecyclerView gatesList;
    @Bind(R.id.rv_goods_list)
    RecyclerView goodsList;
    @Bind(R.id.rv_others_list)
    RecyclerView othersList;
    @Bind(R.id.tv_business_type)
    TextView businessType;
    @Bind(R.id.et_license_no)
    EditText licenseNo;
    @Bind(R.id.tv_store_location)
    TextView storeLocation;
    @Bind(R.id.tv_attach_data)
    TextView attachData;
    @Bind(R.id.tv_merchants_submit)
    TextView submit;
    @Bind(R.id.rl_cer)
    RelativeLayout rlCer;
    @Bind(R.id.iv_ent_img)
    ImageView entImg;

    /**
     * gatesAdapter and goodsAdapter show storefront and counter photos; othersAdapter shows the
     * named attachment slots.
     */
    private PicAdapter gatesAdapter, goodsAdapter;
    private PicNameAdapter othersAdapter;
    /**
     * In edit mode each photo list ends with an empty placeholder entry that is tapped to add a
     * photo, so n photos give a size of n + 1. New photos are inserted before that entry.
     */
    private List<SearchJobInfoResult.BodyBean.CounterPicsBean> doorList = new ArrayList<>();
    private List<SearchJobInfoResult.BodyBean.CounterPicsBean> counterList = new ArrayList<>();
    /**
     * additionsList holds the industry's attachment slots and receives uploaded URLs.
     * selectedImageList is what the adapter is first given; in state "5" it holds only slots that
     * already have an enclosure id.
     */
    private List<GetBatchEnclosureResult.BodyBean.AdditionsBean> additionsList = new ArrayList<>();
    private List<GetBatchEnclosureResult.BodyBean.AdditionsBean> selectedImageList = new ArrayList<>();
    /**
     * Timestamp used as the camera output file name; takePhoto sets it and onActivityResult
     * rebuilds the same path from it.
     */
    private String pathnn;
    /**
     * One storage client per photo category, each built from that category's config.
     */
    private OSS othersOss, goodsOss, gatesOss,entOss;
    /**
     * Cached upload configs per category; a null entry makes startUpload query the server before
     * taking a photo.
     */
    private ConfigResult.BodyBean configGoodsBean, configGatesBean, configOthersBean, configEntBean;
    /**
     * Upload scene code set by the tapped tile; it picks the config, the object key prefix, the
     * save flags and where the saved URL lands.
     */
    private String scene;
    /**
     * Taken from the "data" argument; "only" means the fragment fetches and saves the enterprise
     * on its own.
     */
    public String from;
    private String conditionId,limitAmount;
    /**
     * picUrl holds the URL from the storage callback until the SAVE_IMAGE response files it.
     */
    private String picUrl,industryId,entImgUrl,entImgId;
    /**
     * storeAreaCode is the area value sent on save, filled from the server record, the picker or
     * the city lookup.
     */
    private String state,storeAreaCode;
    /**
     * Index of the tile last tapped; attachment saves and deletes use it to find their slot.
     */
    private int curPosition;
    /**
     * Cleared when an upload starts and set again when the save call answers or the upload fails;
     * while it is false, tiles refuse to start another upload.
     */
    private boolean upload = true;
    private OptionsPickerView pvOptionsLocation;

    /**
     * The inflated root is what createView later binds views against.
     */
    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_merchants, container, false);
    }

    /**
     * Binding must come first because init and initAddress use the bound views. getArguments() is
     * read without a null check, so the fragment needs an arguments Bundle before its view is
     * created.
     */
    @Override
    protected void createView() {
        ButterKnife.bind(this, rootView);
        init();
        initAddress();
        Bundle bundle = getArguments();
        from = bundle.getString("data");
        conditionId = bundle.getString("conditionId");
        state = bundle.getString("state");
        // Only in "only" mode is the enterprise record fetched here; otherwise the host passes
        // data in through setData.
        if ("only".equals(from)) {
            getEnterpriseInfo();
        }
    }

    /**
     * Sets up the license image size, the store location label and the three photo grids with
     * their click handlers.
     */
    private void init() {
        // Moving focus onto the industry label at start keeps it off the license EditText.
        businessType.setFocusable(true);
        businessType.setFocusableInTouchMode(true);
        businessType.requestFocus();
        ViewGroup.LayoutParams params = entImg.getLayoutParams();
        // Three tiles per row after 60dp of margins: on a 1080px-wide screen at density 3, (1080 -
        // 180) / 3 = 300px, and the image is made that size square.
        params.height = (CommonUtils.getDisplayMetrics().widthPixels - CommonUtils.dip2px(mContext, 60)) / 3;
        params.width = (CommonUtils.getDisplayMetrics().widthPixels - CommonUtils.dip2px(mContext, 60)) / 3;
        entImg.setLayoutParams(params);
        // With no location, the label shows the prompt text that submit later checks for;
        // otherwise it is prefilled with the province and city and their area code is requested.
        if (MyApp.location == null) {
            storeLocation.setText("请选择门店所在城市");
            storeLocation.setTextColor(getResources().getColor(R.color.text_gray3));
            storeLocation.setCompoundDrawables(null, null, null, null);
        } else {
            storeLocation.setText(MyApp.province + " " + MyApp.city);
            storeLocation.setTextColor(getResources().getColor(R.color.text_main));
            getAreaId();
        }
        // Placeholder add tile for the counter-goods grid.
        counterList.add(new SearchJobInfoResult.BodyBean.CounterPicsBean("", ""));
        goodsAdapter = new PicAdapter(mContext, counterList, R.layout.pic_item);
        goodsList.setLayoutManager(new GridLayoutManager(mContext, 3));
        goodsList.setAdapter(goodsAdapter);
        goodsAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                curPosition = position;
                // In state "5" a tap only previews a copy with a blank entry appended and deletion
                // disabled.
                if ("5".equals(state)) {
                    List<SearchJobInfoResult.BodyBean.CounterPicsBean> list = new ArrayList<>();
                    list.addAll(counterList);
                    list.add(new SearchJobInfoResult.BodyBean.CounterPicsBean("", ""));
                    lookPhoto(position, list, "goods", false);
                } else {
                    if (!upload) {
                        ToastUtil.show("请等待当前照片上传完成");
                        return;
                    }
                    // The last position is the placeholder. For example, with two photos the size
                    // is 3: position 2 starts an upload, while 0 or 1 opens a preview that allows
                    // deletion.
                    if (position == counterList.size() - 1) {
                        scene = "0209";
                        startUpload("goods", configGoodsBean);
                    } else {
                        lookPhoto(position, counterList, "goods", true);
                    }
                }
            }
        });
        // The storefront grid follows the same placeholder rule as the counter-goods grid, with
        // scene "0202".
        doorList.add(new SearchJobInfoResult.BodyBean.CounterPicsBean("", ""));
        gatesAdapter = new PicAdapter(mContext, doorList, R.layout.pic_item);
        gatesList.setLayoutManager(new GridLayoutManager(mContext, 3));
        gatesList.setAdapter(gatesAdapter);
        gatesAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                curPosition = position;
                if ("5".equals(state)) {
                    List<SearchJobInfoResult.BodyBean.CounterPicsBean> list = new ArrayList<>();
                    list.addAll(doorList);
                    list.add(new SearchJobInfoResult.BodyBean.CounterPicsBean("", ""));
                    lookPhoto(position, list, "goods", false);
                } else {
                    if (!upload) {
                        ToastUtil.show("请等待当前照片上传完成");
                        return;
                    }
                    if (position == doorList.size() - 1) {
                        scene = "0202";
                        startUpload("gates", configGatesBean);
                    } else {
                        lookPhoto(position, doorList, "gates", true);
                    }
                }
            }
        });
        // Attachment slots have no placeholder; each entry is a titled slot whose URL is empty
        // until something is uploaded to it.
        othersAdapter = new PicNameAdapter(mContext, additionsList, R.layout.pic_item_hint);
        othersList.setLayoutManager(new GridLayoutManager(mContext, 3));
        othersList.setAdapter(othersAdapter);
        othersAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                curPosition = position;
                GetBatchEnclosureResult.BodyBean.AdditionsBean addtionBean;
                // In state "5" the adapter shows the filtered list, so the tapped position has to
                // index selectedImageList.
                if ("5".equals(state)) {
                    addtionBean = selectedImageList.get(position);
                } else {
                    addtionBean = additionsList.get(position);
                }
                // The previewer is given the same image twice and opened at index 0.
                List<SearchJobInfoResult.BodyBean.CounterPicsBean> list = new ArrayList<>();
                list.add(new SearchJobInfoResult.BodyBean.CounterPicsBean(addtionBean.getUrl(), addtionBean.getEnclosureId()));
                list.add(new SearchJobInfoResult.BodyBean.CounterPicsBean(addtionBean.getUrl(), addtionBean.getEnclosureId()));
                if ("5".equals(state) && !TextUtils.isEmpty(addtionBean.getUrl())) {
                    lookPhoto(0, list, "", false);
                } else {
                    if (!upload) {
                        ToastUtil.show("请等待当前照片上传完成");
                        return;
                    }
                    // An empty slot uploads under its own type as the scene, so each attachment
                    // kind gets its own config and key prefix.
                    if (TextUtils.isEmpty(additionsList.get(position).getUrl())) {
                        scene = additionsList.get(position).getType();
                        startUpload("", configOthersBean);
                    } else {
                        lookPhoto(0, list, "", true);
                    }
                }
            }
        });
    }

    /**
     * The first goods or storefront upload only shows a one-time guide dialog and clears its flag,
     * so the user has to tap again to shoot. After that, the camera must be usable and a location
     * known. With no cached config, the QUERY_CONFIG response calls takePhoto; otherwise takePhoto
     * runs at once.
     */
    private void startUpload(String type,ConfigResult.BodyBean configBean) {
        if ("goods".equals(type) && ZhConfig.getInstance().isFirstUploadGoods()) {
            ZhConfig.getInstance().setUploadInfoGoods(false);
            ImageConfirmDialog dialog=new ImageConfirmDialog(mContext, "0");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setClickListener(new ImageConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                }
            });
            dialog.show();
        } else if ("gates".equals(type) && ZhConfig.getInstance().isFirstUploadGate()) {
            ZhConfig.getInstance().setUploadInfoGate(false);
            ImageConfirmDialog dialog=new ImageConfirmDialog(mContext, "1");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setClickListener(new ImageConfirmDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                }
            });
            dialog.show();
        } else {
            if (!CommonUtils.isCameraUseable()) {
                CommonUtils.showConfirmDialog(mContext, "1", "暂不开启", "开启权限", "", "请开启相机权限，不然没法拍照", new ConfirmDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        CommonUtils.startAppSettings(mContext);
                    }

                    @Override
                    public void onNotBorrow() {

                    }
                });
            } else {
                if (MyApp.location == null) {
                    CommonUtils.showConfirmDialog(mContext, "1", "取消", "设置", "", "请打开“定位服务”来允许“纵横商户钱包”为您提供更精准的服务！", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            CommonUtils.startAppSettings(mContext);
                        }

                        @Override
                        public void onNotBorrow() {

                        }
                    });
                } else {
                    if (configBean == null) {
                        getConfig();
                    } else {
                        takePhoto();
                    }
                }
            }
        }
    }


    /**
     * Opens the image browser and handles its delete callback according to type. Goods and gates
     * delete by index from their lists, so the trailing placeholder stays last. "ent" resets the
     * license image, and any other type clears the URL of the slot at curPosition but keeps its
     * enclosure id.
     */
    private void lookPhoto(int nowPosition, List<SearchJobInfoResult.BodyBean.CounterPicsBean> list, final String type, boolean del) {
        ImageBrowser imageBrowser = new ImageBrowser(mContext);
        imageBrowser.setImageList(list, nowPosition, del);
        imageBrowser.show();
        imageBrowser.setListener(new ImageBrowser.OnDeleteListener() {
            @Override
            public void onDel(int position) {
                if ("goods".equals(type)) {
                    counterList.remove(position);
                    goodsAdapter.refreshData(counterList);
                } else if ("gates".equals(type)) {
                    doorList.remove(position);
                    gatesAdapter.refreshData(doorList);
                } else if ("ent".equals(type)) {
                    entImg.setImageResource(R.drawable.pic_upload);
                    entImgUrl = "";
                } else {
                    additionsList.get(curPosition).setUrl("");
                    othersAdapter.refreshData(additionsList);
                }
            }
        });
    }

    /**
     * Creates the fragment with no arguments, so the caller must set the Bundle that createView
     * reads.
     */
    public static MerchantsFragment newInstance() {
        return new MerchantsFragment();
    }

    /**
     * Entry point for the host to fill the form from an existing record.
     */
    public void setData(SearchJobInfoResult.BodyBean bodyBean) {
        initView(bodyBean);
    }

    /**
     * Fills the form from a server record. The server's photo lists replace the local ones; in
     * edit mode a placeholder is appended to each, while in state "5" the adapters' add tile is
     * turned off instead.
     */
    private void initView(SearchJobInfoResult.BodyBean bodyBean) {
        entImgUrl = bodyBean.getCertificateEnclosureUrl();
        entImgId = bodyBean.getCertificateEnclosureId();
        if (!TextUtils.isEmpty(entImgUrl)) {
            GlideUtils.showIcon(mContext, entImgUrl, entImg);
        }
        if (bodyBean != null) {
            if (!TextUtils.isEmpty(bodyBean.getCertificateNo())) {
                licenseNo.setText(bodyBean.getCertificateNo());
            }
            if (!TextUtils.isEmpty(bodyBean.getStoreArea())) {
                storeLocation.setText(bodyBean.getStoreArea());
                storeLocation.setTextColor(getResources().getColor(R.color.text_main));
                storeAreaCode = bodyBean.getStoreAreaCode();
            }
            if (!TextUtils.isEmpty(bodyBean.getIndustryId())) {
                industryId=bodyBean.getIndustryId();
                businessType.setText(bodyBean.getIndustryName());
                businessType.setTextColor(getResources().getColor(R.color.text_main));
                // Choosing an industry also loads that industry's attachment slots.
                getBatchEnsure(industryId);
            }
            if (bodyBean.getDoorPics() != null && bodyBean.getDoorPics().size() > 0) {
                doorList = bodyBean.getDoorPics();
                if (!"5".equals(state)) {
                    doorList.add(new SearchJobInfoResult.BodyBean.CounterPicsBean("", ""));
                } else {
                    gatesAdapter.setAdd(false);
                }
                gatesAdapter.refreshData(doorList);
            }
            if (bodyBean.getCounterPics() != null && bodyBean.getCounterPics().size() > 0) {
                counterList = bodyBean.getCounterPics();
                if (!"5".equals(state)) {
                    counterList.add(new SearchJobInfoResult.BodyBean.CounterPicsBean("", ""));
                } else {
                    goodsAdapter.setAdd(false);
                }
                goodsAdapter.refreshData(counterList);
            }
            // State "5" locks the industry, license, location and submit controls; otherwise
            // submit gets its active background.
            if ("5".equals(state)) {
                businessType.setClickable(false);
                licenseNo.setEnabled(false);
                storeLocation.setClickable(false);
                submit.setClickable(false);
            } else {
                submit.setBackgroundResource(R.drawable.button_bg_selector_rect);
            }
        }
    }

    /**
     * 获取补充材料
     * @param industryId
     */
    private void getBatchEnsure(String industryId) {
        // The loading dialog opened here is closed in the GET_BATCH_ENCLOSURE_INFO response.
        showLoadingDialog();
        HomeLogic.getInstance().getBatchEnclosureInfo(this,industryId );
    }

    private void getAreaId(){
        // Requests the area code for the current city. The response only fills storeAreaCode if
        // nothing else has set it yet.
        HomeLogic.getInstance().sysGetAreaCodeByName(this, MyApp.city, "3", "1");
    }

    /**
     * 查询上传配置
     */
    private void getConfig() {
        // The answer arrives in onResponsed under QUERY_CONFIG for the current scene.
        HomeLogic.getInstance().queryConfig(this, scene);
    }

    /**
     * 保存图片到服务器
     */
    private void savePic(String picUrl) {
        // Scenes "0202" and "0209" are saved with delFlag "0", and every other scene with "1".
        String delFlag;
        if ("0202".equals(scene) || "0209".equals(scene)) {
            delFlag = "0";
        } else {
            delFlag = "1";
        }
        // Registers the uploaded URL under the enterprise id from the stored user info; the reply
        // carries the enclosure id.
        HomeLogic.getInstance().saveImage(this, scene, ZhConfig.getInstance().getUserInfo().getEnterpriseId(), "02", "image", picUrl, "1", delFlag);
    }

    /**
     * 获取企业信息
     */
    private void getEnterpriseInfo() {
        showLoadingDialog();
        HomeLogic.getInstance().getEnterpriseInfo(this);
    }

    /**
     * 保存企业注册信息
     */
    private void saveEnterpriseInfo(String shouldCheckCertificate) {
        // Sends the chosen industry, the license text as typed and storeAreaCode.
        showLoadingDialog();
        HomeLogic.getInstance().saveEnterpriseInfo(this,industryId ,licenseNo.getText().toString(),storeAreaCode,shouldCheckCertificate);
    }

    /**
     * Handles each successful reply according to the request's ApiType.
     */
    @Override
    protected void onResponsed(GoRequest req) {

        if (req.getApi() == ApiType.SEARCH_AREA_ID) {
            AreaIdResult result = (AreaIdResult) req.getData();
            if (result.getBody() != null) {
                AreaIdResult.BodyBean areaIdBean = result.getBody();
                if (TextUtils.isEmpty(storeAreaCode)) {
                    storeAreaCode = areaIdBean.getAreaId();
                }
            }
        } else if (req.getApi() == ApiType.QUERY_CONFIG) {
            ConfigResult result = (ConfigResult) req.getData();
            if (result.getBody() != null) {
                // Goods, gates and license photos each have their own config slot, and every other
                // scene shares the attachment slot. After storing the config, a client is built
                // from its key pair and endpoint.
                if ("0209".equals(scene)) {
                    configGoodsBean = result.getBody();
                    goodsOss = getConfigOss(configGoodsBean.getAccessKeyId(), configGoodsBean.getAccessKeySecret(), configGoodsBean.getEndpoint());
                } else if ("0202".equals(scene)) {
                    configGatesBean = result.getBody();
                    gatesOss = getConfigOss(configGatesBean.getAccessKeyId(), configGatesBean.getAccessKeySecret(), configGatesBean.getEndpoint());
                } else if ("0206".equals(scene)) {
                    configEntBean = result.getBody();
                    entOss = getConfigOss(configEntBean.getAccessKeyId(), configEntBean.getAccessKeySecret(), configEntBean.getEndpoint());
                } else {
                    configOthersBean = result.getBody();
                    othersOss = getConfigOss(configOthersBean.getAccessKeyId(), configOthersBean.getAccessKeySecret(), configOthersBean.getEndpoint());
                }
                // The client is ready, so the pending photo can be taken now.
                takePhoto();
            }
        } else if (req.getApi() == ApiType.SAVE_IMAGE) {
            dismissLoadingDialog();
            // Releases the upload flag whether or not the body is present.
            upload = true;
            SaveImageResult result = (SaveImageResult) req.getData();
            if (result.getBody() != null) {
                String enclosureId=result.getBody().getEnclosureId();
                if ("0209".equals(scene)) {
                    // Inserts before the placeholder: with two photos (size 3) the new entry goes
                    // to index 2 and the placeholder moves to index 3.
                    counterList.add(counterList.size() - 1, new SearchJobInfoResult.BodyBean.CounterPicsBean(picUrl,enclosureId));
                    goodsAdapter.refreshData(counterList);
                } else if ("0202".equals(scene)) {
                    doorList.add(doorList.size() - 1, new SearchJobInfoResult.BodyBean.CounterPicsBean(picUrl, enclosureId));
                    gatesAdapter.refreshData(doorList);
                } else if ("0206".equals(scene)) {
                    GlideUtils.showIcon(mContext, picUrl, entImg);
                    entImgId = enclosureId;
                    entImgUrl = picUrl;
                } else {
                    // Fills the slot chosen by curPosition with the URL and the enclosure id.
                    additionsList.get(curPosition).setUrl(picUrl);
                    additionsList.get(curPosition).setEnclosureId(enclosureId);
                    othersAdapter.refreshData(additionsList);
                }
            }
        } else if (req.getApi() == ApiType.GET_BATCH_ENCLOSURE_INFO) {
            dismissLoadingDialog();
            GetBatchEnclosureResult result = (GetBatchEnclosureResult) req.getData();
            // A reply with no attachments hides the section and sets additionsList to null, so
            // requiredIsUpload then passes.
            if (result.getBody() != null && result.getBody().getAdditions() != null && result.getBody().getAdditions().size() > 0) {
                attachData.setVisibility(View.VISIBLE);
                othersList.setVisibility(View.VISIBLE);
                additionsList = result.getBody().getAdditions();
                selectedImageList = new ArrayList<>();
                // In state "5" only slots already holding an enclosure id are shown.
                if ("5".equals(state)) {
                    for (int i = 0; i < additionsList.size(); i++) {
                        if (!TextUtils.isEmpty(additionsList.get(i).getEnclosureId())) {
                            selectedImageList.add(additionsList.get(i));
                        }
                    }
                } else {
                    selectedImageList.addAll(additionsList);
                }
                othersAdapter.refreshData(selectedImageList);
                // Minimum number of filled attachments, checked on submit.
                limitAmount = result.getBody().getAdditionLimit();
            } else {
                othersList.setVisibility(View.GONE);
                attachData.setVisibility(View.GONE);
                additionsList=null;
            }
        } else if (req.getApi() == ApiType.GET_ENTERPRISE_INFO) {
            dismissLoadingDialog();
            SearchJobInfoResult result=(SearchJobInfoResult)req.getData();
            if (result.getBody() != null) {
                initView(result.getBody());
            }
        } else if (req.getApi() == ApiType.SAVE_ENTERPRISE_INFO) {
            dismissLoadingDialog();
            // After a successful save the credit data is updated with conditionId and "3".
            CommonUtils.modifyCreditData(getActivity(), conditionId, "3");
        }
    }

    /**
     * SAVE_IMAGE failures release the upload flag. SAVE_ENTERPRISE_INFO failures show the server's
     * message, and code "50001" also shows a dialog about the license number.
     */
    @Override
    protected void onResponsedError(GoRequest req) {
        super.onResponsedError(req);
        if (req.getApi() == ApiType.SAVE_IMAGE) {
            dismissLoadingDialog();
            ToastUtil.show("上传失败");
            upload = true;
        } else if (req.getApi() == ApiType.SAVE_ENTERPRISE_INFO && req.getData().getResult() != null) {
            if ("50001".equals(req.getData().getResult().getCode())) {
                CommonUtils.iKnowDialog("该营业执照号无法识别，请重新确认或上传营业执照照片", mContext);
            }
            ToastUtil.show(req.getData().getResult().getMessage());
        }
    }

    /**
     * 调用拍照
     */
    private void takePhoto() {
        // Builds a file name from the current time in milliseconds, for example 1500000000000
        // gives zhqb/1500000000000.jpg under external storage. The camera writes to that file, and
        // request code 1 brings the result back to onActivityResult.
        pathnn = "" + (new Date().getTime());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String path = Environment.getExternalStorageDirectory().toString() + "/zhqb";
        File sddir = new File(path);
        // The directory is created on first use so the camera has somewhere to write.
        if (!sddir.exists()) {
            sddir.mkdirs();
        }
        File file = new File(sddir, pathnn + ".jpg");
        Uri mOutPutFileUri = Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds a client from a plain key id and secret, with 15-second connect and socket timeouts,
     * at most 5 concurrent requests and 2 retries per failed request.
     */
    private OSS getConfigOss(String accessKeyId, String accessKetSecret, String endPoint) {
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(accessKeyId, accessKetSecret);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        return new OSSClient(getActivity().getApplicationContext(), endPoint, credentialProvider, conf);
    }

    /**
     * 上传图片
     */
    private void upload(final ConfigResult.BodyBean configBean, String uploadFilePath,OSS oss) {
        // Clears the flag first, so no other tile starts an upload while this one runs.
        upload = false;
        if (configBean != null) {
            // The object key is scene/memberId/timestamp.jpg, for example
            // 0209/<memberId>/1500000000000.jpg.
            final String name = new Date().getTime() + ".jpg";
            // 构造上传请求
            PutObjectRequest put = new PutObjectRequest(configBean.getBucket(), scene + "/" + ZhConfig.getInstance().getUserInfo().getMemberId() + "/" + name, uploadFilePath);
            ObjectMetadata metadata = new ObjectMetadata();
            metadata.setContentType("image/jpeg");
            put.setMetadata(metadata);
            put.setCallbackParam(new HashMap<String, String>() {
                {
                    // After storing the object, the storage service posts a JSON body built from
                    // this template to callbackUrl. ${...} names are filled by the service and
                    // ${x:...} names come from the callback vars below.
                    put("callbackUrl", configBean.getCallbackUrl());
                    put("callbackBodyType", "application/json");
                    //参数的格式是"{\"参数名1\":参数1,\"参数名2\":参数2,\"参数名3\":参数3}
                    put("callbackBody", "{\"objectkey\":${object},\"size\":${size},\"bucket\":${bucket},\"height\":${imageInfo.height},\"width\":${imageInfo.width},\"mimetype\":${mimeType},\"userid\":${x:userid},\"scene\":${x:scene},\"channel\":${x:channel},\"filename\":${x:filename},\"identifier\":${x:identifier}}");
                }
            });
            put.setCallbackVars(new HashMap<String, String>() {
                {
                    // The user id is added only when user info exists; the other vars are always
                    // sent.
                    if (ZhConfig.getInstance().getUserInfo() != null) {
                        put("x:userid", ZhConfig.getInstance().getUserInfo().getMemberId());
                    }
                    put("x:scene", scene);
                    put("x:channel", Constants.CHANNEL);
                    put("x:filename", name);
                    put("x:identifier", MyApp.deviceId);
                }
            });

            // 设置上传过程回调
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

                }
            });
            // The upload runs asynchronously. Success continues to savePic, and failure ends the
            // chain here.
            oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                    // Keeps the server's callback reply body minus its first eight and last two
                    // characters as the picture URL.
                    picUrl = result.getServerCallbackReturnBody().substring(8, result.getServerCallbackReturnBody().length() - 2);
                    savePic(picUrl);
                    // Dropping the attachment config makes the next attachment upload fetch a
                    // config for its own scene.
                    configOthersBean=null;
                }

                @Override
                public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                    // Undoes the start of the upload: closes the loading dialog and releases the
                    // flag.
                    dismissLoadingDialog();
                    ToastUtil.show("上传失败");
                    upload = true;
                    // 请求异常
                    if (clientExcepion != null) {
                        // 本地异常如网络异常等
                        clientExcepion.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Builds the three-level store-area picker from the areas.txt data.
     */
    public void initAddress() {
        // getProvinces returns the province, city and area lists at indices 0, 1 and 2; cities are
        // nested by province, and areas by province and city.
        List list=CommonUtils.getProvinces("areas.txt");
        final ArrayList<DistrictBean> provinceItems = (ArrayList<DistrictBean>)list.get(0);
        final ArrayList<ArrayList<DistrictBean.ChildrenBeanX>> cityItems = (ArrayList<ArrayList<DistrictBean.ChildrenBeanX>>)list.get(1);
        final ArrayList<ArrayList<ArrayList<DistrictBean.ChildrenBeanX.ChildrenBean>>> areaItems = (ArrayList<ArrayList<ArrayList<DistrictBean.ChildrenBeanX.ChildrenBean>>>)list.get(2);
        OptionsPickerView.OnOptionsSelectListener areaListener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The picker returns one index per column. For example, (2, 0, 1) means province
                // 2, that province's city 0 and that city's area 1.
                String tx = provinceItems.get(options1).getText()
                        + " " + cityItems.get(options1).get(options2).getText()
                        + " " + areaItems.get(options1).get(options2).get(options3).getText();
                // Only the third-level area value is kept as the code sent on save.
                storeAreaCode = areaItems.get(options1).get(options2).get(options3).getValue();
                storeLocation.setTextColor(getResources().getColor(R.color.text_main));
                storeLocation.setText(tx);
            }
        };
        pvOptionsLocation = CommonUtils.initOption(getActivity(), areaListener);
        pvOptionsLocation.setPicker(provinceItems, cityItems, areaItems);
    }

    /**
     * All four bound clicks land here and are split by view id.
     */
    @OnClick({R.id.tv_business_type, R.id.tv_merchants_submit, R.id.tv_store_location, R.id.iv_ent_img})
    @Instrumented
    protected void onClick(View view) {
        // Forwards the click to the analytics agent before handling it.
        VdsAgent.onClick(this, view);
        int id = view.getId();
        switch (id) {
            case R.id.tv_business_type:
                CommonUtils.hideSoftInput(mContext, licenseNo);
                Intent intent = new Intent(mContext, IndustrySelectorActivity.class);
                // Request code 10 is answered in onActivityResult when the result code is 5.
                startActivityForResult(intent, 10);
                break;
            case R.id.tv_store_location:
                CommonUtils.hideSoftInput(mContext, licenseNo);
                pvOptionsLocation.show();
                break;
            case R.id.iv_ent_img:
                // The license image is previewed the same way as an attachment: the same image
                // twice, opened at index 0.
                List<SearchJobInfoResult.BodyBean.CounterPicsBean> list = new ArrayList<>();
                list.add(new SearchJobInfoResult.BodyBean.CounterPicsBean(entImgUrl, entImgId));
                list.add(new SearchJobInfoResult.BodyBean.CounterPicsBean(entImgUrl, entImgId));
                // In state "5" an uploaded license can only be viewed; otherwise an empty image
                // starts a "0206" upload and an existing one opens with delete.
                if ("5".equals(state) && !TextUtils.isEmpty(entImgUrl)) {
                    lookPhoto(0, list, "ent", false);
                } else {
                    if (!upload) {
                        ToastUtil.show("请等待当前照片上传完成");
                        return;
                    }
                    if (TextUtils.isEmpty(entImgUrl)) {
                        scene = "0206";
                        startUpload("", configEntBean);
                    } else {
                        lookPhoto(0, list, "ent", true);
                    }
                }
                break;
            case R.id.tv_merchants_submit:
                // Submit checks fields in order and stops at the first failure with a toast.
                // Outside "only" mode the host must be a JobInfoActivity with a career chosen.
                if (!"only".equals(from) && !((JobInfoActivity) getActivity()).hasChoseCareer()) {
                    ToastUtil.show("请选择职业类型");
                    return;
                }
                // Label text still equal to its placeholder means no industry was picked.
                if ("选择从属行业".equals(businessType.getText().toString())) {
                    ToastUtil.show("请选择从属行业");
                    return;
                }
                if (TextUtils.isEmpty(entImgUrl)) {
                    ToastUtil.show("请上传营业执照");
                    return;
                }
                if (TextUtils.isEmpty(licenseNo.getText().toString())) {
                    ToastUtil.show("营业执照号码不能为空");
                    return;
                }
                // Only license numbers of 15 or 18 characters are accepted.
                if (licenseNo.getText().toString().length() != 15 && licenseNo.getText().toString().length() != 18) {
                    ToastUtil.show("请输入正确格式的营业执照号码");
                    return;
                }
                if ("请选择门店所在城市".equals(storeLocation.getText().toString())) {
                    ToastUtil.show("请选择门店所在城市");
                    return;
                }
                // A size of 4 means three photos plus the placeholder, so fewer than three photos
                // fails.
                if (counterList.size() < 4) {
                    ToastUtil.show("请至少上传三张柜台货物照片");
                    return;
                }
                if (doorList.size() < 4) {
                    ToastUtil.show("请至少上传三张门头照片");
                    return;
                }
                // Outside "only" mode the host activity saves the industry, license and area
                // together with its own data; in "only" mode the fragment saves the enterprise
                // itself.
                if (!"only".equals(from) && requiredIsUpload()) {
                    ((JobInfoActivity) getActivity()).saveJobInfo(null, null, null, null, null, null,industryId ,licenseNo.getText().toString(),storeAreaCode);
                } else if(requiredIsUpload()){
                    saveEnterpriseInfo("1");
                } else if(requiredIsUpload()) {
                    saveEnterpriseInfo("1");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns true when there are no attachment slots. Otherwise it fails at the first required
     * slot without a URL and shows that slot's title.
     */
    private boolean requiredIsUpload(){
        if (additionsList != null && additionsList.size() != 0) {
            int uploadedCount = 0;
            for (int i = 0; i < additionsList.size(); i++) {
                GetBatchEnclosureResult.BodyBean.AdditionsBean additionBean = additionsList.get(i);
                if ("1".equals(additionBean.getIsRequired()) && TextUtils.isEmpty(additionBean.getUrl())) {
                    ToastUtil.show("请上传" + additionBean.getTitle());
                    return false;
                }
                if (!TextUtils.isEmpty(additionBean.getUrl())) {
                    uploadedCount++;
                }
            }
            // Also fails when fewer slots are filled than limitAmount. For example, with a limit
            // of "2" and one filled slot, 1 < 2 fails.
            if (!TextUtils.isEmpty(limitAmount) && uploadedCount < Integer.parseInt(limitAmount)) {
                ToastUtil.show("缺少附加资料");
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Handles two results: the industry picker (request 10) and the camera (request 1).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked industry is shown and its attachment slots are reloaded.
        if (requestCode == 10 && resultCode == 5) {
            GetIndustryResult.BodyBean.IndustriesBean selectBean = (GetIndustryResult.BodyBean.IndustriesBean) data.getSerializableExtra("selectBean");
            industryId = selectBean.getIndustryId();
            businessType.setText(selectBean.getIndustryName());
            businessType.setTextColor(getResources().getColor(R.color.text_main));
            getBatchEnsure(industryId);
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            showLoadingDialog("正在上传图片", true);
            // Compresses the photo the camera wrote at the pathnn path, then uploads the
            // compressed file.
            Luban.get(MyApp.getAppContext())
                    .load(new File(Environment
                            .getExternalStorageDirectory()
                            .toString() + "/zhqb/" + pathnn
                            + ".jpg"))
                    .putGear(Luban.THIRD_GEAR)
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Routes by scene to the same config and client pairing that the
                            // QUERY_CONFIG branch filled.
                            if ("0209".equals(scene)) {
                                upload(configGoodsBean, file.getPath(),goodsOss);
                            } else if ("0202".equals(scene)) {
                                upload(configGatesBean, file.getPath(),gatesOss);
                            } else if ("0206".equals(scene)) {
                                upload(configEntBean, file.getPath(),entOss);
                            } else {
                                upload(configOthersBean, file.getPath(),othersOss);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Closes the loading dialog and leaves the upload flag untouched, since
                            // no upload began.
                            dismissLoadingDialog();
                            ToastUtil.show("照片上传失败");
                        }
                    }).launch();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields once the view is destroyed.
        ButterKnife.unbind(this);
    }
}
