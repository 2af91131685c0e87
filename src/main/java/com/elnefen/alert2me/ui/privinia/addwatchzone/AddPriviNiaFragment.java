/*
 * Lets the user edit the address text of a watch zone. newInstance stores the zone on a new
 * fragment. onInitView copies the zone's name into the view model's address input and into the
 * search field, then keeps that input in step with each edit. The view model is scoped to the
 * hosting activity, so the address typed here outlives this fragment and is shared with others
 * using that activity's store.
 */
package com.elnefen.alert2me.ui.privinia.addwatchzone;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.base.BaseFragment;

import com.elnefen.alert2me.data.model.EditWatchZones;

import app.databinding.SearchInputBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.elnefen.alert2me.R;

public final class AddPriviNiaFragment extends BaseFragment<AddPriviNiaViewModel, SearchInputBinding> {

    public static final Companion companion = new Companion(null);
    private EditWatchZones priviNia;

    public static final class Companion {
        private Companion() {

        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AddPriviNiaFragment newInstance(EditWatchZones priviNia) {
            AddPriviNiaFragment fragment = new AddPriviNiaFragment();
            // The zone is held only in a field, not in fragment arguments, so a system-recreated
            // fragment has it null. onInitView tolerates that.
            fragment.priviNia = priviNia;
            return fragment;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_static_zone_address;
    }

    @Override
    public Class getViewModelClass() {
        return AddPriviNiaViewModel.class;
    }

    /** The editor's steps share its form. */
    @Override
    public androidx.lifecycle.ViewModelStoreOwner getViewModelStoreOwner() {
        return requireActivity();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // A null zone puts null into both the view model and the field instead of failing.
        getViewModel().getAddressInput().set(priviNia != null ? priviNia.getName() : null);
        getBinding().searchInput.setText(priviNia != null ? priviNia.getName() : null);
        getBinding().searchInput.requestFocus();
        getBinding().searchInput.addTextChangedListener((TextWatcher)(new TextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only this callback writes, so each change replaces the whole stored address with
                // the field's full current text.
                getViewModel().getAddressInput().set(String.valueOf(s));
            }
        }));
    }
}
