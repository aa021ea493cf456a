/*
 * Lifecycle ViewModel that adds no state or methods of its own.
 */
package purchase

import androidx.lifecycle.ViewModel

class PurchaseViewModel : ViewModel()
