package common.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.dailyplanner.view.ScrollArrowView;

import model.Note;

/**
 * View helpers used by the bindings and the note screens.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /**
     * A shape background keeps its outline and only takes the new colour; any other view gets a
     * plain colour background.
     */
    public static void setBackgroundColor(View view, int color) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(color);
        } else {
            view.setBackgroundColor(color);
        }
    }

    public static void setHintTextColor(TextView textView, int color) {
        textView.setHintTextColor(color);
    }

    /**
     * Selected while the note is completed (favorite holds the completion time).
     */
    public static void bindNote(View view, Note note) {
        view.setSelected(note != null && note.getFavorite() > 0);
    }

    /**
     * The arrow starts hidden; a tap on it scrolls back to the top.
     */
    public static void attachScrollArrow(ScrollArrowView arrow, NestedScrollView scrollView) {
        if (arrow == null || scrollView == null) {
            return;
        }
        arrow.setVisibleArrow(View.GONE);
        arrowTarget(arrow).setOnClickListener(v -> scrollView.smoothScrollTo(0, 0));
    }

    public static void attachScrollArrowToList(ScrollArrowView arrow, RecyclerView list) {
        if (arrow == null || list == null) {
            return;
        }
        arrow.setVisibleArrow(View.GONE);
        arrowTarget(arrow).setOnClickListener(v -> list.scrollToPosition(0));
    }

    // The header is the part setVisibleArrow hides, so a hidden arrow takes no taps.
    private static View arrowTarget(ScrollArrowView arrow) {
        if (arrow.getBinding() != null && arrow.getBinding().headerLayout != null) {
            return arrow.getBinding().headerLayout;
        }
        return arrow;
    }
}
