package com.meldatro.apps.dailyplanner.ui.main.note

import K1.c_2
import Y1.f
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.View
import android.widget.RelativeLayout
import androidx.navigation.fragment.a_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import c.q_2
import com.meldatro.apps.dailyplanner.R
import com.meldatro.apps.dailyplanner.room.database.DatabaseManager
import com.meldatro.apps.dailyplanner.ui.viewholder.NoteViewerViewHolder
import com.bumptech.glide.Glide
import common.utils.AppUtils
import constants.BundleKeys
import databinding.FragmentNoteViewerBinding
import decoration.SpaceItemDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import log.AppLog
import model.Note
import note.MainViewModel
import note.NoteAdapter
import r0.A_2

/**
 * Shows one note looked up by the id in its arguments. It reports its outcome under
 * "REQUEST_NOTE_VIEWER", with the result key set to RESULT_CANCELED on back or RESULT_OK after a
 * delete.
 */
class NoteViewerFragment : BaseFragment<FragmentNoteViewerBinding, MainViewModel>(
    R.layout.fragment_note_viewer,
    MainViewModel::class
) {

    /**
     * Starts at 0, which equals Activity.RESULT_CANCELED. deleteNote sets it to 1 so the back
     * callback stops sending a cancel result.
     */
    private var resultCode = 0
    /**
     * Stays null unless the arguments carry a note id that the lookup finds. It is replaced when
     * the editor returns a Note.
     */
    private var noteInfo: Note? = null

    /**
     * Lazy, so the adapter is created on first use, and Glide.with(this) ties its image requests
     * to this fragment.
     */
    private val adapter: NoteAdapter by lazy {
        NoteAdapter(
            mViewModel,
            Glide.with(this)
        )
    }

    private val onBackPressedCallback = object : q_2(true) {
        override fun d() {
            AppLog.log("onBackPressedCallback")
            // Only sends RESULT_CANCELED while no delete has happened, because a delete has
            // already sent RESULT_OK.
            if (resultCode == Activity.RESULT_CANCELED) {
                val bundle = Bundle()
                bundle.putInt(BundleKeys.resultKey(), Activity.RESULT_CANCELED)
                A_2.b(this@NoteViewerFragment, "REQUEST_NOTE_VIEWER", bundle)
                a_2.a(this@NoteViewerFragment).L()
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

    override fun onViewCreated(savedInstanceState: Bundle?) {
        v1().c().h(this, onBackPressedCallback)

        val bundle = s()
        bundle?.let {
            // Checked first because Bundle.getLong returns 0 for a missing key, which would look
            // like a real id.
            if (it.containsKey(BundleKeys.noteIdKey())) {
                val noteId = it.getLong(BundleKeys.noteIdKey())
                // The lookup runs inline, so noteInfo is set before setupViews calls
                // refreshAdapter. A null database or dao leaves it null.
                noteInfo = DatabaseManager.getInstance(w1())?.noteDao()?.getNoteById(
                    noteId
                )
                AppLog.log("mNoteInfo : $noteInfo")
            }
        }

        initState()
        initArguments()
        initListeners()
        setupViews()
    }

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun Q0() {
        super.Q0()
        adapter.o()
    }

    override fun D0() {
        super.D0()
    }

    override fun L0() {
        super.L0()
    }

    private fun initListeners() {

    }

    ///////////////////////////////////////////////////////////////////////////
    // Setup views
    ///////////////////////////////////////////////////////////////////////////

    private fun setupViews() {
        setupToolbar(mBinding?.toolbar, mBinding?.toolbarTitle)
        mBinding?.toolbar?.elevation = 0.0f

        //광고
        if (!AppUtils.getBoolean(w1(), "remove_ads", false)) {
            loadAd()
        }

        // Matches the request key passed in openEditor. Only a RESULT_OK bundle that also carries
        // a note replaces noteInfo.
        A_2.c(this, "REQUEST_NOTE_VIEWER_EDIT") { key, bundle ->
            if (bundle.containsKey(BundleKeys.resultKey()) && bundle.getInt(BundleKeys.resultKey()) == Activity.RESULT_OK) {
                // The update runs as a later main-looper message, after this listener callback has
                // returned.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (bundle.containsKey(BundleKeys.noteKey())) {
                        @Suppress("DEPRECATION")
                        noteInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            bundle.getParcelable(
                                BundleKeys.noteKey(),
                                Note::class.java
                            )
                        } else {
                            bundle.getParcelable<Parcelable>(BundleKeys.noteKey()) as? Note
                        }

                        refreshAdapter()
                    }
                }, 0)
            }
        }

        setupRecyclerView()

        refreshAdapter()
    }

    /**
     * Rebuilds dataSet from noteInfo, which may be null, then refreshes the adapter.
     */
    fun refreshAdapter() {
        mViewModel.loadNote(adapter.dataSet, noteInfo)
        adapter.o()
    }

    private fun loadAd() {
        // Without a value from u() no ad is added.
        val context = u() ?: return

        // Cleared first so that calling this again does not stack a second ad view.
        mBinding?.adContainer?.removeAllViews()

        val adView = y3.i_2(context)
        adView.adListener = AdListener()

        adView.setAdSize(AppUtils.getAdSize(v1()))

        adView.adUnitId = AppUtils.getMetaString(context, "admob_banner_ad_unitId")
        val adParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        mBinding?.adContainer?.addView(adView, adParams)
        val adRequest = y3.g_2.a_2().g()
        adView.b(adRequest)
    }

    private fun setupRecyclerView() {
        mBinding?.recyclerView?.apply {
            adapter = this@NoteViewerFragment.adapter
            layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.VERTICAL, false)
            x()

            val onScrollListener = object : RecyclerView.v_2() {
                override fun a(recyclerView: RecyclerView, newState: Int) {
                    super.a(recyclerView, newState)
                }

                override fun b(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.b(recyclerView, dx, dy)
                    val layoutManager = layoutManager as LinearLayoutManager

                    val position = layoutManager.f2()
                    // -1 is ignored. The arrow shows for any position above 0 and is hidden at 0.
                    if (position != -1) {
                        if (position > 0) {
                            mBinding?.scrollArrowView?.setVisibleArrow(View.VISIBLE)
                        } else if (position == 0) {
                            mBinding?.scrollArrowView?.setVisibleArrow(View.GONE)
                        }
                    }
                }
            }
            this.o(onScrollListener)

            val divider = SpaceItemDecoration(
                LinearLayoutManager.VERTICAL,
                AppUtils.dpToPx(this.context, 10f)
            )
            // Every offset is given in dp through dpToPx. The second value is 54 and the rest are
            // 10.
            divider.setOffsets(
                this,
                AppUtils.dpToPx(this.context, 10f),
                AppUtils.dpToPx(this.context, 54f),
                AppUtils.dpToPx(this.context, 10f),
                AppUtils.dpToPx(this.context, 10f)
            )
            this.k(divider)
        }
    }

    fun onClick(v: View) {
        if (v == mBinding?.shareButton) {
            u()?.let { it1 ->
                val dialog = c_2(it1)
                dialog.x(R.string.txt_share)
                dialog.f(R.array.array_note_share_dialog) { dialog, index, text ->
                    AppLog.log("index : %d, text : %s", index, text)
                    // Indices follow R.array.array_note_share_dialog: 0 shares the text, 1 shares
                    // a captured image, and any other index does nothing.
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

        } else if (v == mBinding?.deleteButton) {
            u()?.let { it1 ->
                val dialog = c_2(it1)
                dialog.n(R.string.txt_confirm_delete)
                dialog.u(android.R.string.ok) {
                    deleteNote()
                }
                dialog.p(android.R.string.cancel)
                dialog.show()
            }
        } else if (v == mBinding?.editButton) {
            // With a null noteInfo the editor still opens, but with no note id in its bundle.
            openEditor(noteInfo)
        } else if (v == mBinding?.copyButton) {
            AppUtils.copyText(u(), noteInfo?.text)
            AppUtils.showToast(u(), X(R.string.txt_copy_to_clipboard))
        }
    }

    fun shareNote() {

        val text = noteInfo?.text

        u()?.let {
            AppUtils.shareText(
                it,
                X(R.string.txt_share),
                text
            )
        }
    }


    fun deleteNote() {
        // The delete runs on Dispatchers.IO. The result bundle is built and sent on
        // Dispatchers.Main.
        CoroutineScope(Dispatchers.IO).launch {
            u()?.let { it1 ->
                DatabaseManager.getInstance(it1)?.noteDao()?.delete(noteInfo!!)
                withContext(Dispatchers.Main) {
                    // Changed before the OK result is sent so the back callback cannot also send
                    // RESULT_CANCELED.
                    resultCode = 1
                    val bundle = Bundle()
                    bundle.putInt(BundleKeys.resultKey(), Activity.RESULT_OK)
                    A_2.b(this@NoteViewerFragment, "REQUEST_NOTE_VIEWER", bundle)
                    a_2.a(this@NoteViewerFragment).L()
                }
            }
        }
    }

    fun captureNote() {
        // Posted so the capture runs after the view's pending queued work.
        mBinding?.contentLayout?.post {
            // Captures the holder at adapter position 1. A missing or differently typed holder
            // yields null.
            val holder = mBinding?.recyclerView?.g0(1) as? NoteViewerViewHolder
            val noteBox = holder?.getBinding()?.noteBox
            val bitmap = AppUtils.captureView(noteBox!!)

            val text = noteInfo?.text

            AppUtils.shareImage(u(), bitmap, X(R.string.txt_share), text)
        }

    }

    fun openEditor(item: Note?) {

        val bundle = Bundle()
        item?.let {
            bundle.putLong(BundleKeys.noteIdKey(), item.id)
        }
        // The editor gets this key so its result comes back to the listener set in setupViews.
        bundle.putString(BundleKeys.requestKey(), "REQUEST_NOTE_VIEWER_EDIT")
        a_2.a(this).G(R.id.toNoteEditor, bundle)
    }
}
