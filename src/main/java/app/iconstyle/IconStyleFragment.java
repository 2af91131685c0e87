/*
 * Screen that lists icon styles under a toolbar and lets the user pick one. On setup it prepares
 * the view model, binds the toolbar to the empty-state model, and fills the list either at once or
 * after a config fetch completes. Taps come back through IconStyleListener and are passed to the
 * adapter to move the selection.
 */
package app.iconstyle;

import app.ui.base.BaseFragment;

import app.databinding.ToolbarRecyclerBaseBinding;

import com.elnefen.alert2me.data.remote.response.ConfigListResponse;
import com.elnefen.alert2me.R;

public final class IconStyleFragment
        extends BaseFragment<IconStyleViewModel, ToolbarRecyclerBaseBinding>
        implements IconStyleListener {
    private IconStyleAdapter iconStyleAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_icon_style;
    }

    @Override
    public Class<IconStyleViewModel> getViewModelClass() {
        return IconStyleViewModel.class;
    }

    @Override
    public void initViews() {
        super.initViews();
        // The view model gets its context and empty state before the toolbar binding reads
        // getEmptyState.
        getViewModel().setAppContext(requireContext());
        getViewModel().initEmptyState(requireContext());

        getBinding().toolbarBinding.setItemModel(getViewModel().getEmptyState());
        // A fetch runs only when the view model has no styles yet; when it already holds some, the
        // adapter is built right away.
        if (getViewModel().getIconStyles() == null || getViewModel().getIconStyles().isEmpty()) {
            getViewModel().fetchConfigList(response -> onConfigLoaded(this, response));
        } else {
            setupAdapter();
        }
    }

    /**
     * The response is not read here; setupAdapter takes the styles from the view model once the
     * fetch has finished.
     */
    private static void onConfigLoaded(IconStyleFragment fragment, ConfigListResponse response) {
        fragment.setupAdapter();
    }

    private void setupAdapter() {
        // Each call makes a new adapter with this fragment as its listener and attaches it to the
        // RecyclerView.
        iconStyleAdapter = new IconStyleAdapter(this);
        iconStyleAdapter.setItems(getViewModel().getIconStyles());
        getBinding().recyclerView.setAdapter(iconStyleAdapter);
    }

    @Override
    public void onIconStyleSelected(int position) {
        // Holders exist only after setupAdapter has run, so the adapter is set when a tap arrives.
        iconStyleAdapter.selectItem(position);
    }
}
