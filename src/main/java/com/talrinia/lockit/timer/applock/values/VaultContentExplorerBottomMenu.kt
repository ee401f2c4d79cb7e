package com.talrinia.lockit.timer.applock.values

import com.talrinia.lockit.timer.applock.R

/**
 * Bottom menu of the vault explorer in edit mode; the explorer matches the entries by name.
 */
enum class VaultContentExplorerBottomMenu(val icon: Int, val titleResId: Int) {
    Unlock(R.drawable.ic_unlock, R.string.app_vault_unlock),
    Info(R.drawable.ic_info, R.string.app_vault_info),
    Share(R.drawable.ic_share, R.string.app_vault_share),
    Delete(R.drawable.ic_delete, R.string.app_vault_delete),
}
