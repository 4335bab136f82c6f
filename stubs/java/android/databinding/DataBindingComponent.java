// Stands in for android.databinding.DataBindingComponent of the data-binding runtime that the
// checked-in binding classes were generated for (no registry serves that version). The layouts of
// this app declare no instance binding adapters, so the component has no getters.
package android.databinding;

public interface DataBindingComponent {
}
