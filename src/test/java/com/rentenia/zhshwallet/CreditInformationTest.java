package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.CreditDataSupport.pick;
import static com.rentenia.zhshwallet.TestApp.click;
import static com.rentenia.zhshwallet.TestApp.clickRow;
import static com.rentenia.zhshwallet.TestApp.gatewayBody;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentenia.zhshwallet.action.borrowing.activity.BorrowLimitActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.ContactsActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.CreditInformationActivity;
import com.rentenia.zhshwallet.action.promote.activity.CreditAuthActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CreditInformationTest {

    @Before
    public void server() {
        StubServerRule.ensureStarted();
    }

    /** The refused member (13800138002) applies again from the limit screen: the review is reported, then the limit. */
    @Test
    public void refusedMemberResubmitsFromTheLimitScreen() throws Exception {
        TestApp.login("13800138002");
        BorrowLimitActivity limit = limitScreen();
        // A refused member's limit screen offers to apply again instead of borrowing.
        TestApp.await(() -> "授信驳回，重新申请".equals(BorrowFlowTest.text(limit, R.id.tv_activate)));
        Intent materials = BorrowFlowTest.click(limit, R.id.tv_activate);
        // The materials list opens for product group "1".
        assertEquals("1", materials.getStringExtra("productGroupId"));

        CreditInformationActivity list = Robolectric.buildActivity(CreditInformationActivity.class, materials).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_data_list);
        // All four material rows must be loaded before submit is tapped.
        TestApp.await(() -> rows.getAdapter().getItemCount() == 4);
        click(list.findViewById(R.id.tv_submit));
        TestApp.await(list::isFinishing);
        Intent auth = shadowOf(list).getNextStartedActivity();
        assertEquals(CreditAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("资料已提交，请耐心等待审核！", auth.getStringExtra("content"));

        // Each new limit screen queries the state afresh: the first reports the review, the next
        // the granted limit.
        BorrowLimitActivity review = limitScreen();
        TestApp.await(() -> "正在审核中，请耐心等待".equals(BorrowFlowTest.text(review, R.id.tv_activate)));
        BorrowLimitActivity granted = limitScreen();
        TestApp.await(() -> "6000.00".equals(BorrowFlowTest.text(granted, R.id.use_limit)));
        assertEquals("去借钱", BorrowFlowTest.text(granted, R.id.tv_activate));
    }

    /** A new member's limit screen counts the activation down; closed with back, the countdown queries no more. */
    @Test
    public void countdownClosedWithBackQueriesNoMore() throws Exception {
        TestApp.login(TestApp.newMobile("1394000"));
        BorrowLimitActivity limit = limitScreen();
        TestApp.await(() -> "重新激活".equals(BorrowFlowTest.text(limit, R.id.tv_activate)));
        // The countdown dialog is dismissed with back rather than a button.
        ShadowDialog.getLatestDialog().onBackPressed();
        // Runs the main looper 121 s ahead so that any countdown still ticking would query again;
        // hasLoding must stay false.
        ShadowLooper.idleMainLooper(121, TimeUnit.SECONDS);
        assertFalse((boolean) ReflectionHelpers.getField(limit, "hasLoding"));
    }

    /** The contact is checked, saved with the address book sent once, and its row on the product's list is then done. */
    @Test
    public void contactIsSavedWithTheAddressBookAndItsRowIsDone() throws Exception {
        TestApp.login(TestApp.newMobile("1394000"));
        // Two columns, name and number; AddressBook returns this same cursor for every query.
        MatrixCursor book = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER});
        book.addRow(new Object[]{"母亲", "13900000001"});
        book.addRow(new Object[]{"同事", "13900000002"});
        // Registered under the contacts authority, so the app's address-book reads reach this
        // provider.
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new AddressBook(book));

        ActivityController<CreditInformationActivity> controller = Robolectric.buildActivity(CreditInformationActivity.class,
                new Intent().putExtra("productGroupId", "1")).setup();
        CreditInformationActivity list = controller.get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.rv_data_list);
        TestApp.await(() -> rows.getAdapter().getItemCount() == 4);
        click(list.findViewById(R.id.tv_submit));
        // Submitting with materials missing is refused with a toast and opens nothing.
        assertEquals("请先完善全部资料", ShadowToast.getTextOfLatestToast());

        // Row 2 is the contact condition, opened with conditionId "3".
        clickRow(rows, 2);
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(ContactsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("conditionId"));
        ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class, next).setup().get();
        // The relationship picker is built asynchronously; clicking before it exists would show no
        // picker.
        TestApp.await(() -> org.robolectric.util.ReflectionHelpers.getField(contacts, "pvOptionsRelationship") != null);
        click(contacts.findViewById(R.id.tv_submit));
        assertEquals("请选择与联系人的关系", ShadowToast.getTextOfLatestToast());
        click(contacts.findViewById(R.id.tv_chose_relationship));
        // Picker index 1 shows "配偶" and the server stores it as relationshipValue "2".
        pick(1);
        assertEquals("配偶", ((TextView) contacts.findViewById(R.id.tv_chose_relationship)).getText().toString());
        EditText phone = (EditText) contacts.findViewById(R.id.et_contacts_phone);
        // A 7-digit number is refused before anything is sent.
        phone.setText("1390000");
        click(contacts.findViewById(R.id.tv_submit));
        assertEquals("请输入正确格式的手机号码~", ShadowToast.getTextOfLatestToast());
        phone.setText("13912345678");
        click(contacts.findViewById(R.id.tv_submit));
        TestApp.await(contacts::isFinishing);

        JSONObject saved = gatewayBody("MemGetContacts");
        assertEquals("2", saved.getString("relationshipValue"));
        assertEquals("13912345678", saved.getString("contactsPhone"));
        // "0": the address book was uploaded with this save and the server asks for it no more.
        assertEquals("0", saved.getString("needUploadContacts"));
        // Pause and resume make the list load the material states again.
        controller.pause().resume();
        // Only the saved contact row shows its done mark; row 0, still unfilled, does not.
        TestApp.await(() -> TestApp.layout(rows).getChildAt(2).findViewById(R.id.iv_angle).getVisibility() == View.VISIBLE);
        assertTrue(TestApp.layout(rows).getChildAt(0).findViewById(R.id.iv_angle).getVisibility() != View.VISIBLE);
    }

    /** The limit screen that a tap on the first product group of the home screen opens. */
    private static BorrowLimitActivity limitScreen() throws Exception {
        // Group index 0 is the first product group on the home screen.
        return Robolectric.buildActivity(BorrowLimitActivity.class, BorrowFlowTest.tapGroup(0)).setup().get();
    }

    /** The phone's address book, as the contacts provider answers a query. */
    private static class AddressBook extends ContentProvider {
        private final Cursor rows;

        AddressBook(Cursor rows) {
            this.rows = rows;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
