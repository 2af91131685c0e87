package com.elnefen.alert2me;

/**
 * Variable ids of the app's bindings, as the data-binding compiler generates them: model and
 * viewModel select the bound view model, count an item count.
 */
public class BR {
    public static final int _all = 0;

    public static final int model = 1;

    public static final int count = 3;

    public static final int viewModel = 8;
}
