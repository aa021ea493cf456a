package strings

import java.util.Locale

object AppStrings {

    /** The language code of the current default locale, e.g. "en". */
    fun getCurrentLanguage(): String = Locale.getDefault().language
}
