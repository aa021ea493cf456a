/*
 * Lifecycle ViewModel with no state or methods beyond its superclass.
 */
package webview

import androidx.lifecycle.ViewModel

class WebViewModel : ViewModel()
