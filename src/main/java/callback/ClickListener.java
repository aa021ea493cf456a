package callback;

import android.view.View;

/**
 * Click listener of the data-binding Impl classes: it reports each click to its handler together
 * with the source id it was created with.
 */
public final class ClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void _internalCallbackOnClick(int sourceId, View v);
    }

    final ClickHandler mHandler;
    final int mSourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        mHandler = handler;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(View v) {
        mHandler._internalCallbackOnClick(mSourceId, v);
    }
}
