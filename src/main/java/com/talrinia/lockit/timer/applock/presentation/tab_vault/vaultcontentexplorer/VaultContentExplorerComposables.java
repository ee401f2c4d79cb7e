/*
 * Holds two static p_2 values, each built by b_2.c from one of the singleton lambdas and passed
 * the same key that lambda gives to its own l_2.R call; only the second has a getter.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_vault.vaultcontentexplorer;

import d4.p_2;

import androidx.compose.runtime.internal.b_2;

public final class VaultContentExplorerComposables {
    public static final VaultContentExplorerComposables instance = new VaultContentExplorerComposables();

    public static p_2 contentLambda1 = b_2.c(
            -1498091121, false, VaultContentExplorerLambda1.INSTANCE);

    public static p_2 contentLambda2 = b_2.c(
            -2061617825, false, VaultContentExplorerLambda2.INSTANCE);

    public final p_2 getContentLambda2() {
        return contentLambda2;
    }
}
