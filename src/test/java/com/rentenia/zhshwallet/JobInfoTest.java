package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.CreditDataSupport.pick;
import static com.rentenia.zhshwallet.TestApp.click;
import static com.rentenia.zhshwallet.TestApp.clickRow;
import static com.rentenia.zhshwallet.TestApp.gateway;
import static com.rentenia.zhshwallet.TestApp.gatewayBody;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentenia.zhshwallet.action.borrowing.activity.CareerInfoActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.CreditInformationActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.JobInfoActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.MerchantsInfoActivity;
import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.utils.ZhConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestApp.MediaScanner.class)
public class JobInfoTest {

    @Before
    public void server() {
        StubServerRule.ensureStarted();
    }

    /** Career, position, income, company and area are saved as the job material, which becomes done. */
    @Test
    public void employeeJobIsSavedAndMaterialIsDone() throws Exception {
        TestApp.login(TestApp.newMobile("1394000"));
        JobInfoActivity activity = open();
        chooseCareer(activity, 0, false);
        assertEquals("普通职员", ((TextView) activity.findViewById(R.id.tv_chose_career)).getText().toString());

        click(activity.findViewById(R.id.tv_chose_position));
        choose(activity, 2, -1);
        assertEquals("行政专员", ((TextView) activity.findViewById(R.id.tv_chose_position)).getText().toString());
        click(activity.findViewById(R.id.tv_chose_income));
        pick(2);
        ((EditText) activity.findViewById(R.id.et_company_name)).setText("某某科技有限公司");
        click(activity.findViewById(R.id.tv_chose_area));
        pick(0, 0, 3);
        ((EditText) activity.findViewById(R.id.et_input_address)).setText("中关村大街1号");
        ((EditText) activity.findViewById(R.id.et_company_phone)).setText("010-62345678");
        click(activity.findViewById(R.id.tv_work_submit));
        TestApp.await(activity::isFinishing);

        JSONObject job = gateway("MemGetJobInfo").getJSONObject("body");
        // Career row 0 is saved as 101, position row 2 as 3, income pick 2 as 3, and area pick (0,
        // 0, 3) as 110108.
        assertEquals("101", job.getString("careerId"));
        assertEquals("3", job.getString("jobId"));
        assertEquals("3", job.getString("incomeValue"));
        assertEquals("110108", job.getString("companyAreaCode"));
        // Condition "2" is the id open() passes in; "3" is its state once done.
        assertEquals("3", CreditDataSupport.conditionState("2"));
    }

    /** Logged in on another phone, the income list never comes: tapping the income field does nothing. */
    @Test
    public void incomeTapWithoutItsListDoesNothing() throws Exception {
        TestApp.login(TestApp.newMobile("1394000"));
        // The token is no longer valid, so the income list request fails and the picker is never
        // built.
        TestApp.loginElsewhere();
        JobInfoActivity activity = Robolectric.buildActivity(JobInfoActivity.class,
                new Intent().putExtra("conditionId", "2").putExtra("state", "0")).setup().get();
        TestApp.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        click(activity.findViewById(R.id.tv_chose_income));
        // With no picker, the tap must neither crash nor close the screen.
        assertFalse(activity.isFinishing());
    }

    /** A merchant's licence, counter and door photos go through object storage; a bad licence number is refused, a good one saved. */
    @Test
    public void merchantPhotosAndLicenceAreSavedAfterBadLicenceRefused() throws Exception {
        TestApp.login(TestApp.newMobile("1394000"));
        // Set before the screen opens: no location, no photo.
        locateInBeijing();
        JobInfoActivity activity = open();
        chooseCareer(activity, 1, true);
        click(activity.findViewById(R.id.tv_business_type));
        choose(activity, 2, 0);
        assertEquals("美容美发", ((TextView) activity.findViewById(R.id.tv_business_type)).getText().toString());

        shootLicenceCounterAndDoor(activity);
        JSONObject photos = gateway("MemGetJobInfo").getJSONObject("body");
        // Three from each grid, one per loop turn in shootLicenceCounterAndDoor.
        assertEquals(3, photos.getJSONArray("doorPics").length());
        assertEquals(3, photos.getJSONArray("counterPics").length());
        assertTrue(photos.getString("certificateEnclosureUrl").contains("/0206/"));

        EditText licence = submitUnreadableLicence(activity);
        assertEquals("该营业执照号无法识别，请重新确认或上传营业执照照片", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // Same first 17 characters, now with a matching check character.
        licence.setText(validLicence("91110108MA01ABCD1"));
        click(activity.findViewById(R.id.tv_merchants_submit));
        TestApp.await(activity::isFinishing);
        JSONObject job = gateway("MemGetJobInfo").getJSONObject("body");
        // Top row 1 with the merchant box set, then business type row 2, gives 301. memType 2 is
        // the merchant kind. The store city pick (0, 0, 0) is 110101.
        assertEquals("301", job.getString("industryId"));
        assertEquals("2", job.getString("memType"));
        assertEquals("110101", job.getString("storeAreaCode"));
        assertEquals("3", CreditDataSupport.conditionState("2"));
    }

    /** The career material's own screen, opened from its row, loads what was saved and saves the change itself. */
    @Test
    public void careerScreenFromItsRowSavesTheCareer() throws Exception {
        TestApp.login(TestApp.newMobile("1394000"));
        // Saved through the gateway first, so the career screen has something to load.
        gatewayBody("MemSaveCareerInfo", "jobValue", "101", "incomeValue", "2", "companyName", "某公司", "companyAreaCode", "110101",
                "companyAddress", "二号楼", "companyPhone", "010-12345678");
        ActivityController<CreditInformationActivity> list = materials("1");
        Activity activity = openRow(list, CareerInfoActivity.class);
        EditText company = (EditText) activity.findViewById(R.id.et_company_name);
        // Edits only after the load has filled the field; otherwise a later reply could overwrite
        // the edit.
        TestApp.await(() -> "某公司".equals(company.getText().toString()));
        company.setText("另一家公司");
        click(activity.findViewById(R.id.tv_work_submit));
        TestApp.await(activity::isFinishing);

        assertEquals("另一家公司", gatewayBody("MemGetCareerInfo").getString("companyName"));
        assertRowDone(list);
    }

    /**
     * The merchant material's own screen, opened from its row: a fourth goods photo goes up through the add tile on the grid's
     * second row (on a screen where that grid ends just above the fold); a licence number it can't read gets its dialog, a
     * good one is saved.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp-xhdpi")
    public void merchantScreenFromItsRowSavesTheEnterprise() throws Exception {
        TestApp.login(TestApp.newMobile("1394000"));
        locateInBeijing();
        ActivityController<CreditInformationActivity> list = materials("2");
        FragmentActivity activity = openRow(list, MerchantsInfoActivity.class);
        click(activity.findViewById(R.id.tv_business_type));
        choose(activity, 2, 0);
        shootLicenceCounterAndDoor(activity);
        // The sample has already been shown for goods by now, so one tap is enough.
        shoot(activity, R.id.rv_goods_list, false);
        // The goods grid feeds counterPics: three photos plus this fourth.
        assertEquals(4, gatewayBody("MemGetEnterpriseInfo").getJSONArray("counterPics").length());
        EditText licence = submitUnreadableLicence(activity);
        CreditDataSupport.text(getLatestDialog().getWindow().getDecorView(), "该营业执照号无法识别，请重新确认或上传营业执照照片");
        // The dialog must be dismissed before the field is changed and submitted again.
        click(CreditDataSupport.text(getLatestDialog().getWindow().getDecorView(), "我知道了"));

        licence.setText(validLicence("91110108MA01ABCD1"));
        click(activity.findViewById(R.id.tv_merchants_submit));
        TestApp.await(activity::isFinishing);
        assertEquals("301", gatewayBody("MemGetEnterpriseInfo").getString("industryId"));
        assertRowDone(list);
    }

    /** The materials list of a product group ("1": career at row 3, "2": merchant at row 3). */
    private static ActivityController<CreditInformationActivity> materials(String productGroupId) throws Exception {
        ActivityController<CreditInformationActivity> list = Robolectric.buildActivity(CreditInformationActivity.class,
                new Intent().putExtra("productGroupId", productGroupId)).setup();
        RecyclerView rows = (RecyclerView) list.get().findViewById(R.id.rv_data_list);
        // Four rows, because the row being opened is at index 3.
        TestApp.await(() -> rows.getAdapter().getItemCount() == 4);
        return list;
    }

    private static <T extends FragmentActivity> T openRow(ActivityController<CreditInformationActivity> list, Class<T> screen) throws Exception {
        clickRow((RecyclerView) list.get().findViewById(R.id.rv_data_list), 3);
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Built from the captured intent so the screen gets the extras the list put in.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /** Back on the list, the row is done. */
    private static void assertRowDone(ActivityController<CreditInformationActivity> list) throws Exception {
        // The pause and resume play out the return to the list.
        RecyclerView rows = (RecyclerView) list.pause().resume().get().findViewById(R.id.rv_data_list);
        TestApp.await(() -> TestApp.layout(rows).getChildAt(3).findViewById(R.id.iv_angle).getVisibility() == View.VISIBLE);
    }

    /** The phone's location, in Beijing (photos are taken only with a location; the store city comes from it). */
    private static void locateInBeijing() throws Exception {
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("北京市");
        address.setLocality("北京市");
        ((ShadowGeocoder) Shadow.extract(new Geocoder(RuntimeEnvironment.getApplication()))).setFromLocation(Collections.singletonList(address));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(39.9);
        here.setLongitude(116.4);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        // Nothing goes on until the app has stored the fix.
        TestApp.await(() -> MyApp.location != null);
    }

    private static JobInfoActivity open() throws Exception {
        JobInfoActivity activity = Robolectric.buildActivity(JobInfoActivity.class,
                new Intent().putExtra("conditionId", "2").putExtra("state", "0")).setup().get();
        // Waits for the income picker, so a later tap on income has a list to show.
        TestApp.await(() -> org.robolectric.util.ReflectionHelpers.getField(
                org.robolectric.util.ReflectionHelpers.getField(activity, "workingFragment"), "pvOptionsincomes") != null);
        return activity;
    }

    /** Career: a top level row, then the first leaf under it; the dialog then picks employee or merchant. */
    private static void chooseCareer(JobInfoActivity activity, int top, boolean merchant) throws Exception {
        click(activity.findViewById(R.id.tv_chose_career));
        choose(activity, top, 0);
        if (merchant) {
            // The merchant box is set before confirming; without it, the dialog confirms as an
            // employee.
            click(getLatestDialog().findViewById(R.id.isMerchant));
        }
        click(getLatestDialog().findViewById(R.id.confirm));
    }

    /**
     * Runs the selector screen the activity just opened: row `first`, then (if `second` >= 0) row `second` of the level it
     * opens; the leaf's result goes back up the chain to the activity.
     */
    private static void choose(Activity host, int first, int second) throws Exception {
        // the request code is kept here: Robolectric maps request codes by intent, and a deeper level's intent equals this one
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // The same start is also taken off the plain started list, for its intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        Activity level = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        RecyclerView rows = (RecyclerView) level.findViewById(R.id.rv_job_selector);
        // Rows arrive from a request, so it waits until row `first` exists.
        TestApp.await(() -> rows.getAdapter().getItemCount() > first);
        clickRow(rows, first);
        if (second >= 0) {
            // This level is the host of the next one, and its result reaches this level before
            // this level's result goes up.
            choose(level, second, -1);
        }
        // Robolectric does not hand a built activity's result back to its caller, so the result is
        // delivered here by hand, deepest level first.
        shadowOf(host).callOnActivityResult(started.requestCode, shadowOf(level).getResultCode(), shadowOf(level).getResultIntent());
    }

    /** The licence photo, then three counter and three door photos. */
    private static void shootLicenceCounterAndDoor(FragmentActivity activity) throws Exception {
        shoot(activity, R.id.iv_ent_img, false);
        for (int i = 0; i < 3; i++) {
            // The flags are read on every turn: they decide whether the first tap only shows the
            // sample.
            shoot(activity, R.id.rv_goods_list, ZhConfig.getInstance().isFirstUploadGoods());
            shoot(activity, R.id.rv_gates_list, ZhConfig.getInstance().isFirstUploadGate());
        }
    }

    /** Picks the store's city, submits a licence number the server can't read and waits for the reply; returns the number's field. */
    private static EditText submitUnreadableLicence(FragmentActivity activity) throws Exception {
        click(activity.findViewById(R.id.tv_store_location));
        pick(0, 0, 0);
        EditText licence = (EditText) activity.findViewById(R.id.et_license_no);
        // Well formed in length, but the server cannot read it.
        licence.setText("123456789012345670");
        // Cleared so the wait below sees the reply's toast, not an earlier one.
        ShadowToast.reset();
        click(activity.findViewById(R.id.tv_merchants_submit));
        TestApp.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return licence;
    }

    /** Taps the photo tile (the add tile of a grid, as the screen laid it out), answers the camera and waits until the photo is saved and shown. */
    private static void shoot(FragmentActivity activity, int tile, boolean sampleFirst) throws Exception {
        // JobInfoActivity holds its merchant form in a field; the merchant screen has it in its
        // form frame.
        Object form = activity instanceof JobInfoActivity ? ReflectionHelpers.getField(activity, "merchantsFragment")
                : activity.getSupportFragmentManager().findFragmentById(R.id.fl_form_content);
        RecyclerView grid = tile == R.id.iv_ent_img ? null : (RecyclerView) activity.findViewById(tile);
        // The count before the shot; a new tile means the photo landed.
        int before = grid == null ? 0 : grid.getAdapter().getItemCount();
        for (int i = 0; i < (sampleFirst ? 2 : 1); i++) {
            if (grid == null) {
                click(activity.findViewById(tile));
            } else {
                // Needs every tile on screen, since the add tile is taken as the last child.
                assertEquals("tiles laid out", grid.getAdapter().getItemCount(), grid.getChildCount());
                click(grid.getChildAt(grid.getChildCount() - 1));
            }
        }
        // The camera is started only after the tap has been handled.
        CreditDataSupport.awaitUpload(() -> shadowOf(activity).peekNextStartedActivity() != null);
        CreditDataSupport.takePicture(activity);
        // The licence photo is done when its URL is set; a grid photo is done when the grid has
        // grown.
        CreditDataSupport.awaitUpload(() -> Boolean.TRUE.equals(ReflectionHelpers.getField(form, "upload"))
                && (grid == null ? !TextUtils.isEmpty((String) ReflectionHelpers.getField(form, "entImgUrl"))
                : grid.getAdapter().getItemCount() > before));
    }

    /** A unified social credit code with its check character (GB 32100). */
    private static String validLicence(String first17) {
        // 31 characters and 17 weights. Every one of the 17 characters must be in cs, or indexOf
        // gives -1.
        String cs = "0123456789ABCDEFGHJKLMNPQRTUWXY";
        int[] w = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += cs.indexOf(first17.charAt(i)) * w[i];
        }
        // The outer % 31 maps a remainder of 0 to index 0 ('0') rather than 31, which is out of
        // range.
        return first17 + cs.charAt((31 - sum % 31) % 31);
    }
}
