package com.rentenia.zhshwallet;

import com.rentenia.zhshwallet.action.splash.model.LoginBeanResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A new member of T3's range (1393000xxxx) taken through the server's own API to a disbursed loan: identity, personal and
 * job data, credit activated, card bound, order created, contract signed by SMS. The app is left logged in as it.
 */
public class Borrower {

    private static final OkHttpClient client = new OkHttpClient();
    private static final Random random = new Random();

    public String mobile, token, memberId, orderId;
    public final List<String> billIds = new ArrayList<>();

    /** A member logged in for the first time (memState 0, nothing filled in). */
    public static Borrower fresh() throws Exception {
        Borrower b = new Borrower();
        LoginBeanResult.BodyBean user;
        do {
            b.mobile = "1393000" + String.format("%04d", random.nextInt(10000));
            user = TestApp.login(b.mobile);
            b.token = user.getToken();
        } while (!"0".equals(b.call(new JSONObject().put("tradecode", "MemGetBorrowLimit")).getString("memState")));
        b.memberId = user.getMemberId();
        return b;
    }

    /** A new member with a card but no loan. */
    public static Borrower withCard() throws Exception {
        Borrower b = fresh();
        String idCard = idCard(Integer.parseInt(b.mobile.substring(7)));
        String name = "测试" + b.mobile.substring(7);
        b.call(new JSONObject().put("tradecode", "MemSaveUserIdentityInfo").put("name", name).put("idCard", idCard));
        b.call(new JSONObject().put("tradecode", "MemSavePersonData").put("marriageValue", "1").put("educationValue", "3")
                .put("liveAreaCode", "330106").put("liveAddress", "文三路1号"));
        b.call(new JSONObject().put("tradecode", "MemSaveJobInfo").put("careerId", "101").put("memType", "1").put("jobValue", "101")
                .put("incomeValue", "3").put("companyName", "示例公司").put("companyAreaCode", "110108").put("companyAddress", "中关村1号")
                .put("companyPhone", "010-62345678"));
        b.call(new JSONObject().put("tradecode", "MemModifyCreditData").put("conditionId", "1").put("state", "3"));
        b.call(new JSONObject().put("tradecode", "MemModifyCreditData").put("conditionId", "2").put("state", "3"));
        b.call(new JSONObject().put("tradecode", "MemSaveBankCard").put("bankId", "ICBC").put("cardNo", luhn("6222020" + b.mobile))
                .put("name", name).put("idCard", idCard));
        return b;
    }

    /** A new member with a disbursed loan of that product; billIds in stage order. */
    public static Borrower withLoan(String productId, String days, String amount) throws Exception {
        Borrower b = withCard();
        b.orderId = b.call(new JSONObject().put("tradecode", "OrdCreateOrder").put("productId", productId).put("days", days)
                .put("amount", amount)).getString("orderId");
        JSONObject captcha = new JSONObject(get("https://m.app-host.example/servlet/register-slide?t=" + System.currentTimeMillis(), Collections.<String, String>emptyMap()));
        String code = captcha.getString("code");
        execute(new Request.Builder().url("https://m.app-host.example/webapi/sendvercode").post(new FormBody.Builder()
                .add("mobile", b.mobile).add("scene", "301").add("gt_challenge", captcha.getString("challenge"))
                .add("gt_validate", code).add("gt_seccode", code + "|jordan").add("channel", "11").build()).build());
        b.call(new JSONObject().put("tradecode", "OrdSignContract").put("orderId", b.orderId)
                .put("verCode", StubServerRule.smsCode(b.mobile, "301")));
        JSONArray bills = b.call(new JSONObject().put("tradecode", "OrdGetBillList").put("orderId", b.orderId)
                .put("start", "0").put("pagesize", "10")).getJSONArray("bills");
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
        String result = get(HttpUrl.parse(url).resolve(link(page, "submit")).toString(), headers);
        Matcher m = Pattern.compile("<a id=\"(command|back)\"").matcher(result);
        return m.find() ? link(result, m.group(1)) : null;
    }

    /** Opens a page holding a form, fills the given fields over its own and submits it; returns the result page's command link. */
    public static String submitForm(String url, Map<String, String> headers, Map<String, String> fill) throws Exception {
        String page = get(url, headers);
        Matcher action = Pattern.compile("<form[^>]*action=\"([^\"]*)\"").matcher(page);
        if (!action.find()) throw new AssertionError("no form in " + page);
        HttpUrl.Builder submit = HttpUrl.parse(url).resolve(action.group(1)).newBuilder();
        Matcher input = Pattern.compile("<(?:input|select) [^>]*name=\"([^\"]*)\"(?:[^>]*value=\"([^\"]*)\")?").matcher(page);
        while (input.find()) {
            String name = input.group(1);
            submit.addQueryParameter(name, fill.containsKey(name) ? fill.get(name) : input.group(2) == null ? "" : input.group(2).replace("&amp;", "&"));
        }
        return link(get(submit.build().toString(), headers), "command");
    }

    /** The body of the server's reply to a gateway call of this member; fails unless the code is 0000. */
    public JSONObject call(JSONObject params) throws Exception {
        JSONObject reply = new JSONObject(execute(new Request.Builder().url("https://m.app-host.example/webapi/gateway").header("token", token)
                .post(RequestBody.create(MediaType.parse("application/json"), params.toString())).build()));
        if (!"0000".equals(reply.getJSONObject("result").getString("code"))) {
            throw new AssertionError(params.getString("tradecode") + ": " + reply.getJSONObject("result"));
        }
        return reply.getJSONObject("body");
    }

    public static String get(String url, Map<String, String> headers) throws Exception {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> e : headers.entrySet()) if (e.getValue() != null) builder.header(e.getKey(), e.getValue());
        return execute(builder.build());
    }

    private static String link(String html, String id) {
        Matcher m = Pattern.compile("<a id=\"" + id + "\"[^>]*href=\"([^\"]*)\"").matcher(html);
        if (!m.find()) throw new AssertionError("no link " + id + " in " + html);
        return m.group(1).replace("&amp;", "&");
    }

    private static String execute(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    public static String idCard(int n) {
        String s = "110105" + LocalDate.of(1970, 1, 1).plusDays(n).toString().replace("-", "") + "731";
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (s.charAt(i) - '0') * w[i];
        return s + "10X98765432".charAt(sum % 11);
    }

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
