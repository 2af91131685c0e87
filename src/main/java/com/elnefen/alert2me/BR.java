package com.elnefen.alert2me;

/**
 * Variable ids of the app's bindings, as the data-binding compiler generates them. The bindings
 * compare the numbers directly: 1 and 8 select the bound view model, 3 an item count.
 */
public class BR {
    public static final int _all = 0;

    public static final int model = 1;

    public static final int count = 3;

    public static final int viewModel = 8;
}
