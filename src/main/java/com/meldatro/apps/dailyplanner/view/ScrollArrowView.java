/*
 * Relative layout that inflates scroll_arrow_layout through data binding and styles it from its
 * ScrollArrowView XML attributes. The constructor calls initAttributes, which sets the header
 * background and the arrow image tint, and for direction 1 rotates the arrow. It then calls
 * applyVisibility and applyLayoutParams. Afterwards, setVisibleArrow shows or hides the whole
 * header layout.
 */
package com.meldatro.apps.dailyplanner.view;

import androidx.core.content.ContextCompat;

import androidx.core.widget.ImageViewCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.meldatro.apps.dailyplanner.R;

import app.databinding.ImageHeaderBinding;

import androidx.databinding.DataBindingUtil;

import attributes.AttributeChecks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Arrow view whose background, tint and direction are read from its XML attributes.
 */
public final class ScrollArrowView extends RelativeLayout {

    /**
     * Holds the inflated layout; every use checks it for null before reaching headerLayout or
     * imageView.
     */
    public ImageHeaderBinding binding;
    /**
     * The raw arrowType value, left at 0 when no attributes are given.
     */
    public int direction;

    public ScrollArrowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Throws if context is null, though the superclass constructor has already received it by
        // then.
        Intrinsics.checkNotNullParameter(context, "context");

        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {

        // With attachToParent set to true, the inflated layout becomes this view's child before
        // any attribute is applied.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.scroll_arrow_layout, this, true);

        // When AttributeChecks judges attrs empty, no styled array is obtained, and background,
        // tint and rotation keep the layout's own values.
        if (!AttributeChecks.isEmpty(attrs)) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ScrollArrowView);
            Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");
            try {
                // The header background, with a fallback drawable when unset.
                int headerBackground = attributes.getResourceId(R.styleable.ScrollArrowView_arrowBackground, R.drawable.background_default_rounded_transparent_loader);


                View headerView = binding != null ? binding.headerLayout : null;
                if (headerView != null) {
                    headerView.setBackgroundResource(headerBackground);
                }
                // The tint is read as a colour resource id and resolved through ContextCompat. The
                // transparent default makes the tint invisible.
                int color = attributes.getResourceId(R.styleable.ScrollArrowView_arrowTint, android.R.color.transparent);

                AppCompatImageView arrowImage = binding != null ? binding.imageView : null;

                if (arrowImage != null) {
                    // A single-colour ColorStateList applies the resolved colour in every view
                    // state.
                    ImageViewCompat.setImageTintList(arrowImage, ColorStateList.valueOf(ContextCompat.getColor(getContext(), color)));
                }
                // The direction: only 1 (down) rotates the arrow by 180 degrees, and any other
                // value keeps the layout orientation.
                this.direction = attributes.getInt(R.styleable.ScrollArrowView_arrowType, 0);

                if (direction == 1) {
                    View arrowView = binding != null ? binding.imageView : null;
                    if (arrowView != null) {
                        arrowView.setRotation(180);
                    }
                }
            } finally {
                // recycle runs in finally, so the TypedArray is returned even when a lookup
                // throws.
                attributes.recycle();
            }
        }

        applyVisibility();
        applyLayoutParams();
    }

    public final void applyLayoutParams() {

    }

    public final void applyVisibility() {

    }

    public final ImageHeaderBinding getBinding() {
        return binding;
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE and applies it to the whole header
     * layout, background included. Without a binding the call does nothing.
     */
    public final void setVisibleArrow(int visibility) {
        ImageHeaderBinding currentBinding = binding;
        if (currentBinding != null) {
            View headerLayout = currentBinding.headerLayout;
            if (headerLayout != null) {
                headerLayout.setVisibility(visibility);
            }
        }

    }

}
