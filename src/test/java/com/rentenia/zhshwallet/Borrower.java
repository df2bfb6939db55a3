package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.gatewayBody;
import static com.rentenia.zhshwallet.TestApp.get;

import com.rentenia.zhshwallet.action.splash.model.LoginBeanResult;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

/**
 * A new member of T3's range (1393000xxxx) taken through the server's own API to a disbursed loan: identity, personal and
 * job data, credit activated, card bound, order created, contract signed by SMS. The app is left logged in as it.
 */
public class Borrower {

    public String mobile, orderId;
    public final List<String> billIds = new ArrayList<>();
    private String token;

    /** A member logged in for the first time (memState 0, nothing filled in). */
    public static Borrower fresh() throws Exception {
        Borrower b = new Borrower();
        LoginBeanResult.BodyBean user;
        // Draws numbers until one logs in with memState "0"; a number the server already holds
        // data for is skipped and another is drawn.
        do {
            b.mobile = TestApp.newMobile("1393000");
            user = TestApp.login(b.mobile);
            // Kept for repay, which sends it as the "token" header of the repay page.
            b.token = user.getToken();
        } while (!"0".equals(gatewayBody("MemGetBorrowLimit").getString("memState")));
        return b;
    }

    /** A new member with a card but no loan. */
    public static Borrower withCard() throws Exception {
        Borrower b = fresh();
        String idCard = TestApp.validIdNumber();
        // The name ends with the last four digits of the 11-digit mobile, e.g. 13930001234 gives
        // "测试1234", so each member in the range gets its own name.
        String name = "测试" + b.mobile.substring(7);
        gatewayBody("MemSaveUserIdentityInfo", "name", name, "idCard", idCard);
        gatewayBody("MemSavePersonData", "marriageValue", "1", "educationValue", "3", "liveAreaCode", "330106",
                "liveAddress", "文三路1号");
        gatewayBody("MemSaveJobInfo", "careerId", "101", "memType", "1", "jobValue", "101", "incomeValue", "3",
                "companyName", "示例公司", "companyAreaCode", "110108", "companyAddress", "中关村1号", "companyPhone", "010-62345678");
        // Both credit conditions are set to state "3" (done), which is what activates credit
        // before a card can be bound.
        gatewayBody("MemModifyCreditData", "conditionId", "1", "state", "3");
        gatewayBody("MemModifyCreditData", "conditionId", "2", "state", "3");
        // 7 prefix digits plus the 11-digit mobile give 18 digits; luhn appends a check digit for
        // a 19-digit card number that is unique per member.
        gatewayBody("MemSaveBankCard", "bankId", "ICBC", "cardNo", luhn("6222020" + b.mobile), "name", name, "idCard", idCard);
        return b;
    }

    /** A new member with a disbursed loan of that product; billIds in stage order. */
    public static Borrower withLoan(String productId, String days, String amount) throws Exception {
        Borrower b = withCard();
        b.orderId = gatewayBody("OrdCreateOrder", "productId", productId, "days", days, "amount", amount).getString("orderId");
        // The contract is signed with the SMS code sent to the member's own mobile for type "301".
        gatewayBody("OrdSignContract", "orderId", b.orderId, "verCode", TestApp.sendSmsCode(b.mobile, "301"));
        // Only the first page of 10 bills is read, so billIds holds at most 10 stages.
        JSONArray bills = gatewayBody("OrdGetBillList", "orderId", b.orderId, "start", "0", "pagesize", "10").getJSONArray("bills");
        for (int i = 0; i < bills.length(); i++) b.billIds.add(bills.getJSONObject(i).getString("billId"));
        return b;
    }

    /** Pays through the repay page as WebViewActivity would open it; returns the command URL the result page leads to. */
    public String repay(String billId, String amount) throws Exception {
        return submitPage("https://m.lendapp.example//financial/repaymentPartAmount?billId=" + billId + "&amount=" + amount,
                Collections.singletonMap("token", token));
    }

    /** Opens a page with the headers the app sent, follows its submit link and returns the command link of the result page. */
    public static String submitPage(String url, Map<String, String> headers) throws Exception {
        String page = get(url, headers);
        // The submit href is resolved against the page URL, so relative links work too.
        String result = get(HttpUrl.parse(url).resolve(link(page, "submit")).toString(), headers);
        // The first of "command" or "back" on the result page wins; null when the page has
        // neither.
        Matcher m = Pattern.compile("<a id=\"(command|back)\"").matcher(result);
        return m.find() ? link(result, m.group(1)) : null;
    }

    /** Opens a page holding a form, fills the given fields over its own and submits it; returns the result page's command link. */
    public static String submitForm(String url, Map<String, String> headers, Map<String, String> fill) throws Exception {
        String page = get(url, headers);
        Matcher action = Pattern.compile("<form[^>]*action=\"([^\"]*)\"").matcher(page);
        if (!action.find()) throw new AssertionError("no form in " + page);
        HttpUrl.Builder submit = HttpUrl.parse(url).resolve(action.group(1)).newBuilder();
        // The name attribute must come before value in the tag; a field without a value is sent as
        // "". Keys in fill that the form lacks are never sent.
        Matcher input = Pattern.compile("<(?:input|select) [^>]*name=\"([^\"]*)\"(?:[^>]*value=\"([^\"]*)\")?").matcher(page);
        while (input.find()) {
            String name = input.group(1);
            submit.addQueryParameter(name, fill.containsKey(name) ? fill.get(name) : input.group(2) == null ? "" : input.group(2).replace("&amp;", "&"));
        }
        return link(get(submit.build().toString(), headers), "command");
    }

    private static String link(String html, String id) {
        // The id attribute must come before href in the tag. Only "&amp;" is unescaped in the
        // href.
        Matcher m = Pattern.compile("<a id=\"" + id + "\"[^>]*href=\"([^\"]*)\"").matcher(html);
        if (!m.find()) throw new AssertionError("no link " + id + " in " + html);
        return m.group(1).replace("&amp;", "&");
    }

    /**
     * Appends the Luhn check digit. Doubling starts at the rightmost digit given, because the
     * check digit will sit to its right. Example: "7992739871" sums to 67, so "3" is appended.
     */
    public static String luhn(String no) {
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int x = no.charAt(no.length() - 1 - i) - '0';
            if (i % 2 == 0 && (x *= 2) > 9) x -= 9;
            sum += x;
        }
        return no + (10 - sum % 10) % 10;
    }
}
