/*
 * Abstract base that exposes a single SampleVideo view as the public video field, forwarding the
 * binding component, root and observed-field count unchanged to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import ltd.deepblue.eip.view.SampleVideo;

public abstract class VideoBaseBinding extends ViewDataBinding {

    @NonNull
    public final SampleVideo video;

    protected VideoBaseBinding(Object bindingComponent, View root, int localFieldCount
        , ltd.deepblue.eip.view.SampleVideo video
    ) {
        super(bindingComponent, root, localFieldCount);
        this.video = video;
    }
}
