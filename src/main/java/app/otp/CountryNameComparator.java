/*
 * Orders CountryModel objects by English country name using compareValues, which puts null names
 * first; any other element type fails with ClassCastException.
 */
package app.otp;

import kotlin.comparisons.ComparisonsKt;

import com.elnefen.alert2me.data.model.CountryModel;

import java.util.Comparator;

public final class CountryNameComparator implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return ComparisonsKt.compareValues(((CountryModel) t1).getCountryEn(), ((CountryModel) t2).getCountryEn());
    }
}
