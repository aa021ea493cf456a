/*
 * Searches note titles live as the user types and shows the matches in a list. Each text change
 * cancels the previous search job and starts a DAO query on the IO dispatcher. The result is
 * handed to the view model together with the adapter's list on the main thread. Scrolling past the
 * first row shows the scroll arrow. Back sends a fragment result before navigating up, and
 * openNote navigates to the viewer with the note's id.
 */
package com.meldatro.apps.dailyplanner.ui.main.search

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchBinding
import base.BaseFragment
import com.bumptech.glide.Glide
import com.meldatro.apps.dailyplanner.R
import com.meldatro.apps.dailyplanner.room.database.DatabaseManager
import constants.BundleKeys
import data.RecyclerEmptyData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import main.NoteAdapter
import model.Note
import viewmodel.MainViewModel

/**
 * Lists the notes whose titles contain the text typed into the search view. Back reports
 * "REQUEST_NOTE_SEARCH" with RESULT_CANCELED, so the main list reloads.
 */
class SearchFragment : BaseFragment<SearchBinding, MainViewModel>(R.layout.search_fragment, MainViewModel::class) {
    /**
     * Lazy, so the adapter and its Glide request manager are first built in initView, once the
     * fragment is attached and Glide can bind to it.
     */
    private val adapter: NoteAdapter by lazy { NoteAdapter(viewModel, Glide.with(this)) }

    // Only the newest query's result reaches the list.
    private var searchJob: Job? = null

    /**
     * Enabled from construction. It only becomes active once initView registers it against the
     * view lifecycle.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val bundle = Bundle()
            bundle.putInt(BundleKeys.resultKey(), Activity.RESULT_CANCELED)
            this@SearchFragment.setFragmentResult("REQUEST_NOTE_SEARCH", bundle)
            this@SearchFragment.findNavController().navigateUp()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed. A
        // recreated view then registers it again without stacking duplicates.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        setupToolbar(binding?.toolbar)
        binding?.toolbar?.elevation = 0f

        binding?.recyclerView?.let {
            it.adapter = this.adapter
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.VERTICAL, false)
            it.setRecyclerEmptyData(RecyclerEmptyData(getString(R.string.no_search_results)).apply {
                setTextColorRes(R.color.empty_text)
            })
            it.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The result is NO_POSITION while the list is empty, and the arrow is left
                    // unchanged then. Once the first visible row is index 1 or later, the arrow
                    // shows.
                    val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (position != RecyclerView.NO_POSITION) {
                        binding?.scrollArrow?.setVisibleArrow(if (position > 0) View.VISIBLE else View.GONE)
                    }
                }
            })
        }

        binding?.searchView?.setTextWatcher(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                searchNotes(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    private fun searchNotes(query: String) {
        // Cancelling drops a stale query. withContext checks for cancellation before switching to
        // Main, so an older result never replaces a newer one.
        searchJob?.cancel()
        searchJob = CoroutineScope(Dispatchers.IO).launch {
            // context is null once the fragment is detached; getInstance then returns the existing
            // manager, if any. A null notes result is passed on to setItems unchanged.
            val notes = DatabaseManager.getInstance(context)?.noteDao()?.searchNotesByTitle(query, 0)
            withContext(Dispatchers.Main) {
                // The view model fills the adapter's own dataSet, then the adapter is marked
                // loaded and every row is redrawn.
                viewModel.setItems(adapter.dataSet, notes)
                adapter.setLoaded(true)
                adapter.notifyDataSetChanged()
            }
        }
    }

    fun openNote(note: Note?) {
        val bundle = Bundle()
        // A null note is sent as id 0.
        bundle.putLong(BundleKeys.noteIdKey(), note?.id ?: 0L)
        findNavController().navigate(R.id.action_search_to_note_viewer, bundle)
    }
}
