package ui.premium.locking

import androidx.lifecycle.ViewModel

/** View model of the premium locking solutions screen; the screen keeps no state of its own. */
class PremiumLockingSolutionsViewModel : ViewModel()
