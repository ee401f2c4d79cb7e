/*
 * Wraps VaultContentExplorerCompose behind the p_2 interface, using key -1498091121, the same key
 * that contentLambda1 is built with.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_vault.vaultcontentexplorer;

import Q3.m_2;

import androidx.compose.runtime.j_2;
import androidx.compose.runtime.l_2;

import d4.p_2;

public final class VaultContentExplorerLambda1 implements p_2 {
    public static final VaultContentExplorerLambda1 INSTANCE = new VaultContentExplorerLambda1();

    @Override
    public Object invoke(Object composer, Object bitmask) {
        // Unboxes the second argument through Number and always returns m_2.a, so the typed call
        // yields no result to the caller.
        invoke((j_2) composer, ((Number) bitmask).intValue());
        return m_2.a;
    }

    public final void invoke(j_2 composer, int changed) {
        // When the low two bits of changed equal 2 and composer.h() is true, it calls composer.K()
        // and returns without composing; for example, changed = 6 gives 6 & 3 = 2.
        if ((changed & 3) == 2 && composer.h()) {
            composer.K();
            return;
        }
        if (l_2.J()) {
            l_2.R(-1498091121, changed, -1, "com.talrinia.lockit.timer.applock.presentation.tab_vault.vaultcontentexplorer.ComposableSingletons$VaultContentExplorerComposeKt.lambda-1.<anonymous> (VaultContentExplorerCompose.kt:85)");
        }
        VaultContentExplorerComposeKt.VaultContentExplorerCompose(composer, 0);
        if (l_2.J()) {
            l_2.Q();
        }
    }
}
