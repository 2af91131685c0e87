package filters;

/**
 * The label text comes entirely from buildLabel in BaseFilter.
 */
public final class DefaultFilter extends BaseFilter {
    @Override
    public String getLabel() {
        return buildLabel();
    }
}
