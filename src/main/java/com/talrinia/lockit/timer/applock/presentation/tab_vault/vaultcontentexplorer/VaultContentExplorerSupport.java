/*
 * Empty abstract class that declares no fields or methods.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_vault.vaultcontentexplorer;

public abstract class VaultContentExplorerSupport {
}
