/*
 * Abstract binding for the API URL settings screen. It holds the URL edit field, the recovery
 * button and the save button as public final references. A subclass constructor sets them once,
 * after it has located the views in the inflated layout.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * 应用内Api配置
 */
public abstract class ApiUrlBaseBinding extends ViewDataBinding {
    @NonNull
    public final Button btnApiUrlRecovery;
    @NonNull
    public final Button btnSave;
    @NonNull
    public final EditText etApiUrl;

    protected ApiUrlBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnApiUrlRecovery, Button btnSave, EditText etApiUrl) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnApiUrlRecovery = btnApiUrlRecovery;
        this.btnSave = btnSave;
        this.etApiUrl = etApiUrl;
    }
}
