/*
 * A text field that suggests addresses as the user types, showing a search icon at the start and a
 * clear icon at the end while there is text. Suggestions come from a PlacesAutocompleteAdapter
 * that is backed by a GoogleServices instance, built once on first use. The text watcher, touch
 * listener, item-click listener and adapter are all installed in onAttachedToWindow, so
 * suggestions and the clear icon only work after the view is attached. A registered Listener is
 * told when an address is picked and each time the text becomes empty.
 */
package com.elnefen.alert2me.autocomplete;

import app.util.UiUtils;

import kotlin.Lazy;

import kotlin.LazyKt;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.core.content.ContextCompat;

import com.elnefen.alert2me.A2MApplication;
import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.remote.response.AddressTextSearchModel;
import com.elnefen.alert2me.data.remote.service.GoogleServices;
import com.elnefen.core.remote.provider.ServiceFactory;

import places.PlacesAutocompleteAdapter;

public final class AutoCompleteLocation extends AppCompatAutoCompleteTextView {
    /**
     * Kept so onAttachedToWindow can build the adapter with the same context the view was created
     * with.
     */
    private final Context context;
    private Drawable clearDrawable;
    private Drawable searchDrawable;
    private PlacesAutocompleteAdapter adapter;
    private Listener listener;

    /**
     * Only onTextChanged acts. The watcher is added in onAttachedToWindow, so icons do not follow
     * text changes made before attach.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            // The clear icon shows only while the text is non-empty. onTextCleared fires once the
            // field becomes empty.
            showSearchAndClearIcons();

            if (listener != null && charSequence.length() == 0) {
                listener.onTextCleared();
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    // Clears the text when the touch lands on the clear icon at the end of the field
    private final OnTouchListener touchListener = (view, event) -> {

        // The hit area is the strip at the right edge, inside the padding and as wide as the clear
        // icon. For example, with width 600, right padding 20 and an icon 48 wide, touches beyond
        // x 532 clear the text. The strip counts even while the icon is hidden.
        if (event.getX() > getWidth() - getPaddingRight() - (clearDrawable != null ? clearDrawable.getIntrinsicWidth() : 0)) {

            // setText runs onTextChanged, which leaves the search icon and drops the clear icon.
            setText("");

        }

        // Returning false lets the normal touch handling, such as cursor placement and focus,
        // still run.
        return false;
    };

    /**
     * The service is built on the first getValue call, at first attach, and the same instance is
     * reused after that.
     */
    private final Lazy<GoogleServices> googleServicesLazy = LazyKt.lazy(() -> {
        return ServiceFactory.Companion.makeGoogleService(GoogleServices.class, A2MApplication.Companion.getInstance().getApplicationContext());
    });

    private final AdapterView.OnItemClickListener itemClickListener = (adapterView, view, position, id) -> {

        UiUtils.Companion.hideKeyboard(getContext(), this);

        // The adapter is null until the view is attached, so no item is found before then.
        final AddressTextSearchModel item = adapter != null ? adapter.getItem(position) : null;

        if (item != null) {

            // Both the text and the cursor are updated only when a listener is registered.
            // onAddressSelected runs before setText, so the listener also sees the onTextChanged
            // that setText triggers.
            if (this.listener != null) {

                if (listener != null) {
                    listener.onAddressSelected(item);
                }

                setText(item.getFormattedAddress());

                // Puts the cursor at the end of the inserted address. A null address gives
                // position 0.
                int length = item.getFormattedAddress() != null ? item.getFormattedAddress().length() : 0;

                setSelection(length);

            }

        }

    };

    public AutoCompleteLocation(Context mContext, AttributeSet attrs) {

        super(mContext, attrs);

        this.context = mContext;

        Resources res = mContext.getResources();

        // Reads the hint and its colour from the XML attributes, falling back to a string resource
        // and white. The array must be recycled only after both reads.
        final TypedArray styles = mContext.obtainStyledAttributes(attrs, R.styleable.AutoCompleteLocation, 0, 0);

        String hint = styles.getString(R.styleable.AutoCompleteLocation_hint);

        if (hint == null) {
            hint = res.getString(R.string.enter_your_location_address);
        }
        int hintColor = styles.getColor(R.styleable.AutoCompleteLocation_hint_color,
                ContextCompat.getColor(mContext, R.color.colorWhite));

        styles.recycle();

        setHint(hint);
        setHintTextColor(hintColor);
        setMaxLines(res.getInteger(R.integer.max_lines_location));

        // The initial search icon is set by resource id. The drawable fields below are used for
        // every later redraw of the icons.
        setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0);
        clearDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_close);
        searchDrawable = ContextCompat.getDrawable(mContext, R.drawable.ic_search);

    }

    /** The search icon at the start, and the clear icon at the end while there is text. */
    private void showSearchAndClearIcons() {
        // The clear icon is dropped only when the text is exactly empty, so whitespace still shows
        // it.
        setCompoundDrawablesWithIntrinsicBounds(searchDrawable, null, getText().toString().equals("") ? null : clearDrawable, null);
    }

    private GoogleServices getMGoogleServices() {
        return googleServicesLazy.getValue();
    }

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();

        // On every attach these listeners are set again, and a new adapter replaces the old one
        // while sharing the lazily built service.
        addTextChangedListener(textWatcher);
        setOnTouchListener(touchListener);
        setOnItemClickListener(itemClickListener);

        adapter = new PlacesAutocompleteAdapter(context, null, getMGoogleServices());
        setAdapter(adapter);

    }

    /**
     * May be null. Every callback site checks for null before calling.
     */
    public void setAutoCompleteTextListener(Listener autoCompleteLocationListener) {
        this.listener = autoCompleteLocationListener;
    }

    /**
     * Disabling removes every compound drawable, including the search icon. Re-enabling restores
     * the search icon, and the clear icon while there is text.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (!enabled) {
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            showSearchAndClearIcons();
        }
    }

    /**
     * Callbacks for picking a suggestion and for the text becoming empty, including when the clear
     * icon is tapped.
     */
    public interface Listener {

        /**
         * On address selected
         *
         * @param item item
         */
        void onAddressSelected(AddressTextSearchModel item);

        void onTextCleared();

    }

}
