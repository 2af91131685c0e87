/*
 * Walks the launcher path from end to end: it resolves the package's launch intent, builds that
 * activity, checks that it starts SplashActivity and finishes itself, then builds the splash from
 * that same intent and pumps the main looper until the splash starts another screen. It then
 * prints the visible texts, checks that the view model from the activity's injected factory holds
 * the splash as its context, and checks that the backend saw a device config request. printScreen
 * walks the decor view depth first and collects the non-empty texts of visible TextViews.
 */
package com.elnefen.alert2me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.elnefen.alert2me.ui.welcome.WelcomeActivity;
import com.elnefen.alert2me.ui.welcome.splash.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import splash.SplashViewModel;

/**
 * The app's start, as the README's start command runs it: A2MApplication from the manifest, the
 * launcher activity, the splash against the backend stand-in; prints the screen that shows.
 */
public class AppStartTest extends AppTest {

    @Test
    public void launcherOpensSplashAgainstTheBackend() {
        // app comes from AppTest's setup, so this proves the manifest's application class was
        // created.
        assertTrue(app instanceof A2MApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launch);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Runs every main-looper message due within one second of fake time, so a delayed start of
        // the next screen has fired before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());

        Activity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // peek leaves the started intent queued, so it can be read again for the final print.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        printScreen(splash);
        // the splash got its view model through the injected factory, and set it up
        ViewModelProvider.Factory factory = ((app.base.ui.BaseActivity) splash).viewModelFactory;
        assertNotNull(factory);
        // A provider over the same activity and factory returns the instance already held in the
        // activity's ViewModelStore, so a non-null context shows the splash set up that instance.
        assertSame(splash, new ViewModelProvider((SplashActivity) splash, factory).get(SplashViewModel.class).getMContext());
        // The id must be digits, and any suffix such as a query string is allowed.
        assertTrue(server.requests().stream().anyMatch(r -> r.matches("GET /devices/\\d+/config.*")));
        System.out.println("NEXT " + shadowOf(app).peekNextStartedActivity().getComponent().getClassName());
    }

    static void printScreen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + " " + texts);
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not visible hides its whole subtree, so its children are not read.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are skipped, so the printed list holds only words that show.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
