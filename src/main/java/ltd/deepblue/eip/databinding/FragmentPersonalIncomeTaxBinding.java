package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of fragment_personal_income_tax, the layout of the screen that takes PersonalIncomeTaxBinding. */
public class FragmentPersonalIncomeTaxBinding extends PersonalIncomeTaxBinding {
    public FragmentPersonalIncomeTaxBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
