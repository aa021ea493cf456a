package base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.meldatro.apps.dailyplanner.BR
import com.meldatro.apps.dailyplanner.custom.toolbar.CustomToolbar
import kotlin.reflect.KClass

/**
 * Inflates the bound layout and creates the view model. The binding gets this fragment as
 * "fragment", the view model as "viewModel" and the view's lifecycle owner, so that click handlers
 * and LiveData reach the views. initView runs once the binding exists.
 */
abstract class BaseFragment<B : ViewDataBinding, VM : ViewModel>(
    @param:LayoutRes private val layoutRes: Int,
    private val vmClass: KClass<VM>
) : Fragment() {

    interface ReselectListener {
        fun onFragmentReselected()
    }

    var binding: B? = null
    lateinit var viewModel: VM

    private var reselectListener: ReselectListener? = null

    val baseActivity: AppCompatActivity?
        get() = activity as? AppCompatActivity

    abstract fun initView(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(vmClass.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<B>(inflater, layoutRes, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.setVariable(BR.fragment, this)
        binding?.setVariable(BR.viewModel, viewModel)
        binding?.lifecycleOwner = viewLifecycleOwner
        initView(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Makes the toolbar the activity's action bar. Every toolbar carries its own title view (title,
     * or one inside the toolbar), so the action bar's own title is hidden.
     */
    fun setupToolbar(toolbar: CustomToolbar?, title: TextView? = null) {
        val activity = baseActivity ?: return
        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun setOnReselectListener(listener: ReselectListener?) {
        reselectListener = listener
    }
}
