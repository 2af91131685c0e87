package filters;

import com.otaliastudios.cameraview.R;
import com.otaliastudios.cameraview.filter.Filter;

import android.content.res.TypedArray;

public class FilterLoader {
    private Filter filter = null;

    public FilterLoader(TypedArray typedArr) {
        // A missing attribute gives a null name. Class.forName then throws, and that ends in the
        // fallback below.
        String className = typedArr.getString(R.styleable.CameraView_cameraFilter);
        try {
            // A class that is found but does not implement Filter fails at this cast, which also
            // ends in the fallback.
            this.filter = (Filter) Class.forName(className).newInstance();
        } catch (Exception e) {
            // Falls back to the default filter when the configured class can't be created
            this.filter = new DefaultFilter();
        }
    }

    /**
     * Never null: construction always assigns either the loaded filter or a DefaultFilter.
     */
    public Filter getFilter() {
        return this.filter;
    }
}
