@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.talrinia.lockit.timer.applock.presentation.tab_vault

import alvirix.module.compose.theme.AppFontSize
import alvirix.module.compose.theme.LocalAppColors
import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AudioFile
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.InsertDriveFile
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.talrinia.lockit.timer.applock.R
import com.talrinia.lockit.timer.applock.presentation.common_components.BaseTopAppBarContent
import com.talrinia.lockit.timer.applock.presentation.tab_vault.vaultcontentexplorer.VaultContentExplorerActivity
import com.talrinia.lockit.timer.applock.values.VaultDataType

/**
 * The vault page of Home: one entry per vault type, each opening that type's explorer.
 */
@Composable
fun VaultTab() {
    val context = LocalContext.current
    Column(modifier = Modifier.fillMaxSize()) {
        BaseTopAppBarContent(title = stringResource(R.string.home_tab_vault), showDivider = true)
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            VaultDataType.entries.forEach { type ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(LocalAppColors.current.cardBackground, RoundedCornerShape(8.dp))
                        .clickable { openVault(context, type) }
                        .padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    val iconModifier = Modifier.size(32.dp)
                    val tint = LocalAppColors.current.textPrimary
                    when (type) {
                        VaultDataType.VIDEO -> Icon(painterResource(R.drawable.ic_entypo_video), null, iconModifier, tint)
                        VaultDataType.PHOTO -> Icon(Icons.Filled.Image, null, iconModifier, tint)
                        VaultDataType.AUDIO -> Icon(Icons.Filled.AudioFile, null, iconModifier, tint)
                        VaultDataType.FILE -> Icon(Icons.Filled.InsertDriveFile, null, iconModifier, tint)
                    }
                    Text(
                        stringResource(
                            when (type) {
                                VaultDataType.PHOTO -> R.string.photos
                                VaultDataType.VIDEO -> R.string.videos
                                VaultDataType.AUDIO -> R.string.audio
                                VaultDataType.FILE -> R.string.files
                            }
                        ),
                        modifier = Modifier.padding(start = 16.dp),
                        color = LocalAppColors.current.textPrimary,
                        fontSize = AppFontSize.medium,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
    }
}

private fun openVault(context: Context, type: VaultDataType) {
    context.startActivity(Intent(context, VaultContentExplorerActivity::class.java).putExtra("vault_type", type.name))
}
