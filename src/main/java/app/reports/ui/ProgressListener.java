/*
 * Shows upload progress in the fragment's progress dialog, turning a fraction into a percentage
 * for both the bar and its label.
 */
package app.reports.ui;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.math.MathKt;

import kotlin.jvm.internal.Lambda;

import android.widget.ProgressBar;
import android.widget.TextView;

final class ProgressListener extends Lambda
implements Function1 {
    final ReportMediaFragment fragment;

    public final void updateProgress(Double d) {
        // The value is taken as a fraction of one: 0.456 becomes 45.6, which rounds to 46 and
        // shows as "46%". A null value fails on unboxing.
        int n = MathKt.roundToInt(d * 100);
        ProgressBar progressBar = ReportMediaFragment.accessProgressBar(this.fragment);
        // Both views stay null until a submit opens the dialog, and also when that dialog came
        // without a binding.
        if (progressBar != null) {
            progressBar.setProgress(n);
        }
        String text = n + "%";
        TextView label = ReportMediaFragment.accessProgressLabel(this.fragment);
        if (label != null) {
            label.setText(text);
        }
    }

    @Override
    public Object invoke(Object object) {
        this.updateProgress((Double) object);
        return Unit.INSTANCE;
    }

    ProgressListener(ReportMediaFragment reportMediaFragment) {
        super(1);
        this.fragment = reportMediaFragment;
    }
}
