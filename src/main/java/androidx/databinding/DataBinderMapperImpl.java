/*
 * Registers the app module's generated mapper in the merged mapper, so binding lookups for that
 * module's layouts go through it.
 */
package androidx.databinding;

/**
 * The app's merged mapper, which DataBindingUtil instantiates by this name: it adds the app module's
 * mapper, whose dependencies (library and module mappers) MergedDataBinderMapper collects.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.prilavex.dubbing.DataBinderMapperImpl());
    }
}
