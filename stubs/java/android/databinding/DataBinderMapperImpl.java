// Stands in for the android.databinding.DataBinderMapperImpl that the data-binding build step
// generates into an application: the merged mapper over the app's own mapper, which lists the
// mappers of the chat module, the AV kit and the base adapters.
package android.databinding;

class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.soltenia.drasanex.drasanex.DataBinderMapperImpl());
    }
}
