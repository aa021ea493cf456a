/*
 * Turns each object in the inherited dataSet into a row: getItemViewType picks a type from the
 * object's class, onCreateViewHolder builds the matching holder, and onBindViewHolder hands it its
 * data. Note objects become NoteViewHolder rows, and ViewerNote wrappers become
 * NoteViewerViewHolder rows. Any other object, such as MainViewModel's spacer, becomes an empty
 * plain View that binds nothing. Both note holders receive the same MainViewModel.
 */
package main

import android.view.View
import android.view.ViewGroup
import base.BaseViewHolder
import com.bumptech.glide.RequestManager
import com.meldatro.apps.dailyplanner.custom.adapter.CustomMultiItemAdapter
import com.meldatro.apps.dailyplanner.ui.viewholder.NoteViewHolder
import com.meldatro.apps.dailyplanner.ui.viewholder.NoteViewerViewHolder
import model.Note
import viewmodel.MainViewModel

/**
 * The note lists. A Note row is a NoteViewHolder (main and search lists); the rows that
 * MainViewModel.loadNote puts in the viewer list are a spacer and a NoteViewerViewHolder.
 */
class NoteAdapter(private val viewModel: MainViewModel, glide: RequestManager) : CustomMultiItemAdapter() {

    private var isLoaded = false

    fun setLoaded(loaded: Boolean) {
        isLoaded = loaded
    }

    override fun getItemViewType(position: Int): Int = when (dataSet[position]) {
        is Note -> TYPE_NOTE
        is MainViewModel.ViewerNote -> TYPE_VIEWER_NOTE
        else -> TYPE_SPACER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        TYPE_NOTE -> NoteViewHolder.create(parent, viewModel)
        TYPE_VIEWER_NOTE -> NoteViewerViewHolder.create(parent, viewModel)
        else -> SpacerViewHolder(View(parent.context))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = dataSet[position]
        // A ViewerNote is unwrapped here, so the viewer holder also receives a plain Note.
        holder.bind(if (item is MainViewModel.ViewerNote) item.note else item)
    }

    private class SpacerViewHolder(view: View) : BaseViewHolder(view) {
        override fun bind(item: Any?) {
        }
    }

    companion object {
        private const val TYPE_SPACER = 0
        private const val TYPE_NOTE = 1
        private const val TYPE_VIEWER_NOTE = 2
    }
}
