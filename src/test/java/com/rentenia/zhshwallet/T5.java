package com.rentenia.zhshwallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.rentenia.zhshwallet.action.splash.HomeActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the personal, earn, message, feedback and settings tests share. */
class T5 {

    private static final Random random = new Random();

    /** A mobile of this group's range (1395000xxxx), most likely new to the running server. */
    static String newMobile() {
        return String.format("1395000%04d", random.nextInt(10000));
    }

    /** The home screen with one of its tabs chosen, and what it opened on its own (the login screen) set aside. */
    static HomeActivity home(int tabId) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        CreditDataSupport.click(home.findViewById(tabId));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // set aside
        }
        return home;
    }

    /** The root view of the home tab that holds the view id. */
    static View tab(Activity home, int id) {
        ViewGroup content = (ViewGroup) home.findViewById(R.id.fl_home_content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).findViewById(id) != null) {
                return content.getChildAt(i);
            }
        }
        throw new AssertionError("no tab holds " + id);
    }

    /** Clicks the view and returns the activity that opened. */
    static Intent opened(Activity activity, View view) throws Exception {
        CreditDataSupport.click(view);
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing opened");
        }
        return next;
    }

    /** A private field of the home's fragment (to wait for a reply that shows nothing yet). */
    static Object field(Object owner, String... path) throws Exception {
        Object value = owner;
        for (String name : path) {
            Field f = value.getClass().getDeclaredField(name);
            f.setAccessible(true);
            value = f.get(value);
        }
        return value;
    }

    /** The feedback the server holds for a member, newest last. */
    static org.json.JSONArray feedback(String memberId) throws Exception {
        Request request = new Request.Builder().url("https://m.app-host.example/stub/feedback?memberId=" + memberId).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new org.json.JSONArray(response.body().string());
        }
    }

    /**
     * The system's media scanner for the camera intent: with targetSdk below 30, Android hands a file:// EXTRA_OUTPUT
     * to MediaStore.scanFile before the camera opens, and Robolectric has no MediaProvider. Answers with the file's Uri.
     */
    public static class MediaScanner extends ContentProvider {

        static void install() {
            Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new java.io.File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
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
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    static String code(JSONObject reply) throws Exception {
        return reply.getJSONObject("result").getString("code");
    }
}
