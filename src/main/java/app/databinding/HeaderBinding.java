/*
 * Holds final references to a header layout's root, icon and title views, each set once through
 * the constructor and never reassigned; the class declares no bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;

    public final RelativeLayout rootLayout;

    public final TextView titleText;

    /**
     * The parameter order (root, icon, title) differs from the field order, so callers must follow
     * the parameters.
     */
    public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                         RelativeLayout rootLayout, AppCompatImageView iconView,
                         TextView titleText) {

        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

}
