package androidx.databinding;

/** The mapper DataBindingUtil loads; it hands over to the app's own. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evmevex.mfgq.DataBinderMapperImpl());
    }
}
