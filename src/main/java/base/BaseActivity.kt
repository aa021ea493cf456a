package base

import android.content.res.Configuration
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.AppLanguage
import com.meldatro.apps.dailyplanner.BR
import common.utils.AppUtils
import java.util.Locale
import kotlin.reflect.KClass

/**
 * Sets the bound layout as content and creates the view model. The binding gets this activity as
 * "activity", the view model as "viewModel" and this activity as lifecycle owner, so that click
 * handlers and LiveData reach the views. Then onPrepare and onCreateContent run, in that order.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : ViewModel>(
    @param:LayoutRes private val layoutRes: Int,
    private val vmClass: KClass<VM>
) : AppCompatActivity() {

    lateinit var binding: B
    lateinit var viewModel: VM

    abstract fun onPrepare(savedInstanceState: Bundle?)

    abstract fun onCreateContent(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme and language chosen in the settings (SettingActivity).
        AppCompatDelegate.setDefaultNightMode(AppUtils.getPreferenceString(this, "night_mode", "-1").toInt())
        val language = AppUtils.getPreferenceString(this, "language", "")
        if (language.isNotEmpty()) {
            Locale.setDefault(Locale(language))
            val config = Configuration(resources.configuration)
            config.setLocale(Locale.getDefault())
            resources.updateConfiguration(config, resources.displayMetrics)
        }
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(vmClass.java)
        binding = DataBindingUtil.setContentView(this, layoutRes)
        binding.setVariable(BR.activity, this)
        binding.setVariable(BR.viewModel, viewModel)
        binding.lifecycleOwner = this
        onPrepare(savedInstanceState)
        onCreateContent(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        AppLanguage.currentActivity = this
    }

    override fun onDestroy() {
        if (AppLanguage.currentActivity === this) {
            AppLanguage.currentActivity = null
        }
        super.onDestroy()
    }
}
