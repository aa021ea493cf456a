/*
 * Search box view that inflates search_view through data binding, exposes itself to the layout as
 * the searchView variable and relays events from its searchEdit field to delegates set from
 * outside. The constructor inflates the binding and installs the listeners once. setTextWatcher
 * and setOnEditorActionListener only store delegates, which the installed listeners read at event
 * time, so a delegate set after construction takes effect with the next event. The clearButton
 * toggles the keyboard, and the Enter and search editor actions hide it before the delegate runs.
 */
package com.meldatro.apps.dailyplanner.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.meldatro.apps.dailyplanner.BR;
import com.meldatro.apps.dailyplanner.R;

import app.databinding.SearchViewBinding;

import common.utils.AppUtils;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"ClickableViewAccessibility"})
public final class SearchView extends RelativeLayout {

    public SearchViewBinding binding;
    // Read on every text event, so replacing it takes effect at once; while it is null, text
    // events are dropped.
    public TextWatcher textWatcher;
    // Called after the keyboard handling in onEditorAction; its return value is ignored.
    public TextView.OnEditorActionListener editorActionListener;


    public SearchView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Throws if context is null, though the superclass constructor has already received it.
        Intrinsics.checkNotNullParameter(context, "context");
        this.inflateBinding(context);
    }


    public final void inflateBinding(Context context) {
        // With attachToParent set to true, the search layout becomes this view's child.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.search_view, this, true);
        if (this.binding != null) {
            // Binds this view into the layout's searchView variable so layout expressions can
            // reach it.
            binding.setVariable(BR.searchView, this);
        }

        // Both setup calls read binding, so they must run after inflation; if binding is null they
        // install nothing.
        setupTextListeners();
        setupClickListener();
    }

    public final void setupTextListeners() {

        SearchViewBinding currentBinding = binding;
        if (currentBinding != null) {
            currentBinding = binding;
            if (currentBinding != null) {
                TextView searchEdit = currentBinding.searchEdit;
                if (searchEdit != null) {
                    // One wrapper is added, once; it forwards all three callbacks to whatever
                    // textWatcher holds when the event fires.
                    searchEdit.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void afterTextChanged(@NonNull Editable s) {
                            if (SearchView.this.textWatcher != null) {
                                if (textWatcher != null) {
                                    textWatcher.afterTextChanged(s);
                                }

                            }
                        }

                        @Override
                        public void beforeTextChanged(@NonNull CharSequence s, int start, int count, int after) {
                            if (SearchView.this.textWatcher != null) {
                                if (textWatcher != null) {
                                    textWatcher.beforeTextChanged(s, start, count, after);
                                }

                            }
                        }

                        @Override
                        public void onTextChanged(@NonNull CharSequence s, int start, int before, int count) {
                            if (SearchView.this.textWatcher != null) {
                                if (textWatcher != null) {
                                    textWatcher.onTextChanged(s, start, before, count);
                                }

                            }
                        }
                    });
                }
            }
        }

        currentBinding = binding;
        if (currentBinding != null) {
            currentBinding = binding;
            if (currentBinding != null) {

                TextView editText = currentBinding.searchEdit;
                if (editText != null) {
                    // Routes to the static onEditorAction, passing this view so that it can reach
                    // the current delegate.
                    editText.setOnEditorActionListener((new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(@Nullable TextView textView, int actionId, @Nullable KeyEvent keyEvent) {
                            return SearchView.onEditorAction(SearchView.this, textView, actionId, keyEvent);
                        }
                    }));
                }
            }
        }

    }

    public final void setOnEditorActionListener(@Nullable TextView.OnEditorActionListener onEditorActionListener) {
        this.editorActionListener = onEditorActionListener;
    }

    public final void setTextWatcher(@Nullable TextWatcher watcher) {
        this.textWatcher = watcher;
    }

    public final SearchViewBinding getBinding() {
        return binding;
    }

    // If the edit box is not focused, shows the keyboard for it and moves the cursor to the end,
    // for example to index 5 for "hello", then returns. In every other case, including a focused
    // box or a missing binding or field, the keyboard is hidden.
    private void onSearchClick(@NonNull View view) {

        if (binding != null) {
            AppCompatEditText searchEdit = binding.searchEdit;
            if (searchEdit != null) {
                if (!searchEdit.isFocused()) {
                    AppUtils.Companion.showKeyboard(getContext(), searchEdit);
                    if (binding != null) {
                        if (binding.searchEdit != null) {
                            searchEdit = binding.searchEdit;
                            // Uses the text's length as the selection index, placing the cursor
                            // after the last character.
                            int length = binding.searchEdit.length();

                            searchEdit.setSelection(length);
                        }
                    }

                    return;
                }
            }
        }

        AppUtils.Companion.hideKeyboard(this.getContext());
    }

    public final void setupClickListener() {

        SearchViewBinding currentBinding = binding;
        if (currentBinding != null) {
            View clearButton = currentBinding.clearButton;
            if (clearButton != null) {
                // Clicks on clearButton go to onSearchClick, which shows or hides the keyboard as
                // described there.
                clearButton.setOnClickListener((View clicked) -> onSearchClick(clicked));
            }
        }

    }

    // Example: IME_ACTION_SEARCH hides the keyboard and then calls the delegate, while
    // IME_ACTION_DONE skips the hiding and only calls the delegate.
    private static boolean onEditorAction(SearchView view, TextView textView, int actionId, KeyEvent keyEvent) {
        // For Enter (IME_NULL) and the search action the keyboard is hidden before the delegate
        // runs.
        if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtils.Companion.hideKeyboard(view.getContext());
        }
        TextView.OnEditorActionListener editorActionListener;
        if (view.editorActionListener != null) {
            editorActionListener = view.editorActionListener;
            if (editorActionListener != null) {
                editorActionListener.onEditorAction(textView, actionId, keyEvent);
            }
        }

        // Reports the action as not consumed whatever the delegate returned, so TextView's own
        // default handling of the action still runs.
        return false;
    }

}
