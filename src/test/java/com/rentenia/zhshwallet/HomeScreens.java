package com.rentenia.zhshwallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.rentenia.zhshwallet.action.splash.HomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/** The home screen's tabs, as the personal, earn, bill and repayment tests reach them. */
class HomeScreens {

    /** The home screen with one of its tabs chosen, and what it opened on its own (the login screen) set aside. */
    static HomeActivity home(int tabId) throws Exception {
        // setup() runs the screen through create, start and resume, so whatever it opens on its
        // own has already been queued by the time the tab is tapped.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.click(home.findViewById(tabId));
        // Each call takes one queued start off the list. Draining all of them means a test's later
        // getNextStartedActivity sees only what its own taps opened.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // set aside
        }
        return home;
    }

    /** The root view of the home tab that holds the view id. */
    static View tab(Activity home, int id) {
        ViewGroup content = (ViewGroup) home.findViewById(R.id.fl_home_content);
        // Returns the first child that holds the id, so an id found in two tabs resolves to the
        // earlier one.
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i).findViewById(id) != null) {
                return content.getChildAt(i);
            }
        }
        // Fails here so the test does not carry a null on to the next step.
        throw new AssertionError("no tab holds " + id);
    }

    /** The bill tab: the second fragment HomeActivity adds to its content frame (after the borrow tab). */
    static View billTab(Activity home) {
        // The index depends on the order the fragments are added; a new tab added earlier would
        // shift it.
        return ((ViewGroup) home.findViewById(R.id.fl_home_content)).getChildAt(1);
    }

    /** A private field of one of the home's fragments (to wait for a reply that shows nothing yet). */
    static Object fragmentField(Activity home, String fragment, String field) {
        // Reads the fragment field off the activity first, then the named field off that fragment.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(home, fragment), field);
    }
}
