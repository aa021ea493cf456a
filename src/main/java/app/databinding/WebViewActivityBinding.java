/*
 * Holds the web screen's views as final fields, together with a nullable WebViewModel and
 * WebViewActivity; the constructor stores only what it is handed. WebViewActivityBindingImpl
 * supplies the views by slot, wires closeButton and routes its click to the activity.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.webview.WebViewActivity;

import webview.WebViewModel;

public abstract class WebViewActivityBinding extends ViewDataBinding {

    /**
     * WebViewActivityBindingImpl.setViewModel stores this without any rebind, and no binding step
     * there reads it.
     */
    @Nullable
    public WebViewModel mViewModel;
    /**
     * Read when closeButton is clicked; while it is null, the click is ignored.
     */
    @Nullable
    public WebViewActivity mActivity;

    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CustomToolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;
    @NonNull
    public final LinearLayout bottomBar;
    @NonNull
    public final WebView webView;

    /**
     * Views reach fields purely by argument position, so the order must match the parameter list.
     */
    public WebViewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton closeButton, ProgressBar progressBar, ConstraintLayout rootLayout, CustomToolbar toolbar, TextView toolbarTitle, LinearLayout bottomBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.progressBar = progressBar;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.bottomBar = bottomBar;
        this.webView = webView;
    }
}
