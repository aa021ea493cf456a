/*
 * Holds final references to an image header's image view and its header and footer layouts.
 * ImageHeaderBindingImpl passes these in, with the root as footerLayout, and the class declares no
 * bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageHeaderBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;

    public final RelativeLayout headerLayout;

    public final RelativeLayout footerLayout;

    /**
     * headerLayout and footerLayout are both RelativeLayout, so swapping them at a call site
     * compiles without complaint.
     */
    public ImageHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              AppCompatImageView imageView, RelativeLayout headerLayout,
                              RelativeLayout footerLayout) {

        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
    }

}
