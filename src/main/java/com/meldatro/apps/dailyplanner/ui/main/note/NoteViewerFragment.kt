/*
 * Shows one note in a RecyclerView through NoteAdapter, whose rows come from
 * MainViewModel.loadNote given the adapter's dataSet and noteInfo. initView reads the note from
 * Room using the ID in the arguments, registers the back handler and then builds the views, and
 * refreshAdapter runs as the last step. onClick turns the share, delete, edit and copy buttons
 * into dialogs, a navigation to the editor or a clipboard copy. Results go back under
 * "REQUEST_NOTE_VIEWER": RESULT_CANCELED on back, or RESULT_OK after a delete. An edited Note
 * coming back under "REQUEST_NOTE_VIEWER_EDIT" replaces noteInfo and refreshes the list.
 */
package com.meldatro.apps.dailyplanner.ui.main.note

import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import androidx.activity.OnBackPressedCallback
import com.meldatro.apps.dailyplanner.R
import com.meldatro.apps.dailyplanner.room.database.DatabaseManager
import com.meldatro.apps.dailyplanner.ui.viewholder.NoteViewerViewHolder
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import common.utils.AppUtils
import constants.BundleKeys
import app.databinding.FragmentNoteViewerBinding
import decoration.SpaceItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog
import model.Note
import viewmodel.MainViewModel
import main.NoteAdapter

/**
 * BaseFragment is given the layout resource and the view model class, and provides binding and
 * viewModel.
 */
class NoteViewerFragment : BaseFragment<FragmentNoteViewerBinding, MainViewModel>(
    R.layout.fragment_note_viewer,
    MainViewModel::class
) {

    /**
     * Starts as RESULT_CANCELED. deleteNote sets it to 1 so the back callback stops sending a
     * cancel result.
     */
    private var resultCode = Activity.RESULT_CANCELED
    /**
     * Null until initView finds a note ID in the arguments and the DAO returns a row; an edit
     * result can replace it or set it back to null.
     */
    private var noteInfo: Note? = null

    /**
     * Built on first access, which happens during setupViews, so viewModel and Glide.with(this)
     * are read only after the fragment is set up.
     */
    private val adapter: NoteAdapter by lazy {
        NoteAdapter(
            viewModel,
            Glide.with(this)
        )
    }

    /**
     * Created enabled, so it takes back presses while the fragment is started; it sends the cancel
     * result and navigates up itself.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            AppLog.log("onBackPressedCallback")
            if (resultCode == Activity.RESULT_CANCELED) {
                val bundle = Bundle()
                bundle.putInt(BundleKeys.resultKey(), Activity.RESULT_CANCELED)
                this@NoteViewerFragment.setFragmentResult("REQUEST_NOTE_VIEWER", bundle)
                this@NoteViewerFragment.findNavController().navigateUp()
            }
        }
    }

    private fun initArguments() {
    }

    private fun initState() {
    }

    ///////////////////////////////////////////////////////////////////////////
    // Initialize
    ///////////////////////////////////////////////////////////////////////////

    override fun initView(savedInstanceState: Bundle?) {
        // Passing this fragment as owner ties the callback to its lifecycle, so the callback is
        // removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        val bundle = arguments
        bundle?.let {
            // Without a note ID, noteInfo stays null. getNoteById runs directly on the thread that
            // calls initView, and a null DatabaseManager instance or DAO also leaves noteInfo
            // null.
            if (it.containsKey(BundleKeys.noteIdKey())) {
                val noteId = it.getLong(BundleKeys.noteIdKey())
                noteInfo = DatabaseManager.getInstance(requireContext())?.noteDao()?.getNoteById(
                    noteId
                )
                AppLog.log("mNoteInfo : $noteInfo")
            }
        }

        // setupViews comes last because it calls refreshAdapter, which needs noteInfo loaded
        // above.
        initState()
        initArguments()
        initListeners()
        setupViews()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onResume() {
        super.onResume()
        // Redraws rows from the adapter's current dataSet without asking the view model to reload
        // it.
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    private fun initListeners() {

    }

    ///////////////////////////////////////////////////////////////////////////
    // Setup views
    ///////////////////////////////////////////////////////////////////////////

    private fun setupViews() {
        setupToolbar(binding?.toolbar, binding?.titleText)
        binding?.toolbar?.elevation = 0.0f

        //광고
        if (!AppUtils.getBoolean(requireContext(), "remove_ads", false)) {
            loadAd()
        }

        // Only a bundle carrying the result key set to RESULT_OK acts. Posting with zero delay
        // runs the update on a later main-loop pass instead of inside the result callback.
        setFragmentResultListener("REQUEST_NOTE_VIEWER_EDIT") { key, bundle ->
            if (bundle.containsKey(BundleKeys.resultKey()) && bundle.getInt(BundleKeys.resultKey()) == Activity.RESULT_OK) {
                Handler(Looper.getMainLooper()).postDelayed({
                    if (bundle.containsKey(BundleKeys.noteInfoKey())) {
                        @Suppress("DEPRECATION")
                        noteInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable(
                                BundleKeys.noteInfoKey(),
                                Note::class.java
                            )
                        } else {
                            bundle.getParcelable<Parcelable>(BundleKeys.noteInfoKey()) as? Note
                        }

                        // The list is rebuilt only when the result carries a note; a bare
                        // RESULT_OK changes nothing.
                        refreshAdapter()
                    }
                }, 0)
            }
        }

        setupRecyclerView()

        // Runs after setupRecyclerView so the adapter is already attached when its rows are
        // filled.
        refreshAdapter()
    }

    /**
     * Public so other code can force a rebuild: loadNote receives the adapter's own dataSet
     * together with noteInfo, and then every row is redrawn.
     */
    fun refreshAdapter() {
        viewModel.loadNote(adapter.dataSet, noteInfo)
        adapter.notifyDataSetChanged()
    }

    private fun loadAd() {
        // Without a context no ad is added.
        val context = this.context ?: return

        // Clears rootLayout first, so a repeated call replaces the banner instead of stacking a
        // second one.
        binding?.rootLayout?.removeAllViews()

        val adView = AdView(context)
        adView.adListener = NoteAdListener()

        // Size and ad unit ID are both set before loadAd below, as AdView requires before a
        // request.
        adView.setAdSize(AppUtils.getAdaptiveAdSize(requireActivity()))

        adView.adUnitId = AppUtils.getMetaString(context, "admob_banner_ad_unitId")
        val adParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Full width and content height, centred inside rootLayout.
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        binding?.rootLayout?.addView(adView, adParams)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    private fun setupRecyclerView() {
        binding?.recyclerView?.apply {
            adapter = this@NoteViewerFragment.adapter
            // Vertical and not reversed, so position 0 is the top row.
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)

            val onScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Resolves to this RecyclerView's own manager, the LinearLayoutManager set
                    // above, which is why the cast holds.
                    val layoutManager = layoutManager as LinearLayoutManager

                    // For example, when the first visible row becomes 3 the arrow appears, and
                    // when scrolling back to the top gives 0 it is hidden again.
                    val position = layoutManager.findFirstVisibleItemPosition()
                    // NO_POSITION is ignored. The arrow shows for any position above 0 and is
                    // hidden at 0.
                    if (position != RecyclerView.NO_POSITION) {
                        if (position > 0) {
                            binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
                        } else if (position == 0) {
                            binding?.scrollArrow?.setVisibleArrow(View.GONE)
                        }
                    }
                }
            }
            this.addOnScrollListener(onScrollListener)

            // Items get 10dp of spacing, and setOffsets adds edge offsets of 10, 54, 10 and 10 dp.
            // Each value is converted to pixels for the screen density.
            val divider = SpaceItemDecoration(
                LinearLayoutManager.VERTICAL,
                AppUtils.dpToPx(this.context, 10f)
            )
            divider.setOffsets(
                this,
                AppUtils.dpToPx(this.context, 10f),
                AppUtils.dpToPx(this.context, 54f),
                AppUtils.dpToPx(this.context, 10f),
                AppUtils.dpToPx(this.context, 10f)
            )
            this.addItemDecoration(divider)
        }
    }

    /**
     * Matches the clicked view against the binding's buttons. A view that matches none does
     * nothing, and while binding is null no comparison matches.
     */
    fun onClick(v: View) {
        if (v == binding?.shareButton) {
            context?.let { context ->
                val dialog = MaterialDialog(context)
                dialog.title(R.string.txt_share)
                // Index 0 shares the title as text and index 1 shares a captured image; any other
                // index is ignored, so the array order must match.
                dialog.listItems(R.array.array_note_share_dialog) { dialog, index, text ->
                    AppLog.log("index : %d, text : %s", index, text)
                    when (index) {
                        0 -> {
                            shareNote()
                        }

                        1 -> {
                            captureNote()
                        }
                    }
                }
                dialog.show()
            }

        } else if (v == binding?.deleteButton) {
            context?.let { context ->
                val dialog = MaterialDialog(context)
                dialog.message(R.string.txt_confirm_delete)
                // Deletion runs only from the positive button; cancel just closes the dialog.
                dialog.positiveButton(android.R.string.ok) {
                    deleteNote()
                }
                dialog.negativeButton(android.R.string.cancel)
                dialog.show()
            }
        } else if (v == binding?.editButton) {
            openEditor(noteInfo)
        } else if (v == binding?.copyButton) {
            // Only the title is copied, and it is null when no note is loaded.
            AppUtils.copyText(context, noteInfo?.title)
            AppUtils.showToast(context, getString(R.string.txt_copy_to_clipboard))
        }
    }

    fun shareNote() {

        // The title is the whole shared text. Nothing is shared when the fragment has no context.
        val text = noteInfo?.title

        context?.let {
            AppUtils.shareText(
                it,
                getString(R.string.txt_share),
                text
            )
        }
    }


    fun deleteNote() {
        // The DAO delete runs on an IO-thread coroutine that is not bound to the fragment's
        // lifecycle. context is read there, so a detached fragment skips both the delete and the
        // result.
        CoroutineScope(Dispatchers.IO).launch {
            context?.let { context ->
                DatabaseManager.getInstance(context)?.noteDao()?.deleteNote(noteInfo!!)
                // The fragment result and navigation have to run on the main thread, so control
                // switches back to Main after the delete.
                withContext(Dispatchers.Main) {
                    // The bundle below carries RESULT_OK (-1), while the back callback compares
                    // only this field against RESULT_CANCELED (0).
                    resultCode = 1
                    val bundle = Bundle()
                    bundle.putInt(BundleKeys.resultKey(), Activity.RESULT_OK)
                    this@NoteViewerFragment.setFragmentResult("REQUEST_NOTE_VIEWER", bundle)
                    this@NoteViewerFragment.findNavController().navigateUp()
                }
            }
        }
    }

    fun captureNote() {
        // post delays the lookup until contentLayout handles its next queued message. The holder
        // at adapter position 1 is null if that row is not currently bound or is not a
        // NoteViewerViewHolder.
        binding?.contentLayout?.post {
            val holder = binding?.recyclerView?.findViewHolderForAdapterPosition(1) as? NoteViewerViewHolder
            val noteBox = holder?.binding?.card
            val bitmap = AppUtils.captureView(noteBox!!)

            val text = noteInfo?.title

            // The captured card bitmap is shared along with the note title as its text.
            AppUtils.shareImage(context, bitmap, getString(R.string.txt_share), text)
        }

    }

    fun openEditor(item: Note?) {

        // Without a note the bundle carries only the request key. The editor's result comes back
        // under "REQUEST_NOTE_VIEWER_EDIT", which setupViews listens for.
        val bundle = Bundle()
        item?.let {
            bundle.putLong(BundleKeys.noteIdKey(), item.id)
        }
        bundle.putString(BundleKeys.requestKey(), "REQUEST_NOTE_VIEWER_EDIT")
        findNavController().navigate(R.id.toNoteEditor, bundle)
    }
}
