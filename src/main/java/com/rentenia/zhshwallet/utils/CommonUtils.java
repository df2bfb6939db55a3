package com.rentenia.zhshwallet.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.OptionsPickerView;
import com.google.gson.Gson;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.AllDistrictBean;
import com.rentenia.zhshwallet.action.borrowing.model.DistrictBean;
import com.rentenia.zhshwallet.action.personal.activity.WebViewActivity;
import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.okhttp.ApiCallBack;
import com.rentenia.zhshwallet.view.dialog.ConfirmDialog;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 通用工具
 */
public class CommonUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return MyApp.getAppContext().getResources().getDisplayMetrics();
    }

    /**
     * 状态栏高度
     */
    public static int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimension by name. The id is 0 when it does not exist, and the
        // height stays 0.
        int resourceId = MyApp.getAppContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = MyApp.getAppContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A null view, or a missing service, does nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 手机号：1开头的11位数字
     */
    public static boolean isMobileNum(String mobile) {
        // Needs 1, then 3–9, then nine more digits. 13800000000 passes; 12345678901 fails on its
        // second digit. Null is false.
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * InputMethodManager持有已销毁页面的View（Android 6.0及以下）
     */
    public static void fixFocusedViewLeak(Application application) {
        // Runs only on API 15 through 23; every other version returns at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1 || Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) application.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Private framework fields read by reflection. A field missing on some build only logs its
        // exception, and the remaining fields are still checked.
        String[] fields = {"mCurRootView", "mServedView", "mNextServedView"};
        for (String name : fields) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object obj = field.get(imm);
                if (obj instanceof View) {
                    Context context = ((View) obj).getContext();
                    // Only references to views of a finishing Activity are cleared; live pages
                    // keep their focus state.
                    if (context instanceof Activity && ((Activity) context).isFinishing()) {
                        field.set(imm, null);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 设置TabLayout每个tab的左右间距，指示线随之变短
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Relies on the tab strip being a LinearLayout as TabLayout's first child; any other
        // layout leaves the tabs untouched.
        if (tabs.getChildCount() == 0 || !(tabs.getChildAt(0) instanceof LinearLayout)) {
            return;
        }
        LinearLayout llTab = (LinearLayout) tabs.getChildAt(0);
        int left = dip2px(tabs.getContext(), leftDip);
        int right = dip2px(tabs.getContext(), rightDip);
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            // Default padding is removed so the margins alone set the spacing.
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 gives every tab an equal share of the strip, minus its own
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }

    public static void callPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 确认退出当前页面
     */
    public static void confirmQuitDialog(final Activity activity, String msg) {
        final ConfirmDialog dialog = new ConfirmDialog(activity, "1", "取消", "确定", "");
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClickListener(msg, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                activity.finish();
            }

            @Override
            public void onNotBorrow() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public static void iKnowDialog(String msg, Context context) {
        ConfirmDialog dialog = new ConfirmDialog(context, "0", "", "", "我知道了");
        dialog.setClickListener(msg, new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
            }

            @Override
            public void onNotBorrow() {
            }
        });
        dialog.show();
    }

    public static void showConfirmDialog(Context context, String state, String left, String right, String only, String msg, ConfirmDialog.OnConfirmListener listener) {
        ConfirmDialog dialog = new ConfirmDialog(context, state, left, right, only);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClickListener(msg, listener);
        dialog.show();
    }

    /**
     * 打开本应用的设置页面
     */
    public static void startAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 相机是否可用（6.0以下没有运行时权限，只能试着打开）
     */
    public static boolean isCameraUseable() {
        boolean canUse = true;
        Camera camera = null;
        try {
            // Camera.open() returns null when there is no back camera, and getParameters then
            // throws. Both that and a refused open report false.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            camera.setParameters(parameters);
        } catch (Exception e) {
            canUse = false;
        }
        // Released in every case so the camera is not left held for other apps or later opens.
        if (camera != null) {
            camera.release();
        }
        return canUse;
    }

    /**
     * 解析省市区：[0]省 [1]每个省的市 [2]每个市的区
     */
    public static List<ArrayList> getProvinces(String fileName) {
        ArrayList<DistrictBean> provinceItems = new ArrayList<>();
        ArrayList<ArrayList<DistrictBean.ChildrenBeanX>> cityItems = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<DistrictBean.ChildrenBeanX.ChildrenBean>>> areaItems = new ArrayList<>();
        try {
            InputStream in = MyApp.getAppContext().getResources().getAssets().open(fileName);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();
            String result = new String(buffer, "utf-8");
            AllDistrictBean allDistrictBean = new Gson().fromJson(result, AllDistrictBean.class);
            provinceItems = (ArrayList<DistrictBean>) allDistrictBean.getAllDistrictBean();
            for (int i = 0; i < provinceItems.size(); i++) {
                ArrayList<DistrictBean.ChildrenBeanX> city = (ArrayList<DistrictBean.ChildrenBeanX>)
                        provinceItems.get(i).getChildren();
                cityItems.add(city);
                ArrayList<ArrayList<DistrictBean.ChildrenBeanX.ChildrenBean>> areas = new ArrayList<>();
                for (int j = 0; j < city.size(); j++) {
                    ArrayList<DistrictBean.ChildrenBeanX.ChildrenBean> area = (ArrayList<DistrictBean.ChildrenBeanX
                            .ChildrenBean>) city.get(j).getChildren();
                    areas.add(area);
                }
                areaItems.add(areas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<ArrayList> list = new ArrayList<>();
        list.add(provinceItems);
        list.add(cityItems);
        list.add(areaItems);
        return list;
    }

    public static OptionsPickerView initOption(Context context, OptionsPickerView.OnOptionsSelectListener listener) {
        return new OptionsPickerView.Builder(context, listener).build();
    }

    /**
     * 修改授信资料状态，结果回到页面自己的onResponsed（MODIFY_CREDIT_DATA）
     */
    public static void modifyCreditData(Activity activity, String conditionId, String state) {
        // The activity must implement ApiCallBack, or this cast throws ClassCastException.
        HomeLogic.getInstance().modifyCreditData((ApiCallBack) activity, conditionId, state);
    }

    /**
     * 打开消息的目标：网页地址用WebViewActivity打开
     */
    public static void parseUrl(String protocol, Context context, boolean newTask) {
        if (protocol == null) {
            return;
        }
        // Only http and https targets open anything; other values and null are ignored.
        if (protocol.startsWith("http://") || protocol.startsWith("https://")) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", protocol);
            // NEW_TASK is added when the caller asks for it, and is required anyway when the
            // context is not an Activity.
            if (newTask || !(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
