package androidx.databinding;

/** The mapper DataBindingUtil loads by this name: the app's own. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new com.lorvaria.cleaner.DataBinderMapperImpl());
    }
}
