package androidx.databinding;

/**
 * DataBindingUtil does "new DataBinderMapperImpl()" on this exact name; the data-binding
 * compiler generates it into every app. It merges the app module's mapper and the core module's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.elnefen.alert2me.DataBinderMapperImpl());
        addMapper(new com.elnefen.core.DataBinderMapperImpl());
    }
}
