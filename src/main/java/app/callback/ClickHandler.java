package app.callback;

import android.view.View;

/**
 * The click listener a binding gives its views: each click is handed to the binding's
 * {@link ClickCallback} with the source id the listener was made with, so one binding method
 * serves all its clickable views.
 */
public final class ClickHandler implements View.OnClickListener {
    private final ClickCallback mListener;
    private final int mSourceId;

    public ClickHandler(ClickCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        mListener.onClick(mSourceId, view);
    }

    public interface ClickCallback {
        void onClick(int sourceId, View view);
    }
}
