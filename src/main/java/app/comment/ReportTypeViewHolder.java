/*
 * Binds one ReportType to a row: it chooses the title text, shows a top or bottom spacer view for
 * the first or last row, and reports taps by position to the ReportTypeListener. Without
 * multiSelect the title is a translation of the type's name; with it the title comes from the
 * type's value, the translation or a numeric name, and spacer height and text size are taken from
 * dimension resources.
 */
package app.comment;

import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ReportTypeItemBinding;
import app.util.ResourceHelper2;

import com.elnefen.alert2me.R;
import com.elnefen.alert2me.data.remote.response.ReportType;
import com.elnefen.alert2me.data.remote.response.TranslationDataModel;
import com.elnefen.alert2me.data.remote.response.TranslationDataType;

import kotlin.text.StringsKt;

public final class ReportTypeViewHolder extends RecyclerView.ViewHolder {
    private final ReportTypeItemBinding binding;
    private final ReportTypeListener listener;

    public ReportTypeViewHolder(ReportTypeItemBinding binding, ReportTypeListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    /**
     * Reports the position captured when the row was bound, not the holder's current adapter
     * position.
     */
    private static final void onItemClick(ReportTypeViewHolder this$0, int position, View it) {
        this$0.listener.onPositionSelected(position);
    }

    public final void bind(ReportType report, int position, boolean multiSelect, boolean isFirst, boolean isLast) {
        Integer num = null;
        String translKey = report != null ? report.getValue() : null;
        // Only multi-select rows use the value as their title; single-select rows always go
        // through translation.
        if (!multiSelect) {
            translKey = null;
        }
        // Also reached in multi-select mode when the type or its value is null.
        if (translKey == null) {
            TranslationDataModel translationDataModel = new TranslationDataModel();
            TranslationDataType rrTranslationType = TranslationDataType.REPORT_CATEGORY_TYPE;
            translKey = translationDataModel.trans(rrTranslationType, report != null ? report.getName() : null);
        }
        if (multiSelect) {
            if (report != null) {
                String name = report.getName();
                if (name != null) {
                    num = StringsKt.toIntOrNull(name);
                }
            }
            // Numeric names are shown as a position label
            if (num != null) {
                // A name of "0" shows the label_select_hostage_include string; a name of "3" shows
                // "3" followed by a space and the label_position string.
                String name = report.getName();
                translKey = (name != null && Integer.parseInt(name) == 0) ? ResourceHelper2.Helper.getString(this.binding.getRoot().getContext(), R.string.label_select_hostage_include) : report.getName() + " " + this.binding.getRoot().getResources().getString(R.string.label_position);
            }
        }
        this.binding.titleText.setText(translKey);
        this.binding.getRoot().setOnClickListener(v-> onItemClick(ReportTypeViewHolder.this, position, v));
        // First is checked before last, so a one-row list shows only the top spacer.
        if (isFirst) {
            this.binding.bottomView.setVisibility(View.GONE);
            this.binding.topView.setVisibility(View.VISIBLE);
            if (multiSelect) {
                // The height is written into the view's existing layout params, which stay with
                // the view when it is recycled.
                this.binding.topView.getLayoutParams().height = this.binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.size_25);
            }
        } else if (isLast) {
            this.binding.topView.setVisibility(View.GONE);
            this.binding.bottomView.setVisibility(View.VISIBLE);
            if (multiSelect) {
                this.binding.bottomView.getLayoutParams().height = this.binding.getRoot().getContext().getResources().getDimensionPixelSize(R.dimen.size_25);
            }
        } else {
            this.binding.topView.setVisibility(View.GONE);
            this.binding.bottomView.setVisibility(View.GONE);
        }
        if (multiSelect) {
            ReportTypeItemBinding reportTypeItemBinding = this.binding;
            // The unit matches getDimension, which already returns pixels.
            reportTypeItemBinding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, reportTypeItemBinding.getRoot().getContext().getResources().getDimension(R.dimen.text_size_14));
        }
    }
}
