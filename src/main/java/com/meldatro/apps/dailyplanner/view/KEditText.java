package com.meldatro.apps.dailyplanner.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.core.graphics.drawable.DrawableCompat;

import com.meldatro.apps.dailyplanner.R;

/**
 * EditText with an optional clear icon on the right. Outside focus and touch listeners are only
 * stored by the overrides below and are called from this class's own listeners, so a caller can
 * never displace the clear-icon handling.
 */
@SuppressLint({"AppCompatCustomView", "ClickableViewAccessibility"})
public class KEditText extends AppCompatEditText implements View.OnTouchListener, View.OnFocusChangeListener {

    public interface OnSoftKeyboardListener {
    }

    /*
     * Context, focus change listener, soft keyboard
     */

    public Context context;
    public OnFocusChangeListener focusChangeListener;
    public Boolean softKeyboardVisible = false;
    public boolean useSystemDefault = false;
    public boolean forceBack = false;

    /**
     * Add a clear [X] button to the right side of the text box.
     */
    public Drawable clearIcon = null;
    public boolean enableHashTag = false;
    public OnClickListener onClearClickListener = null;
    public OnTouchListener touchListener;
    public Boolean isEmojiKeyboardVisible = false;

    /*
     * Lifecycle
     */

    public KEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /*
     * Public interface
     */


    public void setOnClearClickListener(OnClickListener onClearClickListener) {
        this.onClearClickListener = onClearClickListener;
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener focusChangeListener) {
        // Only stores the listener. The platform listener stays the one installed in init, which
        // forwards focus changes here.
        this.focusChangeListener = focusChangeListener;
    }

    public void setEnableHashTag(boolean enableHashTag) {
        this.enableHashTag = enableHashTag;
    }

    @Override
    public void setOnTouchListener(OnTouchListener touchListener) {
        // Stores the listener and installs this view's own one, also without a clear icon. onTouch
        // forwards to it for touches outside the clear icon's region.
        this.touchListener = touchListener;
        super.setOnTouchListener(this);
    }

    public Boolean getIsEmojiKeyboardVisible() {
        return isEmojiKeyboardVisible;
    }

    public void setIsEmojiKeyboardVisible(Boolean isEmojiKeyboardVisible) {
        this.isEmojiKeyboardVisible = isEmojiKeyboardVisible;
    }

    public void setSoftKeyboardVisible(Boolean softKeyboardVisible) {
        this.softKeyboardVisible = softKeyboardVisible;
    }

    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }

    public void setForceBack(boolean show) {
        forceBack = show;
    }


    public OnSoftKeyboardListener getOnSoftKeyboardListener() {
        return null;
    }

    /*
     * Clear text button
     */

    private void setClearIconVisible(boolean visible) {
        // Without the clearIcon attribute this is a no-op and no icon is ever shown.
        if (clearIcon != null) {
            clearIcon.setVisible(visible, false);
            // setCompoundDrawables replaces all four sides, so any left, top or bottom drawables
            // are cleared too.
            setCompoundDrawables(null, null, visible
                    ? clearIcon
                    : null, null);
        }
    }

    public final void onTextUpdated() {
    }

    /*
     * Callbacks
     */

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // set clear text button visibility
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        // notify external focus change listener of focus changes, if one is set
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(view, hasFocus);
        }
    }

    /*
     * Base class overrides
     */

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back is consumed before the IME sees it: the keyboard is hidden and true stops the
        // event. Only with forceBack set does Back reach the normal key handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && !forceBack) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            return true;
        }
        return false;
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // on text change
        onTextUpdated();

        // show clear text button
        if (this.isFocused()) {
            setClearIconVisible(text.length() > 0);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // respond to click of the clear text drawable
        // touchable region is within the bounds of the drawable, aligned to the right side of the EditText
        int x = (int) event.getX();
        // The hit test uses x only. Example: width 400, right padding 16, icon 48 gives a hit
        // region of x > 336 at any height.
        if (clearIcon != null && clearIcon.isVisible() && x > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {
            // Only ACTION_UP clears. DOWN and MOVE in the region still return true, so the whole
            // gesture stays with the icon and never moves the cursor.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                this.setError(null);
                // Setting null text runs onTextChanged with empty text, which hides the icon while
                // focused.
                this.setText(null);

                if (onClearClickListener != null) {
                    onClearClickListener.onClick(view);
                }
            }
            return true;
        }

        // allow forwarding of touch listener
        if (touchListener != null) {
            return touchListener.onTouch(view, event);
        }

        return false;
    }

    /*
     * Functions
     */

    public final void init(Context context, AttributeSet attrs) {
        // Must be set before any key event, because onKeyPreIme reads this field.
        this.context = context;

        // install the default focus listener that forwards to the external one
        initFocusListener();

        // initialize clear text drawable
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.KEditText);
        clearIcon = a.getDrawable(R.styleable.KEditText_clearIcon);
        if (clearIcon != null) {
            clearIcon = DrawableCompat.wrap(clearIcon);
            // setCompoundDrawables draws using the drawable's own bounds, so without them the icon
            // would not be sized.
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
            setClearIconVisible(false);

            // set self as the focus change and touch listener
            super.setOnFocusChangeListener(this);
            super.setOnTouchListener(this);
        }
        a.recycle();

        // Re-applies the text so onTextChanged runs again now that the icon is loaded.
        setText(getText());
    }

    public final void initFocusListener() {
        super.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {

                if (hasFocus) {
                    if (getOnSoftKeyboardListener() != null) {

                    }
                }

                if (getFocusChangeListener() != null) {
                    getFocusChangeListener().onFocusChange(view, hasFocus);
                }
            }
        });
    }

    private OnFocusChangeListener getFocusChangeListener() {
        return focusChangeListener;
    }

}
