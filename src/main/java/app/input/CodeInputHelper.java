package app.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;

import androidx.databinding.ObservableField;

import app.callback.Callback;

/**
 * Wires the one-character fields of a verification code: typing a character moves on to the next
 * field, deleting in an empty field goes back to the previous one, and every change is reported.
 */
public final class CodeInputHelper {
    private CodeInputHelper() {
    }

    /**
     * The callback receives the field's text after each change. The first field (isFirst) takes
     * the focus at once.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void setupCodeInput(EditText field, Callback callback, EditText previous, EditText next, boolean isFirst) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (callback != null) callback.accept(s.toString());
                if (s.length() > 0 && next != null && next != field) next.requestFocus();
            }
        });
        field.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                    && field.getText().length() == 0 && previous != null && previous != field) {
                previous.requestFocus();
                return true;
            }
            return false;
        });
        if (isFirst) field.requestFocus();
    }

    /** Every change of the field's text is written into the observable. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void bindText(EditText field, ObservableField observable) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (observable != null) observable.set(s.toString());
            }
        });
    }
}
