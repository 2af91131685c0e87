/*
 * Drives the settings, feedback, help and logout flows reached from home's more tab, plus the
 * developer options base URL. It uses ScreenTest's tap helpers against the test server and checks
 * both what the server's store holds and what the app stores locally. Picker sheets are read from
 * the latest dialog. untilAnswered counts loader-hiding answers since the screen opened, so each
 * picker step waits for one more answer before it checks the store. Outgoing links are checked by
 * draining started activity intents until one matches.
 */
package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.data.SharedPreferenceStorage;
import com.elnefen.alert2me.ui.help.aboutus.AboutUsActivity;
import com.elnefen.alert2me.ui.help.aboutus.AboutUsFragment;
import com.elnefen.alert2me.ui.help.develop.DevelopOptionActivity;
import com.elnefen.alert2me.ui.help.sendfeedback.SendFeedBackActivity;
import com.elnefen.alert2me.ui.help.settings.SettingsActivity;
import com.elnefen.alert2me.ui.home.HomeActivity;
import com.elnefen.alert2me.ui.signin.SignInActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.databinding.MainMenuBinding;
import app.databinding.SearchFieldBinding;
import app.databinding.SearchFormBinding;
import app.feedback.FeedbackFragment;
import app.main.HelpFragment;
import app.settings.SettingsFragment;
import backend.Store;
import core.PreferenceHelper;

/** Settings, feedback, help, developer options, logout; from home's more tab. */
public class SettingsTest extends ScreenTest {



    @Test
    public void baseUrlTypedWithoutSlashIsStoredWithIt() {
        signedIn("dev@example.com");
        AboutUsActivity help = tapOpens(moreMenu(startHome()).row5, AboutUsActivity.class);
        DevelopOptionActivity activity = tapOpens(((HelpFragment) shown(help)).getBinding().row5, DevelopOptionActivity.class);
        SearchFieldBinding binding = ((SettingsFragment) shown(activity)).getBinding();
        // Set directly rather than typed. The save tap that follows idles the main looper, so the
        // bindings see the text before saving.
        binding.inputField.setText("http://127.0.0.1:8081/api");
        ScreenTest.tap(withText(binding.getRoot(), activity.getString(R.string.binda_save)));

        // what the app's next start reads (each test's start reads the base URL from there)
        assertEquals("http://127.0.0.1:8081/api/", SharedPreferenceStorage.getInstance().getBaseUrl());
        // Saving a new base URL also signs the user out.
        assertFalse(SharedPreferenceStorage.getInstance().isLoggedIn());
        // The toast is posted on the main looper, so it is idled before the toast text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.developer_options_signed_out), ShadowToast.getTextOfLatestToast());
    }

    /** The settings row whose caption this is: a tap on it opens its picker. */
    static View row(SettingsActivity activity, int caption) {
        // The caption's label is found by its text (a shown view first), and its parent is taken
        // as the tappable row. A caption that isn't found fails with a NullPointerException.
        return (View) withText(shown(activity).requireView(), activity.getString(caption)).getParent();
    }

    /** The laid-out rows of the picker sheet that shows. */
    private static RecyclerView sheet() {
        shadowOf(Looper.getMainLooper()).idle();
        // The picker opens as a dialog, so its list is looked up in the latest one.
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // An empty list means the sheet has not laid out its choices, and the clickRow calls that
        // follow would fail.
        assertTrue(rows.getChildCount() > 0);
        return rows;
    }

    @Test
    public void pickersShowTheirChoicesAndTheTappedOneIsSaved() {
        Store.Account account = signedIn("lang@example.com");
        SharedPreferenceStorage storage = SharedPreferenceStorage.getInstance();
        storage.setUserSettings(storage.getCurrentUser().getSettings()); // as a login stores them
        SettingsActivity activity = tapOpens(moreMenu(startHome()).row2, SettingsActivity.class);
        // Waits for the settings load, which is the first counted answer.
        settings(activity);

        ScreenTest.tap(row(activity, R.string.settings_event_refresh));
        RecyclerView rows = sheet();
        assertEquals(List.of("1 min", "2 min", "5 min", "10 min", "15 min", "30 min"), InboxTest.texts(rows, new ArrayList<>()));
        // Position 3 is "10 min", which the server stores as the number 10.
        clickRow(rows, 3);
        // Answer 1 was the settings load, so answer 2 is this choice's save.
        untilAnswered(2);
        assertEquals(10, account.settings.get("refreshEventTimer").getAsInt());

        ScreenTest.tap(row(activity, R.string.settings_units));
        rows = sheet();
        assertEquals(List.of("m", "ft"), InboxTest.texts(rows, new ArrayList<>()));
        // Position 1 is "ft". Its save is the third answer counted since the screen opened.
        clickRow(rows, 1);
        untilAnswered(3);
        assertEquals("ft", account.settings.get("measurement").getAsString());

        ScreenTest.tap(row(activity, R.string.settings_language));
        rows = sheet();
        assertEquals(List.of("vi", "en"), InboxTest.texts(rows, new ArrayList<>()));
        // Position 0 is "vi". The screen then finishes, so the check waits on that instead of an
        // answer count.
        clickRow(rows, 0);
        Wait.until(activity::isFinishing);
        assertEquals("vi", account.settings.get("language").getAsString());
        // Besides the server, the language code is also stored locally.
        assertEquals("vi", PreferenceHelper.getInstance(app).getLanguageCode());
        // the new language's translations are asked for, since the version the splash stored
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET /translations/sync") && r.contains("lang=vi")));
    }

    @Test
    public void feedbackIsSentOnlyWhenWritten() {
        signedIn("fb@example.com");
        SendFeedBackActivity activity = tapOpens(moreMenu(startHome()).row4, SendFeedBackActivity.class);
        SearchFormBinding binding = ((FeedbackFragment) shown(activity)).getBinding();
        assertTrue(withText(binding.actionBar.getRoot(), app.getString(R.string.menu_feedback)).isShown()); // the header's title
        assertEquals(app.getString(R.string.feedback_desc), binding.inputField.getHint().toString());
        // Only whitespace, which must not count as written feedback.
        binding.inputField.setText("   ");
        ScreenTest.tap(binding.submitButton);
        shadowOf(Looper.getMainLooper()).idle();
        // untilQuiet lets any request the tap started reach the server before the check that none
        // concerned feedback.
        untilQuiet();
        assertFalse(server.requests().stream().anyMatch(r -> r.contains("feedback")));

        binding.inputField.setText("The map is great");
        ScreenTest.tap(binding.submitButton);
        // The screen closes once the feedback is sent.
        Wait.until(activity::isFinishing);
        assertEquals("The map is great", server.store().feedback.get(0).get("content").getAsString());
    }

    @Test
    public void everyHelpRowOpens() {
        signedIn("help@example.com");
        HomeActivity home = startHome();
        // Help's terms row needs the app config's terms URL, so the test waits for that config
        // before opening help.
        Wait.until(() -> SharedPreferenceStorage.getInstance().getAppConfig().getTermsAndConditionUrl() != null);
        AboutUsActivity activity = tapOpens(moreMenu(home).row5, AboutUsActivity.class);
        View help = shown(activity).requireView();

        ScreenTest.tap(helpRow(help, R.string.help_row_terms));
        // Terms and support open the server base URL followed by their own path.
        opens(next -> Intent.ACTION_VIEW.equals(next.getAction()) && (server.baseUrl() + "terms").equals(next.getDataString()));
        ScreenTest.tap(helpRow(help, R.string.help_row_support));
        opens(next -> Intent.ACTION_VIEW.equals(next.getAction()) && (server.baseUrl() + "support").equals(next.getDataString()));
        ScreenTest.tap(helpRow(help, R.string.help_row_facebook));
        // Only the scheme and path prefix are checked, not the rest of the link.
        opens(next -> Intent.ACTION_VIEW.equals(next.getAction()) && String.valueOf(next.getDataString()).startsWith("fb://page/"));
        ScreenTest.tap(helpRow(help, R.string.help_row_rate));
        opens(next -> Intent.ACTION_VIEW.equals(next.getAction()) && ("market://details?id=" + app.getPackageName()).equals(next.getDataString()));
        ScreenTest.tap(helpRow(help, R.string.help_row_share));
        // Share starts a chooser wrapping an ACTION_SEND intent, read back from the chooser's
        // EXTRA_INTENT.
        opens(next -> Intent.ACTION_CHOOSER.equals(next.getAction())
                && Intent.ACTION_SEND.equals(next.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction()));
        ScreenTest.tap(helpRow(help, R.string.help_row_developer));
        nextStarted(DevelopOptionActivity.class);
        ScreenTest.tap(helpRow(help, R.string.help_row_about));
        // About opens inside the same screen, by swapping the fragment instead of starting an
        // activity.
        assertTrue(shown(activity) instanceof AboutUsFragment);
    }

    /** The help page's row whose word this is. */
    private static View helpRow(View help, int word) {
        // As in row(), the word's label is found and its parent is the tappable row.
        return (View) withText(help, help.getContext().getString(word)).getParent();
    }

    /** The app starts a screen the intent tells (the splash may have started its next screen meanwhile). */
    private void opens(java.util.function.Predicate<Intent> screen) {
        // Each poll drains every recorded start, dropping those that don't match, so an earlier
        // screen's start can't block the match.
        Wait.until(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; )
                if (screen.test(next)) return true;
            return false;
        });
    }

    /** Help's About us: a link names a tab of home; Help and About us close, and home shows that tab. */
    @Test
    public void aboutUsLinkShowsHomeOnTheTabItNames() {
        signedIn("about@example.com");
        HomeActivity home = startHome();
        AboutUsActivity help = tapOpens(moreMenu(home).row5, AboutUsActivity.class);
        ScreenTest.tap((View) withText(shown(help).requireView(), "About us").getParent());
        // Waits until help's fragment has been replaced and the new one has a view.
        Wait.until(() -> !(shown(help) instanceof HelpFragment) && shown(help).getView() != null);

        tapLink(shown(help).requireView(), "Near me");
        Wait.until(help::isFinishing);
        // The tab is chosen a second later on home, after help has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the link's tab is chosen once the screen has closed
        assertEquals(2, homeTabs(home).viewPager.getCurrentItem()); // Alerts, Community, Near me, More
    }

    /** A finger's tap on the link with this word in a paragraph the page shows. */
    private static void tapLink(View page, String word) {
        // The first shown paragraph containing the word. If none contains it, inWindow fails with
        // a NullPointerException.
        TextView paragraph = paragraphWith(page, word);
        ScreenTest.inWindow(paragraph);
        Layout layout = paragraph.getLayout();
        // The middle of the word: for "Near me", seven characters long, the offset is its start
        // plus 3.
        int offset = paragraph.getText().toString().indexOf(word) + word.length() / 2;
        int line = layout.getLineForOffset(offset);
        // The layout's x plus the text's left padding, minus any scroll, gives view coordinates
        // that the touch handler maps back to the same offset.
        float x = layout.getPrimaryHorizontal(offset) + paragraph.getTotalPaddingLeft() - paragraph.getScrollX();
        // Vertically, the middle of the word's line, shifted in the same way by padding and
        // scroll.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + paragraph.getTotalPaddingTop() - paragraph.getScrollY();
        long now = SystemClock.uptimeMillis();
        // Down then up at one point and time, which the text's link handling takes as a tap.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            paragraph.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextView paragraphWith(View view, String word) {
        // Depth-first, so the first shown TextView in child order that contains the word wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(word)) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = paragraphWith(((ViewGroup) view).getChildAt(i), word);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void logoutAfterConfirmationSignsOut() {
        signedIn("out@example.com");
        MainMenuBinding more = moreMenu(startHome());
        // Read before logout, so the server's token list can be checked for its removal
        // afterwards.
        String token = PreferenceHelper.getInstance(app).getUserToken();
        ScreenTest.tap(more.label4);
        // The confirmation is the latest alert dialog, and its decor view holds the yes button.
        View dialog = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        ScreenTest.tap(withText(dialog, app.getString(R.string.lbl_dialog_yes)));

        Wait.until(() -> !SharedPreferenceStorage.getInstance().isLoggedIn());
        nextStarted(SignInActivity.class);
        assertTrue(server.requests().contains("POST /access/logout"));
        // Logout clears both stored tokens to empty strings.
        assertEquals("", PreferenceHelper.getInstance(app).getUserToken());
        assertEquals("", PreferenceHelper.getInstance(app).getRefreshToken());
        // The server no longer accepts the old access token.
        assertFalse(server.store().accessTokens.containsKey(token));
    }
}
