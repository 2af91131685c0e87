/*
 * Dialog for typing a line of text and picking its color from a horizontal row of swatches, then
 * handing both to the TextEditListener set through setTextEditor, if there is one. showWithText
 * packs the starting text and color into the arguments of a fresh dialog and shows it.
 * onCreateView inflates the layout into binding, and onViewCreated then builds the palette, reads
 * those arguments back, wires the buttons and focuses the input. A swatch tap arrives through
 * onColorSelected, which updates both the stored color and the input's text color; confirm reports
 * text and color only when the text is non-empty, while cancel just hides the keyboard and closes.
 */
package app.textcolor;

import app.util.UiUtils;

import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;

import app.databinding.SearchBinding;
import com.elnefen.alert2me.R;

public final class TextEditDialog extends DialogFragment implements ColorAdapter.OnColorSelectedListener {
    /**
     * This key and textArgKey are written by showWithText and read back in onViewCreated; changing
     * a key on one side only would lose that value.
     */
    private final String colorArgKey = "extra_color_code";
    /**
     * Built by addColors in onViewCreated and null until then; the adapter keeps this same list.
     */
    private ArrayList<Integer> colors;
    /**
     * Current text color: seeded from the arguments, overwritten by each swatch tap and sent with
     * the text on confirm.
     */
    private int color;
    private InputMethodManager inputMethodManager;
    /**
     * Fragment-manager tag, the class's fully qualified name.
     */
    private final String tag = TextEditDialog.class.getName();
    private final String textArgKey = "extra_input_text";
    /**
     * Null unless setTextEditor was called on this instance; confirm then skips the callback.
     */
    private TextEditListener textEditor;
    /**
     * Set in onCreateView; each later use checks it and throws Kotlin's uninitialized-property
     * exception if it is still null.
     */
    private SearchBinding binding;

    public interface TextEditListener {
        void onTextSubmitted(String str, Integer num);
    }

    public final void setTextEditor(TextEditListener textEditListener) {
        Intrinsics.checkNotNullParameter(textEditListener, "textEditor");
        this.textEditor = textEditListener;
    }

    public final TextEditDialog show(AppCompatActivity appCompatActivity) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        // Starts with empty text and the add_button_loading color, which is also the tenth swatch
        // of the palette.
        return showWithText("", Integer.valueOf(ContextCompat.getColor(appCompatActivity, R.color.add_button_loading)), appCompatActivity);
    }

    public final TextEditDialog showWithText(String str, Integer num, AppCompatActivity appCompatActivity) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "appCompatActivity");
        Bundle bundle = new Bundle();
        bundle.putString(this.textArgKey, str);
        // A null color is stored as 0; onViewCreated also reads 0 when the arguments are missing,
        // so the text then shows color 0 until a swatch is picked.
        bundle.putInt(this.colorArgKey, num != null ? num.intValue() : 0);
        // The dialog shown and returned is a new instance, not this one, and fields such as
        // textEditor belong to each instance separately.
        TextEditDialog textEditDialog = new TextEditDialog();
        textEditDialog.setArguments(bundle);
        textEditDialog.show(appCompatActivity.getSupportFragmentManager(), this.tag);
        return textEditDialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Inflated from getContext() with no parent and without attaching; the DialogFragment
        // places the returned root inside its dialog.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.add_text_dialog, (ViewGroup) null, false);
        Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(...)");
        SearchBinding searchBinding = (SearchBinding) viewDataBinding;
        this.binding = searchBinding;
        if (searchBinding != null) {
            return searchBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public void onResume() {
        Window window;
        super.onResume();
        Dialog dialog = getDialog();
        if (!(dialog == null || (window = dialog.getWindow()) == null)) {
            // Fixed pixel size taken from dimension resources, applied to the window each time the
            // dialog resumes.
            window.setLayout(getResources().getDimensionPixelOffset(R.dimen.text_edit_dialog_width), getResources().getDimensionPixelOffset(R.dimen.text_edit_dialog_height));
        }
        Dialog dialog1 = getDialog();
        if (dialog1 != null) {
            // Touches outside the dialog don't dismiss it, so it closes through the confirm or
            // cancel controls.
            dialog1.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog != null ? dialog.getWindow() : null;
        if (window != null) {
            // Color 0 gives a fully transparent window background, replacing the window's default
            // background so only the layout's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        BaseActivity baseActivity;
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // The palette must exist before the adapter below is built, since the adapter holds this
        // list reference.
        addColors();
        Context activity = getActivity();
        Object systemService = activity != null ? activity.getSystemService("input_method") : null;
        SearchBinding searchBinding = null;
        // Null when there is no activity or the service isn't an InputMethodManager.
        this.inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        SearchBinding searchBinding2 = this.binding;
        if (searchBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchBinding2 = null;
        }
        // Orientation 0 is horizontal, so the swatches lie in one scrolling row.
        searchBinding2.colorRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        // This dialog is the listener, so swatch taps land in onColorSelected.
        ColorAdapter colorAdapter = new ColorAdapter(this.colors, this);
        SearchBinding searchBinding3 = this.binding;
        if (searchBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchBinding3 = null;
        }
        searchBinding3.colorRecyclerView.setAdapter(colorAdapter);
        SearchBinding searchBinding4 = this.binding;
        if (searchBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchBinding4 = null;
        }
        TextView textView = searchBinding4.inputText;
        Bundle arguments = getArguments();
        // Missing arguments or a missing key give null text, which shows an empty field.
        textView.setText(arguments != null ? arguments.getString(this.textArgKey) : null);
        Bundle arguments2 = getArguments();
        this.color = arguments2 != null ? arguments2.getInt(this.colorArgKey) : 0;
        SearchBinding searchBinding5 = this.binding;
        if (searchBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchBinding5 = null;
        }
        // The input previews the starting color before any swatch is tapped.
        searchBinding5.inputText.setTextColor(this.color);
        FragmentActivity activity2 = getActivity();
        if (activity2 instanceof BaseActivity) {
            baseActivity = (BaseActivity) activity2;
        } else {
            baseActivity = null;
        }
        if (baseActivity != null) {
            // Runs only when the host is a BaseActivity; other hosts skip this step.
            baseActivity.requestFocusUpdate();
        }
        SearchBinding searchBinding6 = this.binding;
        if (searchBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchBinding6 = null;
        }
        // The title text acts as the confirm control.
        searchBinding6.titleText.setOnClickListener(clicked -> onConfirmClick(this, clicked));
        SearchBinding searchBinding7 = this.binding;
        if (searchBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchBinding7 = null;
        }
        // clearButton cancels: it hides the keyboard and dismisses without reporting anything.
        searchBinding7.clearButton.setOnClickListener(clicked -> onCancelClick(this, clicked));
        SearchBinding searchBinding8 = this.binding;
        if (searchBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        } else {
            searchBinding = searchBinding8;
        }
        // Focus goes to the input last, after its text, color and the listeners are set.
        searchBinding.inputText.requestFocus();
    }

    /**
     * Builds a fresh twelve-entry palette in display order, resolving each resource against
     * requireContext, which throws if the fragment is detached; index 0 is black_color_picker and
     * index 9 is add_button_loading, the default color that show passes.
     */
    private final void addColors() {
        ArrayList<Integer> arrayList = new ArrayList<>();
        this.colors = arrayList;
        arrayList.add(Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.black_color_picker)));
        ArrayList<Integer> arrayList2 = this.colors;
        if (arrayList2 != null) {
            arrayList2.add(Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.white_color_picker)));
        }
        ArrayList<Integer> arrayList3 = this.colors;
        if (arrayList3 != null) {
            arrayList3.add(Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.green_color_picker)));
        }
        ArrayList<Integer> arrayList4 = this.colors;
        if (arrayList4 != null) {
            arrayList4.add(Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.orange_color_picker)));
        }
        ArrayList<Integer> arrayList5 = this.colors;
        if (arrayList5 != null) {
            arrayList5.add(Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.red_color_picker)));
        }
        ArrayList<Integer> arrayList6 = this.colors;
        if (arrayList6 != null) {
            arrayList6.add(Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.add_button_ready)));
        }
        ArrayList<Integer> arrayList7 = this.colors;
        if (arrayList7 != null) {
            arrayList7.add(Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.red_orange_color_picker)));
        }
        ArrayList<Integer> arrayList8 = this.colors;
        if (arrayList8 != null) {
            arrayList8.add(Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.sky_blue_color_picker)));
        }
        ArrayList<Integer> arrayList9 = this.colors;
        if (arrayList9 != null) {
            arrayList9.add(Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.violet_color_picker)));
        }
        ArrayList<Integer> arrayList10 = this.colors;
        if (arrayList10 != null) {
            arrayList10.add(Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.add_button_loading)));
        }
        ArrayList<Integer> arrayList11 = this.colors;
        if (arrayList11 != null) {
            arrayList11.add(Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.yellow_color_picker)));
        }
        ArrayList<Integer> arrayList12 = this.colors;
        if (arrayList12 != null) {
            arrayList12.add(Integer.valueOf(ContextCompat.getColor(requireContext(), R.color.yellow_green_color_picker)));
        }
    }

    // Hides the keyboard, closes the dialog and hands a non-empty text with the chosen color to the listener.
    private static final void onConfirmClick(TextEditDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        SearchBinding searchBinding = dialog.binding;
        if (searchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchBinding = null;
        }
        Context context = searchBinding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        SearchBinding searchBinding1 = dialog.binding;
        if (searchBinding1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchBinding1 = null;
        }
        UiUtils.Companion.hideKeyboard(context, searchBinding1.getRoot());
        // The text is read after dismiss from the views still held in binding, so dismissing first
        // doesn't lose the input.
        dialog.dismiss();
        SearchBinding searchBinding2 = dialog.binding;
        if (searchBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchBinding2 = null;
        }
        String text = String.valueOf(searchBinding2.inputText.getText());
        // Empty input, such as "" with length 0, closes the dialog without calling the listener;
        // whitespace alone counts as text.
        if (text.length() > 0) {
            TextEditListener listener = dialog.textEditor;
            if (listener != null) {
                // Sends the stored color, which is the starting color unless a swatch was tapped.
                listener.onTextSubmitted(text, Integer.valueOf(dialog.color));
            }
        }
    }

    /**
     * Uses requireContext, so it throws if the fragment is already detached; nothing is reported
     * to textEditor.
     */
    private static final void onCancelClick(TextEditDialog dialog, View view) {
        Intrinsics.checkNotNullParameter(dialog, "this$0");
        Context context = dialog.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        SearchBinding searchBinding = dialog.binding;
        if (searchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchBinding = null;
        }
        UiUtils.Companion.hideKeyboard(context, searchBinding.getRoot());
        dialog.dismiss();
    }

    @Override
    public void onColorSelected(int color) {
        // Stored first so that confirm sends this color; the lines below only change the preview.
        this.color = color;
        SearchBinding searchBinding = this.binding;
        if (searchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            searchBinding = null;
        }
        TextView textView = searchBinding.inputText;
        if (textView != null) {
            textView.setTextColor(color);
        }
    }
}
