/*
 * Acts as the data binding mapper for a module with no bound layouts: every lookup yields null or
 * zero, and binding classes for shared adapters come from the base adapters mapper returned as a
 * dependency.
 */
package com.elnefen.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty, and get defaults to 0, so the tag checks below never throw for any layout id.
     */
    private static final SparseIntArray tagCheckFlags = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        if (tagCheckFlags.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // Null or empty arrays return null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (tagCheckFlags.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * This module registers no layouts, so no tag maps to a layout id.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // BR id 0 is data binding's catch-all "_all" property; every other id has no name here.
        return localId == 0 ? "_all" : null;
    }
}
