package setting

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.meldatro.apps.dailyplanner.R

/**
 * Holds the support email address that the settings screen shows.
 */
class SettingViewModel(application: Application) : AndroidViewModel(application) {
    val email: LiveData<String> = MutableLiveData(application.getString(R.string.support_email))
}
