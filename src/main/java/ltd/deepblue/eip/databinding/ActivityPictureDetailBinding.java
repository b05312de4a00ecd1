package ltd.deepblue.eip.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** Binding of activity_picture_detail, which maps no views and binds nothing by expression. */
public class ActivityPictureDetailBinding extends PictureDetailBinding {
    public ActivityPictureDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
    }
}
