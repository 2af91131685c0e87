/*
 * Keeps label1 and label2 showing the AccountViewModel's userName and userIdText, and routes
 * label4's clicks to the view model. setViewModel, or a change in either observed field, sets a
 * dirty bit and requests a rebind. executeBindings then reads and re-observes only the fields
 * whose bit is set, or all of them when the view-model or full-rebind bit is set, and writes the
 * matching label. The click listener is attached only on a full rebind because it never changes.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.account.AccountViewModel;
import app.callback.ClickHandler;
import com.elnefen.alert2me.BR;

/**
 * Binding for layout/main_menu (home's more tab): slot 1 the avatar, slots 2-7 the six rows,
 * slots 8-11 the four labels. label1 shows the user's name and label2 the support id that
 * AccountViewModel.loadUserInfo fills; a click on label4 asks to log out
 * (showLogoutConfirmation). The rows and label3 are given their screens by the fragment.
 * Bits of dirtyFlags: 0x1 userName, 0x2 userIdText, 0x4 view model, 0x8 full rebind.
 */
public class MainMenuBindingImpl extends MainMenuBinding implements ClickHandler.ClickCallback {
	private final View.OnClickListener logoutListener;
	private long dirtyFlags = -1L;

	public MainMenuBindingImpl(DataBindingComponent bindingComponent, View root) {
		// Twelve slots and a null id map, so mapBindings finds every view by its binding tag.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, null));
	}

	private MainMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 2,
				(AppCompatImageView) bindings[1],
				(LinearLayout) bindings[2],
				(LinearLayout) bindings[3],
				(LinearLayout) bindings[4],
				(LinearLayout) bindings[5],
				(LinearLayout) bindings[6],
				(LinearLayout) bindings[7],
				(AppCompatTextView) bindings[8],
				(AppCompatTextView) bindings[9],
				(AppCompatTextView) bindings[10],
				(AppCompatTextView) bindings[11]);
		((View) bindings[0]).setTag(null);
		// Clears the binding tags that mapBindings used.
		for (int i = 1; i < bindings.length; i++) ((View) bindings[i]).setTag(null);
		setRootTag(root);
		// Id 1 comes back to onClick as sourceId, which onClick does not check.
		this.logoutListener = new ClickHandler(this, 1);
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return this.dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 8;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Only slots 0 and 1 exist, and only whole-object changes (BR._all) count, which is how
		// ObservableField reports a new value.
		if (fieldId != BR._all || localFieldId > 1) {
			return false;
		}
		synchronized (this) {
			this.dirtyFlags |= 1L << localFieldId;
		}
		return true;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		if (BR.viewModel != variableId) {
			return false;
		}
		setViewModel((AccountViewModel) variable);
		return true;
	}

	public void setViewModel(AccountViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 4;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		AccountViewModel model = this.viewModel;
		String name = null;
		String supportId = null;
		// 0xd covers userName, the view model and the full rebind. After setViewModel (0x4) both
		// blocks run; after a userIdText change (0x2) only the next block does.
		if ((flags & 0xdL) != 0) {
			ObservableField<String> field = model != null ? model.getUserName() : null;
			// Moves slot 0's listener to the new field, so a replaced view model's old field stops
			// updating label1.
			updateRegistration(0, field);
			name = field != null ? field.get() : null;
		}
		if ((flags & 0xeL) != 0) {
			ObservableField<String> field = model != null ? model.getUserIdText() : null;
			updateRegistration(1, field);
			supportId = field != null ? field.get() : null;
		}
		if ((flags & 0x8L) != 0) {
			this.label4.setOnClickListener(this.logoutListener);
		}
		if ((flags & 0xdL) != 0) {
			TextViewBindingAdapter.setText(this.label1, name);
		}
		if ((flags & 0xeL) != 0) {
			TextViewBindingAdapter.setText(this.label2, supportId);
		}
	}

	@Override
	public final void onClick(int sourceId, View view) {
		AccountViewModel model = this.viewModel;
		// A click before any view model is set does nothing.
		if (model != null) {
			model.showLogoutConfirmation(view);
		}
	}
}
