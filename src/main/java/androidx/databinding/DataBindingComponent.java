package androidx.databinding;

/**
 * 数据绑定组件接口：应用没有自定义 BindingAdapter 实例，故为空接口（数据绑定编译时本应生成）。
 */
public interface DataBindingComponent {
}
