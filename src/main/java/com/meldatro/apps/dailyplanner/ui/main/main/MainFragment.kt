/*
 * Shows the notes for one weekday in a reorderable list, with day tabs above it, and reloads that
 * list from the database whenever the day changes, the user pulls to refresh, or the editor,
 * viewer or search screen sends back a result. loadNotesForDay queries on the IO dispatcher, then
 * on the main thread replaces the notes field, takes a cloned snapshot in originalNotes and hands
 * the notes to the view model to fill the adapter. During a drag the item-touch callbacks
 * rearrange the notes field, and when the drag ends isOrderChanged compares it with the snapshot.
 * If the order differs, new sort values are written back to the database. initView must set
 * dayOfWeek before it builds the tabs and the first query, since both read it.
 */
package com.meldatro.apps.dailyplanner.ui.main.main

import android.Manifest
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.TooltipCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import base.BaseViewHolder
import com.afollestad.materialdialogs.MaterialDialog
import com.meldatro.apps.dailyplanner.R
import com.meldatro.apps.dailyplanner.custom.recyclerview.KRecyclerView
import com.meldatro.apps.dailyplanner.room.database.DatabaseManager
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.tabs.TabLayout
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import common.utils.AppUtils
import constants.BundleKeys
import data.RecyclerEmptyData
import decoration.SpaceItemDecoration
import app.databinding.MainFragmentBinding
import extensions.moveToPosition
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.DragStartListener
import listener.ItemTouchListener
import logging.AppLog
import viewmodel.MainViewModel
import main.NoteAdapter
import model.Note
import touch.ItemTouchCallback
import java.util.Arrays
import java.util.Calendar
import java.util.Collections

class MainFragment : BaseFragment<MainFragmentBinding, MainViewModel>(R.layout.main_fragment, MainViewModel::class), BaseFragment.ReselectListener {
    /**
     * Created on first use, so the adapter and its Glide request manager only exist once the list
     * is set up.
     */
    private val adapter: NoteAdapter by lazy { NoteAdapter(viewModel, Glide.with(this)) }
    /**
     * Kept so that the adapter's drag-start listener can start a drag on the same helper that
     * setupRecyclerView attaches to the list.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Working order of the shown day's notes. Loads replace it, a drag start rebuilds it from the
     * adapter, and onMove and onSwiped change it in place.
     */
    private var notes: MutableList<Note>? = mutableListOf()
    /**
     * Deep-cloned snapshot of notes, taken after each load, at each drag start and after each
     * saved reorder. isOrderChanged compares against it.
     */
    private var originalNotes: MutableList<Note>? = mutableListOf()

    /**
     * Calendar day value (Calendar.SUNDAY = 1 through SATURDAY = 7) from initDayOfWeek at first,
     * then parsed from the days array when a tab is selected.
     */
    private var dayOfWeek : Int = 0

    /**
     * Asks for POST_NOTIFICATIONS through TedPermission. Both callbacks are empty, so the result
     * only affects whether the library shows its denied message.
     */
    private fun requestNotificationPermission() {
        val permission = arrayOf(Manifest.permission.POST_NOTIFICATIONS)

        val permissionCallback = object : PermissionListener {
            override fun onPermissionGranted() {}

            override fun onPermissionDenied(permissions: MutableList<String>?) {}
        }

        TedPermission.with(requireContext())
            .setPermissionListener(permissionCallback)
            .setDeniedMessage(R.string.permission_notification_message)
            .setPermissions(*permission)
            .check()
    }

    /**
     * The callback is tied to viewLifecycleOwner, so it is dropped when the view is destroyed and
     * added again with the next view.
     */
    private fun registerBackCallback() {
        setOnReselectListener(this)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    private fun initDayOfWeek() {
        // DAY_OF_WEEK gives 1 for Sunday up to 7 for Saturday. For example, a Wednesday stores 4,
        // and setupTabs then looks up "4" in days_names.
        val calendar: Calendar = Calendar.getInstance()
        this.dayOfWeek  = calendar.get(Calendar.DAY_OF_WEEK)
    }

    /**
     * Returns early when the fragment has no context. Existing children of contentLayout are
     * removed first, so calling this again replaces the banner instead of stacking a second one.
     */
    private fun loadBannerAd() {
        val context = this.context ?: return

        binding?.contentLayout?.removeAllViews()

        val adView = AdView(context)
        adView.setAdListener(BannerAdListener())
        // The adaptive size depends on the activity's width, so requireActivity is used here even
        // though a context was already found.
        adView.setAdSize(AppUtils.getAdaptiveAdSize(requireActivity()))
        // The ad unit id is read through AppUtils.getMetaString under the key
        // admob_banner_ad_unitId.
        adView.setAdUnitId(AppUtils.getMetaString(context, "admob_banner_ad_unitId"))

        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Full width and wrapped height, centred inside the RelativeLayout container.
        params.addRule(RelativeLayout.CENTER_IN_PARENT)

        binding?.contentLayout?.addView(adView, params)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    private fun initViews() {
        setupToolbar(binding?.toolbar)
        setHasOptionsMenu(true)
        binding?.toolbar?.elevation = 0f

        // The banner is loaded only while "remove_ads" is false. onResume hides the ad container and
        // search button when it is true.
        val removeAds = AppUtils.getBoolean(requireContext(), "remove_ads", false)
        if(!removeAds) {
            loadBannerAd()
        }

        // New-note result: only RESULT_OK reloads the current day. postDelayed with 0 defers the
        // reload to the next main-looper message, after the result callback returns.
        setFragmentResultListener("REQUEST_NOTE_INPUT") { _, bundle ->
            if (bundle.containsKey(BundleKeys.resultKey())) {
                val result = bundle.getInt(BundleKeys.resultKey())
                if (result == Activity.RESULT_OK) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        loadNotesForDay(dayOfWeek)
                    }, 0)
                }
                AppLog.debug("Activity.RESULT : $result")
            }
        }

        // Edit result: handled like the input result, so only RESULT_OK reloads.
        setFragmentResultListener("REQUEST_NOTE_EDIT") { _, bundle ->
            if (bundle.containsKey(BundleKeys.resultKey())) {
                val result = bundle.getInt(BundleKeys.resultKey())
                if (result == Activity.RESULT_OK) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        loadNotesForDay(dayOfWeek)
                    }, 0)
                }
                AppLog.debug("Activity.RESULT : $result")
            }
        }

        // Viewer result: both OK and CANCELED reload, since a note may have been changed or
        // removed while it was shown. Other codes are only logged.
        setFragmentResultListener("REQUEST_NOTE_VIEWER") { _, bundle ->
            if (bundle.containsKey(BundleKeys.resultKey())) {
                val result = bundle.getInt(BundleKeys.resultKey())
                when (result) {
                    Activity.RESULT_OK -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadNotesForDay(dayOfWeek)
                        }, 0)
                    }
                    Activity.RESULT_CANCELED -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadNotesForDay(dayOfWeek)
                        }, 0)
                    }
                }
                AppLog.debug("Activity.RESULT : $result")
            }
        }

        // Search result: same handling as the viewer, reloading on OK and on CANCELED.
        setFragmentResultListener("REQUEST_NOTE_SEARCH") { _, bundle ->
            if (bundle.containsKey(BundleKeys.resultKey())) {
                val result = bundle.getInt(BundleKeys.resultKey())
                when (result) {
                    Activity.RESULT_OK -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadNotesForDay(dayOfWeek)
                        }, 0)
                    }
                    Activity.RESULT_CANCELED -> {
                        Handler(Looper.getMainLooper()).postDelayed({
                            loadNotesForDay(dayOfWeek)
                        }, 0)
                    }
                }
                AppLog.debug("Activity.RESULT : $result")
            }
        }

        // The list and the tabs must exist before the first load. The tab selection posted by
        // setupTabs may trigger a second load for the same day.
        setupRecyclerView()
        setupTabs()
        loadNotesForDay(dayOfWeek)

        //Checking TIRAMISU
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestNotificationPermission()
        }

    }

    private fun setupPlaceholder() {
    }

    /**
     * Order matters: dayOfWeek is read by setupTabs and loadNotesForDay inside initViews.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initDayOfWeek()
        registerBackCallback()
        setupPlaceholder()
        initViews()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a purchase made on another screen hides the ad area and the
        // search button when the user returns. It never shows them again in this method.
        val removeAds = AppUtils.getBoolean(context, "remove_ads", false)
        AppLog.debug("removeAds : $removeAds")
        if(removeAds) {
            binding?.contentLayout?.visibility = View.GONE
            binding?.searchButton?.visibility = View.GONE
        }
    }

    /**
     * Sets up the list: layout, scroll listener, spacing, empty text, pull-to-refresh, swipe and
     * drag handling, and finally the ItemTouchHelper.
     */
    fun setupRecyclerView() {
        binding?.recyclerView?.let {
            it.adapter = this.adapter
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.addOnScrollListener(ScrollVisibilityListener(it))

            val divider = SpaceItemDecoration(DividerItemDecoration.VERTICAL,
                AppUtils.dpToPx(it.context, 0.0f)
            ) // 세로줄
            // Spacing is applied through the decoration's setOffsets with 10, 130, 10 and 10 dp
            // converted to pixels. Which sides they apply to is decided by SpaceItemDecoration.
            divider.setOffsets(
                it,
                AppUtils.dpToPx(it.context, 10.0f),
                AppUtils.dpToPx(it.context, 130.0f),
                AppUtils.dpToPx(it.context, 10.0f),
                AppUtils.dpToPx(it.context, 10.0f)
            )
            it.addItemDecoration(divider)

            val recyclerEmptyData = RecyclerEmptyData(
                getString(R.string.no_items))
            recyclerEmptyData.setTextColorRes(R.color.empty_text)
            it.setRecyclerEmptyData(recyclerEmptyData)
        }
        binding?.swipeRefresh?.setColorSchemeResources(R.color.color_accent)
        // The spinner is cleared at once and loadNotesForDay clears it again when the query
        // finishes.
        binding?.swipeRefresh?.setOnRefreshListener {
            binding?.swipeRefresh?.isRefreshing = false
            loadNotesForDay(dayOfWeek)
        }

        adapter.setItemTouchListener(object : ItemTouchListener {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // 슬롯에서 좌우 스와이프시 인덱스 제거
                val position = viewHolder.bindingAdapterPosition
                // A holder that has already left the adapter reports NO_POSITION. A position
                // beyond notes is ignored too, so notes and the adapter rows can differ in length
                // without this throwing.
                if(position != RecyclerView.NO_POSITION) {
                    if (notes?.size!! > position) {
                        notes?.removeAt(position)
                    }
                }
            }

            // Moves the dragged note one adjacent swap at a time. For source 1 and target 3 it
            // swaps (1,2) and then (2,3), so the note at 1 ends at 3 and the notes between shift
            // up by one. Only the notes field changes here, and the method always returns false.
            override fun onMove(
                recyclerView: RecyclerView,
                source: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                // 드래그 된 인덱스 재배치 교환
                val sourcePosition = source.bindingAdapterPosition
                val targetPosition = target.bindingAdapterPosition
                val listSize = notes?.size

                if(sourcePosition != RecyclerView.NO_POSITION && targetPosition != RecyclerView.NO_POSITION) {
                    if (sourcePosition < targetPosition) {
                        for (i in sourcePosition until targetPosition) {
                            if (listSize!! > i && listSize > i + 1) {
                                Collections.swap(notes, i, i + 1)
                            }
                        }
                    } else {
                        // Moving up runs the other way. For source 3 and target 1 it swaps (3,2)
                        // and then (2,1).
                        for (i in sourcePosition downTo targetPosition + 1) {
                            if (listSize!! > i && listSize > i - 1) {
                                Collections.swap(notes, i, i - 1)
                            }
                        }
                    }
                }
                return false
            }

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                AppLog.debug("onSelectedChanged : $actionState")
                // A row's done and delete buttons reload only the adapter's list, so a drag starts
                // from the rows shown; otherwise the stored order would carry stale notes.
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    // filterIsInstance keeps only the Note entries, so any other kind of row in
                    // dataSet is left out of the order.
                    notes = adapter.dataSet.filterIsInstance<Note>().toMutableList()
                    originalNotes = notes?.map { it.clone() }?.toMutableList()
                }
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    AppLog.debug("onSelectedChanged : $actionState")

                    // 현재 인덱스 재설정 리스트 비교
                    if (isOrderChanged()) {
                        // Renumber the sort order from the top of the list, then store a copy of it
                        val totalItems = notes?.size!!
                        // The top row gets the largest value. With 3 notes, the sorts become 3, 2
                        // and 1.
                        for (i in 0 until totalItems) {
                            notes?.get(i)?.sort = (totalItems - i).toLong()
                        }
                        // The database write runs on another thread, so it gets its own copy of
                        // the list and later changes to notes do not change what is written.
                        val orderedNotes = notes!!.toList()
                        CoroutineScope(Dispatchers.IO).launch {
                            val databaseManager = DatabaseManager.getInstance(context)
                            val noteDao = databaseManager?.noteDao()
                            noteDao?.updateNotes(orderedNotes)
                        }
                        // Snapshot the saved order so that a drag without movement is not seen as
                        // a change.
                        originalNotes = notes?.map { it.clone() }?.toMutableList()
                    }
                }
            }
        })

        adapter.setDragStartListener(object : DragStartListener {
            override fun onStartDrag(viewHolder: BaseViewHolder) {
                itemTouchHelper?.startDrag(viewHolder)
            }
        })

        val helper = ItemTouchHelper(ItemTouchCallback(adapter))
        itemTouchHelper = helper
        helper.attachToRecyclerView(binding?.recyclerView)
    }

    /**
     * Hides the scroll arrow while the first item is at the top and shows it once the first
     * visible position is past 0. It also shrinks or extends the add button depending on how fast
     * and which way the list scrolls.
     */
    inner class ScrollVisibilityListener (private val recycler: KRecyclerView) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int,
        ) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            super.onScrolled(recyclerView, dx, dy)
            recycler.let {
                val layoutManager: LinearLayoutManager = it.layoutManager as LinearLayoutManager
                val position  = layoutManager.findFirstVisibleItemPosition()
                if(position != RecyclerView.NO_POSITION) {
                    if(position == 0) {
                        binding?.scrollArrow?.setVisibleArrow(View.GONE)
                    }else if(position > 0) {
                        binding?.scrollArrow?.setVisibleArrow(View.VISIBLE)
                    }

                    val addButton = binding?.addButton
                    // A step of more than 12 px downward shrinks the button, and more than 12 px
                    // upward extends it. Smaller steps leave it as it is, so slow scrolling does
                    // not toggle it.
                    if(dy > 12) {
                        if (addButton?.isExtended!!) {
                            binding?.addButton?.shrink()
                        }
                    }
                    if(dy < -12) {
                        if (!addButton?.isExtended!!) {
                            binding?.addButton?.extend()
                        }
                    }
                    // Once the list cannot scroll further up it is at the top, and the button is
                    // always extended there, whatever dy was.
                    if (!recyclerView.canScrollVertically(-1)) {
                        binding?.addButton?.extend()
                    }
                }
            }
        }
    }

    /**
     * Back finishes the whole activity with no exit animation, instead of popping the navigation
     * back stack.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.finish()
            activity?.overridePendingTransition(0,0)
        }
    }

    /**
     * The query runs on the IO dispatcher and every field and view update runs on Main. The
     * launched scope is not tied to the fragment's lifecycle.
     */
    private fun loadNotesForDay(day: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val databaseManager = DatabaseManager.getInstance(context)
            val noteDao = databaseManager?.noteDao()
            val notes = noteDao?.queryNotesByDayOfWeek(day)

            withContext(Dispatchers.Main) {
                // The previous list is replaced, not merged, and originalNotes is cloned from it
                // right away, so right after a load isOrderChanged sees the same id order in both
                // lists.
                this@MainFragment.notes = notes as MutableList<Note>?
                this@MainFragment.originalNotes = this@MainFragment.notes?.map { it.clone() }?.toMutableList()

                viewModel.setItems(adapter.dataSet, this@MainFragment.notes)

                updateEmptyState()
                binding?.swipeRefresh?.isRefreshing = false
                adapter.setLoaded(true)
                adapter.notifyDataSetChanged()
                onNotesReloaded()
            }
        }
    }

    /**
     * The days array holds the Calendar value for each tab position, and dayNames holds the text
     * shown on each tab. The tabs must already exist, with at least as many as there are dayNames
     * entries, or the !! checks throw.
     */
    fun setupTabs() {
        val days = resources.getStringArray(R.array.days_names)
        val dayNames = resources.getStringArray(R.array.days)
        binding?.tabLayout?.addOnTabSelectedListener(TabSelectedListener(days))

        for (i in dayNames.indices) {
            val tab = binding?.tabLayout?.getTabAt(i)
            // Clears the tooltip that TabLayout would show on a long press of each tab.
            TooltipCompat.setTooltipText(tab?.view!!, null)

            tab?.setCustomView(R.layout.view_tab_day)
            val customView = tab?.customView?.findViewById<TextView>(R.id.tab_day_title)
            customView!!.text = dayNames[i]
        }

        val dayAdapter = ArrayAdapter.createFromResource(
            requireContext(),
            R.array.days_names,
            android.R.layout.simple_spinner_item
        )
        // Looks up the current Calendar day as a string in days_names to find its tab index. If it
        // is absent, getPosition returns -1, getTabAt returns null and no tab is selected.
        val position = dayAdapter.getPosition(dayOfWeek.toString())

        // Posted so the selection runs after the tab layout has been laid out. Selecting a tab
        // calls onTabSelected, which reloads that day.
        binding?.tabLayout?.post { selectTabAt(position) }
    }

    private fun selectTabAt(index: Int) {
        binding?.tabLayout?.getTabAt(index)?.select()
    }

    inner class TabSelectedListener (private val days: Array<String>) : TabLayout.OnTabSelectedListener {

        /**
         * Tapping the current tab again scrolls the list back to the first item.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {
            val position = tab?.position
            AppLog.debug("onTabReselected pos >>> $position")
            onFragmentReselected()
        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            if(tab != null) {
                AppLog.debug("onTabSelected pos >>> ${tab.position}")
                // The tab index picks its entry in the days array, which must parse as an Int, and
                // that value becomes the day used for every later load and reload.
                dayOfWeek = days[tab.position].toInt()
                loadNotesForDay(dayOfWeek)
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }
    }

    /**
     * With a note, its own week and the edit request key are sent. Without one, the given week
     * (default Monday) and the input request key are sent. The keys match the result listeners
     * registered in initViews.
     */
    fun navigateToNoteEditor(note: Note? = null, clone: Note? = null, week: Int = Calendar.MONDAY) {
        val bundle = Bundle().apply {
            if (note != null) {
                putLong(BundleKeys.noteIdKey(), note.id)
                putInt(BundleKeys.dayOfWeekKey(), note.dayOfWeek)
                putString(BundleKeys.requestKey(), "REQUEST_NOTE_EDIT")
            } else {
                putInt(BundleKeys.dayOfWeekKey(), week)
                putString(BundleKeys.requestKey(), "REQUEST_NOTE_INPUT")
            }
            clone?.let {
                putParcelable(BundleKeys.newNoteInfoKey(), it)
            }
        }
        findNavController()
            .navigate(R.id.action_main_to_note_input, bundle)
    }

    /**
     * A null note sends id 0.
     */
    fun navigateToNoteViewer(note: Note?) {
        val bundle = Bundle()
        bundle.putLong(BundleKeys.noteIdKey(), note?.id ?: 0L)
        findNavController()
            .navigate(R.id.action_main_to_note_viewer, bundle)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the search item is handled here. Any other item goes to the superclass.
        if (item.itemId != R.id.action_search) return super.onOptionsItemSelected(item)
        findNavController().navigate(R.id.action_main_to_search)
        return true
    }

    override fun onFragmentReselected() {
        scrollToPosition(0)
    }

    private fun scrollToPosition(position: Int) {
        binding?.recyclerView?.let { it.moveToPosition(position) }
    }

    // Compares the stored order with the current one by each note's id
    fun isOrderChanged(): Boolean {
        var isChanged = false
        if (originalNotes != notes) {
            if (notes?.size!! > 1) {
                val originalKeys = originalNotes?.map { it.id }?.toList() as ArrayList<String>
                val currentKeys = notes?.map { it.id }?.toList() as ArrayList<String>
                isChanged = !Arrays.equals(originalKeys.toArray(), currentKeys.toArray())
            }
        }
        AppLog.debug("check count : $isChanged")
        return isChanged
    }

    private fun onNotesReloaded() {
    }

    /**
     * Only an empty list disables the filter button. A null list leaves it enabled.
     */
    fun updateEmptyState() {
        binding?.filterButton?.isEnabled = !(notes?.size == 0)
    }

    /**
     * Only logs each ad event and does not change the layout, so a banner that fails to load
     * leaves the container as it is.
     */
    private class BannerAdListener : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            AppLog.debug("onAdClicked")
        }

        override fun onAdClosed() {
            super.onAdClosed()
            AppLog.debug("onAdClosed")
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            AppLog.debug("onAdFailedToLoad")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            AppLog.debug("onAdImpression")
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            AppLog.debug("onAdLoaded")
        }

        override fun onAdOpened() {
            super.onAdOpened()
            AppLog.debug("onAdOpened")
        }
    }

    /**
     * Opens the editor for a new note on today's Calendar day, not on the day of the selected tab.
     */
    fun onWeekClick(view: View) {
        val calendar: Calendar = Calendar.getInstance()
        val week = calendar.get(Calendar.DAY_OF_WEEK)
        AppLog.debug("[week] : $week")
        navigateToNoteEditor(week = week)
    }

    /**
     * On OK it deletes every note stored for the currently selected day, then reloads that day.
     * Cancel, or dismissing the dialog, changes nothing.
     */
    fun showAddNoteDialog(view: View) {
        context?.let { context ->
            val dialog = MaterialDialog(context)
            dialog.message(R.string.add_note_label_message)
            dialog.cancelable(true)
            dialog.positiveButton(android.R.string.ok) { _ ->
                CoroutineScope(Dispatchers.IO).launch {
                    val databaseManager = DatabaseManager.getInstance(dialog.context)
                    val noteDao = databaseManager?.noteDao()
                    // loadNotesForDay starts its own coroutine, so the reload is launched after
                    // the delete returns.
                    noteDao?.deleteByDayOfWeek(dayOfWeek)

                    loadNotesForDay(dayOfWeek)
                }
            }
            dialog.negativeButton(android.R.string.cancel)
            dialog.show()
        }
    }

    /**
     * Both click handlers forward to MainActivity. The cast throws if the fragment is hosted by
     * any other activity.
     */
    fun onRemoveAdsClick(view: View) {
        (baseActivity as MainActivity).onClickRemoveAds(view)
    }

    fun onSettingClick(view: View) {
        (baseActivity as MainActivity).onClickSetting(view)
    }
}
