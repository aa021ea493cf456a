package base

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.dailyplanner.custom.adapter.CustomMultiItemAdapter

/**
 * Row holder of CustomMultiItemAdapter. A holder keeps the list it was created for, that list's
 * context and its adapter.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    private var parentView: ViewGroup? = null
    private var hostContext: Context? = null
    private var itemAdapter: CustomMultiItemAdapter? = null

    abstract fun bind(item: Any?)

    fun setParent(parent: ViewGroup?) {
        parentView = parent
    }

    fun getParentView(): ViewGroup? = parentView

    fun setHostContext(context: Context?) {
        hostContext = context
    }

    fun getHostContext(): Context? = hostContext

    fun setItemAdapter(adapter: CustomMultiItemAdapter?) {
        itemAdapter = adapter
    }

    fun getItemAdapter(): CustomMultiItemAdapter? = itemAdapter
}
