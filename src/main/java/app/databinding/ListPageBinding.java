/*
 * Binds a list page to a PriviNiaViewModel. The view model's list goes into a RecyclerView, and an
 * observable flag switches the top layout against the refresh layout and empty text. Taps and
 * pull-to-refresh are forwarded to the view model. Setters and observer callbacks only OR bits
 * into dirtyFlags under the object lock and ask for a rebind. executeBindings() later takes and
 * clears those bits in one step and touches only the views whose bits are set. Bit 1 means the
 * view model changed, bit 2 the watch-zones flag, and bit 4 a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.image.ViewBindingAdapters;
import app.privinia.ListItemState;
import app.privinia.PriviNiaViewModel;
import app.callback.ClickHandler;
import app.listener.RefreshRunnable;
import com.elnefen.alert2me.BR;

public class ListPageBinding extends RefreshListBinding implements ClickHandler.ClickCallback, RefreshRunnable.RefreshCallback {
	private final View.OnClickListener clickListener;

	private final Runnable refreshRunnable;
	private final LinearLayout listLayout;
	private final LinearLayout topLayout;
	private final ConstraintLayout constraintRoot;
	private long dirtyFlags = -1L;


	private static final IncludedLayouts INCLUDES;
	private static final SparseIntArray VIEW_IDS;

	static {
		INCLUDES = null;
		VIEW_IDS = null;
	}

	public ListPageBinding(DataBindingComponent bindingComponent, View view) {
		// Six view slots; with no include or id tables, only views marked for binding in the
		// layout fill them.
		this(bindingComponent, view, mapBindings(bindingComponent, view, 6, INCLUDES, VIEW_IDS));
	}

	private ListPageBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
		// The 2 matches observer slots 0 and 1 in onFieldChange. Slots 3 to 5 of the six-slot array go to the
		// superclass.
		super(bindingComponent, view, 2, (SwipeRefreshLayout) objArr[4], (AppCompatTextView) objArr[3], (RecyclerView) objArr[5]);
		// Fails at construction if the binding component is null, since executeBindings() calls
		// getViewBindingAdapters() on it.
		ensureBindingComponentIsNotNull(ViewBindingAdapters.class);

		this.constraintRoot = (ConstraintLayout) objArr[0];
		this.constraintRoot.setTag(null);

		this.topLayout = (LinearLayout) objArr[1];
		this.topLayout.setTag(null);
		this.listLayout = (LinearLayout) objArr[2];
		this.listLayout.setTag(null);

		this.refreshLayout.setTag(null);
		this.emptyText.setTag(null);

		this.recyclerView.setTag(null);
		setRootTag(view);
		// Source ids 1 and 2 come back to onClick and onRefresh, which ignore them.
		this.clickListener = new ClickHandler(this, 1);
		this.refreshRunnable = new RefreshRunnable(this, 2);
		// Replaces the initial -1 with bit 4 alone, so the first pass sets the listeners and the
		// adapter.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags == 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 4;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int i, Object obj, int i2) {
		switch (i) {
			case 0:
				return onViewModelChanged((PriviNiaViewModel) obj, i2);
			case 1:
				return onLoadingChanged((ObservableBoolean) obj, i2);
			default:
				return false;
		}
	}

	@Override
	public final void onRefresh(int sourceId) {
		PriviNiaViewModel priviNiaViewModel = this.mViewModel;
		if (priviNiaViewModel != null) {
			priviNiaViewModel.reload();
		}
	}

	@Override
	public final void onClick(int sourceId, View view) {
		PriviNiaViewModel priviNiaViewModel = this.mViewModel;
		if (priviNiaViewModel != null) {
			priviNiaViewModel.dismissError();
		}
	}

	@Override
	public boolean setVariable(int variableId, Object object) {
		if (BR.viewModel != variableId) {
			return false;
		}
		setViewModel((PriviNiaViewModel) object);
		return true;
	}

	public void setViewModel(PriviNiaViewModel priviNiaViewModel) {
		updateRegistration(0, priviNiaViewModel);
		this.mViewModel = priviNiaViewModel;
		synchronized (this) {
			this.dirtyFlags |= 1;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long flags;
		ObservableBoolean hasWatchZones;
		int visibleRefresh;
		boolean hasZones;
		int visibleTop;
		ListItemState list;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		PriviNiaViewModel viewModel = this.mViewModel;
		// Example: only the watch-zones flag flips, so flags is 2. This mask hits but 5 does not,
		// so list stays null, and setAdapter below is skipped because 5 & 2 is 0.
		if ((flags & 7) != 0) {

			if ((flags & 5) != 0) {
				list = viewModel != null ? viewModel.getPriviNiaList() : null;

			}
			else {
				list = null;
			}

			if (viewModel != null) {

				hasWatchZones = viewModel.getHasWatchZones();
			}
			else {
				hasWatchZones = null;
			}

			// Re-registering slot 1 on each pass moves the observer onto the current view model's
			// flag, or drops it when that flag is null.
			updateRegistration(1, hasWatchZones);

			if (hasWatchZones != null) {
				hasZones = hasWatchZones.get();
			}
			else {
				hasZones = false;
			}

			if ((flags & 7) != 0) {
				if (hasZones) {
					flags = flags | 64 | 16;
				}
				else {
					flags = flags | 32 | 8;
				}
			}

			// A null flag counts as false, so the top layout is shown and the refresh layout and
			// empty text are hidden.
			visibleTop = hasZones ? View.GONE : View.VISIBLE;
			visibleRefresh = hasZones ? View.VISIBLE : View.GONE;
		}
		else {
			visibleRefresh = 0;
			visibleTop = 0;
			list = null;
		}
		if ((7 & flags) != 0) {
			topLayout.setVisibility(visibleTop);
			this.refreshLayout.setVisibility(visibleRefresh);

			emptyText.setVisibility(visibleRefresh);
		}
		if ((4 & flags) != 0) {
			// Listeners are set only on a full rebind (bit 4); they read mViewModel at event time,
			// so a new view model needs no reattaching here.
			this.listLayout.setOnClickListener(this.clickListener);
			mBindingComponent.getViewBindingAdapters().setOnRefreshListener(this.refreshLayout, this.refreshRunnable);
		}
		if ((5 & flags) != 0) {
			mBindingComponent.getViewBindingAdapters().setAdapter(this.recyclerView, list);
		}
	}


	private boolean onViewModelChanged(PriviNiaViewModel priviNiaViewModel, int i) {
		// Only whole-object changes (BR._all) mark the view model dirty; a single-property
		// notification returns false and causes no rebind.
		if (i != BR._all) {
			return false;
		}
		synchronized (this) {
			this.dirtyFlags |= 1;
		}
		return true;
	}

	private boolean onLoadingChanged(ObservableBoolean observableBoolean, int i) {
		if (i != BR._all) {
			return false;
		}
		synchronized (this) {
			this.dirtyFlags |= 2;
		}
		return true;
	}
}
