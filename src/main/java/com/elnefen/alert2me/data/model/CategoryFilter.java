/*
 * Serializable holder for a list of per-category filters; the list stays null until setTypes is
 * called.
 */
package com.elnefen.alert2me.data.model;

import java.io.Serializable;
import java.util.List;

public final class CategoryFilter implements Serializable {
    private List<CategoryTypeFilter> types;

    public final List<CategoryTypeFilter> getTypes() {
        return types;
    }

    public final void setTypes(List<CategoryTypeFilter> types) {
        this.types = types;
    }
}
