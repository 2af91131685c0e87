package filters;

import com.otaliastudios.cameraview.filter.BaseFilter;

/**
 * The fragment shader comes entirely from createDefaultFragmentShader in BaseFilter.
 */
public final class DefaultFilter extends BaseFilter {
    @Override
    public String getFragmentShader() {
        return createDefaultFragmentShader();
    }
}
