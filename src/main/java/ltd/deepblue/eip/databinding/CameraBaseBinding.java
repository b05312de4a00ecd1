/*
 * Abstract data-binding base for a layout with a CameraView and an overlay view; its constructor
 * passes the component, root view and local field count to ViewDataBinding.
 */
package ltd.deepblue.eip.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.otaliastudios.cameraview.CameraView;

public abstract class CameraBaseBinding extends ViewDataBinding {


    protected CameraBaseBinding( Object bindingComponent, View root,int localFieldCount
            , View cameraOverlay
            , CameraView camera
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
