package com.elnefen.alert2me.jobs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.Wait;
import com.elnefen.alert2me.ui.help.settings.SettingsActivity;
import com.elnefen.alert2me.ui.help.settings.SettingsFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import app.event.EventBus;
import app.result.HideLoaderEvent;
import app.settings2.SettingsViewModel;
import io.reactivex.disposables.Disposable;


/** Job tests that open the app's screens: each test's screens are closed after it. */
public abstract class ScreenTest extends JobTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private final AtomicInteger answered = new AtomicInteger();
    private Disposable answers;

    /** Each answer to a call that shows the loader hides it once the app has handled it. */
    @Before
    public void countAnswers() {
        answers = EventBus.subscribe(HideLoaderEvent.class, hidden -> answered.incrementAndGet());
    }

    /**
     * Waits until the app has handled that many such answers: a screen stores what the server
     * answers, so a step taken before an answer arrives would be undone by it.
     */
    protected void untilAnswered(int count) {
        Wait.until(() -> answered.get() >= count);
    }

    /** The settings screen's view model, once the screen has loaded the user's settings. */
    protected SettingsViewModel settings(SettingsActivity activity) {
        untilAnswered(1); // GET /access/settings
        return ((SettingsFragment) shown(activity)).getViewModel();
    }

    /** Closed screens drop their event-bus subscriptions, so a later test's events don't reach them. */
    @After
    public void closeScreens() {
        answers.dispose();
        for (ActivityController<?> controller : opened) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyFailed) { // the test's own failure tells what went wrong
            }
        }
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return launch(Robolectric.buildActivity(screen));
    }

    /** The screen's answers are counted from its start, once those of the screens before it are in. */
    @Override
    protected <T extends Activity> T launch(ActivityController<T> screen) {
        opened.add(screen);
        untilQuiet();
        shadowOf(Looper.getMainLooper()).idle();
        answered.set(0);
        return screen.setup().get();
    }

    /** Types into a field and lets the bindings it drives run. */
    static void type(EditText field, String text) {
        field.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap on a view the screen shows (a hidden view can't be tapped, nor one with nothing to show,
     * such as an icon with no image, which takes no room, nor one that shows no word, nor one that the
     * window doesn't show whole once its scrolling parents have scrolled it in), and the bindings it
     * drives run.
     */
    static void tap(View view) {
        assertTrue("not shown", view.isShown());
        assertTrue("no word", hasWord(view));
        inWindow(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view as its window lays it out, brought into sight as a finger would (its scrolling
     * parents scroll it in): it must take room and show whole within the window.
     */
    static void inWindow(View view) {
        frames(view);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        frames(view);
        Rect seen = new Rect();
        boolean visible = view.getGlobalVisibleRect(seen);
        assertTrue("not shown whole in the window: " + view + " " + seen + " of " + view.getWidth() + "x" + view.getHeight() + placed(view),
                visible && view.getWidth() > 0 && view.getHeight() > 0 && seen.width() == view.getWidth() && seen.height() == view.getHeight());
    }

    /** Where the view's parents are, for a failure's message. */
    private static String placed(View view) {
        StringBuilder where = new StringBuilder();
        for (Object v = view.getParent(); v instanceof View; v = ((View) v).getParent())
            where.append("\n  in ").append(v);
        return where.toString();
    }

    /** A second of the window's frames, drawn as a device draws them: its scrolls and animations end. */
    private static void frames(View view) {
        View window = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(canvas);
        }
    }

    /** A tap on the control with this word: the view that shows it, or the control holding it (a tab). */
    static void tapWord(View root, String word) {
        View shown = withText(root, word);
        tap(shown.isClickable() ? shown : (View) shown.getParent());
    }

    /** A text, hint or content description on the view or on a child it shows. */
    private static boolean hasWord(View view) {
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) return true;
        if (view instanceof TextView && (((TextView) view).getText().length() > 0
                || ((TextView) view).getHint() != null && ((TextView) view).getHint().length() > 0)) return true;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE && hasWord(((ViewGroup) view).getChildAt(i))) return true;
        return false;
    }

    /** Lays the list out as the screen would and taps the row at position. */
    static void clickRow(RecyclerView list, int position) {
        View row = clickable(laidOutRow(list, position));
        inWindow(row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The same tap as a finger's (down, up on the row), for a list that follows touches rather than clicks. */
    static void touchRow(RecyclerView list, int position) {
        touch(laidOutRow(list, position));
    }

    /** A finger's tap (down, up) on the middle of the view, handed by the window to the views under it. */
    static void touch(View view) {
        inWindow(view);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        frames(view);
    }

    /** The row at position once the list, scrolled to it, has laid its rows out in the window. */
    static View laidOutRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertTrue("row " + position + " not laid out", row != null);
        inWindow(row.itemView);
        return row.itemView;
    }

    /** A finger drawn leftwards across the row at position (shown whole in the window), as far as the list is wide. */
    static void swipeRow(RecyclerView list, int position) {
        View row = laidOutRow(list, position);
        float y = row.getTop() + row.getHeight() / 2f, from = list.getWidth() - 1;
        long start = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++)
            list.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, from - step * from / 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(start, start + 110, MotionEvent.ACTION_UP, 0, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the row slides out
    }

    /** A finger draws the bottom sheet that holds the view up to the window's top: the sheet opens whole. */
    static void dragSheetUp(View inSheet) {
        View sheet = inSheet;
        while (sheet.getId() != com.google.android.material.R.id.design_bottom_sheet) sheet = (View) sheet.getParent();
        frames(sheet);
        ViewGroup coordinator = (ViewGroup) sheet.getParent();
        float x = sheet.getWidth() / 2f, from = sheet.getTop() + 60;   // the finger takes the sheet, then moves up
        long start = SystemClock.uptimeMillis();
        coordinator.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 20; step++)
            coordinator.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, x, from - step * from / 20, 0));
        coordinator.dispatchTouchEvent(MotionEvent.obtain(start, start + 210, MotionEvent.ACTION_UP, x, 0, 0));
        frames(sheet);
    }

    private static View clickable(View view) {
        if (view.hasOnClickListeners() || !(view instanceof ViewGroup)) return view;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i));
            if (found.hasOnClickListeners()) return found;
        }
        return view;
    }

    static Fragment shown(FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    /** The view that shows the text, or has it as its content description (an icon): a shown one first. */
    static View withText(View view, String text) {
        View found = withText(view, text, true);
        return found != null ? found : withText(view, text, false);
    }

    private static View withText(View view, String text, boolean shown) {
        if (shown && !view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) || text.equals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text, shown);
                if (found != null) return found;
            }
        return null;
    }
}
