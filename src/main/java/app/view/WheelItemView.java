/*
 * Builds one horizontal row for a single WheelSetting, with a title and a Spinner side by side at
 * equal weight. The spinner first lists every value of the setting and, after applyOptions, only
 * the values the opened camera supports. Each pick goes to the listener. lastValue holds the last
 * value the listener accepted, so a refused pick can move the spinner back.
 */
package app.view;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.CameraView;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the take-photo screen's settings sheet: the setting's title and a picker of its
 * values. A picked value goes to the listener, which applies it to the camera.
 */
public class WheelItemView extends LinearLayout {

    /**
     * Returning false marks the value as refused, and the row then moves its spinner back to the
     * last accepted value.
     */
    public interface WheelListener {
        boolean onValueChanged(WheelSetting option, Object value, String name);
    }

    private final WheelSetting setting;
    private final WheelListener listener;
    private final Spinner spinner;
    /**
     * Kept in the adapter's order: spinner position i shows nameOf(values.get(i)).
     */
    private final List<Object> values = new ArrayList<>();
    /**
     * Null until applyOptions runs or a pick is accepted; while it is null, a refused pick is not
     * rolled back.
     */
    private Object lastValue;

    public WheelItemView(Context context, WheelSetting setting, WheelListener listener) {
        super(context);
        this.setting = setting;
        this.listener = listener;
        setOrientation(HORIZONTAL);
        TextView title = new TextView(context);
        title.setText(setting.getTitle());
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        spinner = new Spinner(context);
        addView(spinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setValues(setting.getValues(null));
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Object value = values.get(position);
                // Selections made in code also arrive here, such as the rollback below or the one
                // in applyOptions; an unchanged value returns early, so the listener is not asked
                // again.
                if (value.equals(lastValue)) return;
                if (WheelItemView.this.listener.onValueChanged(WheelItemView.this.setting, value, WheelItemView.this.setting.nameOf(value))) {
                    lastValue = value;
                } else if (lastValue != null) {
                    spinner.setSelection(values.indexOf(lastValue));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setValues(List<Object> newValues) {
        values.clear();
        values.addAll(newValues);
        List<String> names = new ArrayList<>();
        for (Object value : values) names.add(setting.nameOf(value));
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
    }

    /** Shows only the values the opened camera supports, with its current one selected. */
    public void applyOptions(CameraView view, CameraOptions options) {
        setValues(setting.getValues(options));
        // A setting with no supported values hides its whole row.
        setVisibility(values.isEmpty() ? GONE : VISIBLE);
        // Set before setSelection, so the selection event that call triggers finds an equal value
        // and skips the listener.
        lastValue = setting.getCurrentValue(view);
        int index = values.indexOf(lastValue);
        // If the current value is not among the supported ones, indexOf gives -1 and no selection
        // is forced.
        if (index >= 0) spinner.setSelection(index);
    }
}
