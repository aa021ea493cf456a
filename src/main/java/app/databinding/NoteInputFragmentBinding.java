/*
 * Holds typed references to the note-editing screen's views, plus two nullable variables, a
 * MainViewModel and a NoteInputFragment. The class stores only what its constructor is handed. It
 * sets no listeners, has no setters for the variables and tracks no dirty state, so whoever builds
 * it must find the views, pass them in order and fill mViewModel and mFragment. Every view field
 * is final and assigned exactly once, and each carries @NonNull, marking that the view is expected
 * to be present in the layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar;
import com.meldatro.apps.dailyplanner.ui.main.note.NoteInputFragment;
import com.meldatro.apps.dailyplanner.view.KEditText;
import com.meldatro.apps.dailyplanner.view.ScrollArrowView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import viewmodel.MainViewModel;

public abstract class NoteInputFragmentBinding extends ViewDataBinding {

    /**
     * Public and mutable, unlike the view fields. Nothing in this class reads it, so its use rests
     * with whoever assigns it.
     */
    @Nullable
    public MainViewModel mViewModel;
    /**
     * Null until assigned; this class never dereferences it.
     */
    @Nullable
    public NoteInputFragment mFragment;

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatImageView backIcon;
    @NonNull
    public final RelativeLayout inputLayout;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final LinearLayout tagsLayout;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final TextInputLayout titleInput;
    @NonNull
    public final MaterialAutoCompleteTextView categoryInput;
    @NonNull
    public final TextView categoryLabel;
    @NonNull
    public final RelativeLayout reminderLayout;
    @NonNull
    public final AppCompatTextView reminderText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final AppCompatImageButton saveButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final ScrollArrowView scrollArrow;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final RelativeLayout colorLayout;
    @NonNull
    public final AppCompatTextView colorLabel;
    @NonNull
    public final CardView colorCard;
    @NonNull
    public final AppCompatImageView colorIcon;
    @NonNull
    public final RelativeLayout dueLayout;
    @NonNull
    public final TextView dueText;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final KEditText contentEdit;
    @NonNull
    public final TextInputLayout descriptionInput;


    @NonNull
    public final CustomToolbar toolbar;

    @NonNull
    public final TextView titleLabel;

    /**
     * Twenty-seven views reach fields purely by argument position. Several parameters share a
     * type: five RelativeLayout (rootLayout, inputLayout, reminderLayout, colorLayout, dueLayout),
     * five TextView, two AppCompatTextView, two TextInputLayout, two LinearLayout and two
     * AppCompatImageView. Reordering same-typed arguments at a call site therefore still compiles
     * but binds the wrong view to a field.
     */
    public NoteInputFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout rootLayout, AppCompatImageView backIcon, RelativeLayout inputLayout, TextView dateText, LinearLayout tagsLayout, CoordinatorLayout coordinator, TextInputLayout titleInput, MaterialAutoCompleteTextView categoryInput, TextView categoryLabel, RelativeLayout reminderLayout, AppCompatTextView reminderText, TextView timeText, AppCompatImageButton saveButton, ConstraintLayout contentLayout, ScrollArrowView scrollArrow, NestedScrollView scrollView, RelativeLayout colorLayout, AppCompatTextView colorLabel, CardView colorCard, AppCompatImageView colorIcon, RelativeLayout dueLayout, TextView dueText, LinearLayout footerLayout, KEditText contentEdit, TextInputLayout descriptionInput, CustomToolbar toolbar, TextView titleLabel) {
        // _localFieldCount sizes the base class's tracking of observed values; this class observes
        // nothing itself.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.inputLayout = inputLayout;
        this.dateText = dateText;
        this.tagsLayout = tagsLayout;
        this.coordinator = coordinator;
        this.titleInput = titleInput;
        this.categoryInput = categoryInput;
        this.categoryLabel = categoryLabel;
        this.reminderLayout = reminderLayout;
        this.reminderText = reminderText;
        this.timeText = timeText;
        this.saveButton = saveButton;
        this.contentLayout = contentLayout;
        this.scrollArrow = scrollArrow;
        this.scrollView = scrollView;
        this.colorLayout = colorLayout;
        this.colorLabel = colorLabel;
        this.colorCard = colorCard;
        this.colorIcon = colorIcon;
        this.dueLayout = dueLayout;
        this.dueText = dueText;
        this.footerLayout = footerLayout;
        this.contentEdit = contentEdit;
        this.descriptionInput = descriptionInput;
        this.toolbar = toolbar;
        this.titleLabel = titleLabel;
    }
}
