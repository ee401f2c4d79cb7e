/*
 * Follows the same pattern as VaultContentExplorerLambda1 but uses key -2061617825. Instead of a
 * screen, it passes the string for StringResource.add to i0_2.g along with fixed styling
 * arguments.
 */
package com.talrinia.lockit.timer.applock.presentation.tab_vault.vaultcontentexplorer;

import Q3.m_2;

import androidx.compose.runtime.j_2;
import androidx.compose.runtime.l_2;
import androidx.compose.ui.graphics.u0_2;
import androidx.compose.ui.text.font.w_2;
import androidx.compose.ui.text.style.s_2;

import d4.p_2;

import app.components.i0_2;

import n0.f_2;

import app.resource.StringResource;

import u0.x_2;

public final class VaultContentExplorerLambda2 implements p_2 {
    public static final VaultContentExplorerLambda2 INSTANCE = new VaultContentExplorerLambda2();

    @Override
    public Object invoke(Object composer, Object bitmask) {
        // Unboxes the second argument through Number before the typed call and always returns
        // m_2.a.
        invoke((j_2) composer, ((Number) bitmask).intValue());
        return m_2.a;
    }

    public final void invoke(j_2 composer, int changed) {
        // Uses the same skip check as VaultContentExplorerLambda1, where changed & 3 == 2 together
        // with composer.h() returns early.
        if ((changed & 3) == 2 && composer.h()) {
            composer.K();
            return;
        }
        if (l_2.J()) {
            l_2.R(-2061617825, changed, -1, "com.talrinia.lockit.timer.applock.presentation.tab_vault.vaultcontentexplorer.ComposableSingletons$VaultContentExplorerComposeKt.lambda-2.<anonymous> (VaultContentExplorerCompose.kt:146)");
        }
        // The fixed values include x_2.f(14), x_2.d(1.2d) and the literal 1. The three trailing
        // integers are written as constants and are not computed from the other arguments.
        i0_2.g(f_2.a(StringResource.add, composer, 0), null, u0_2.b.h(), x_2.f(14), null, w_2.b.n(), null, x_2.d(1.2d), null, null, 0L, s_2.a.b(), false, 1, 0, null, null, composer, 12782976, 3120, 120658);
        // l_2.Q runs only under the same l_2.J() check as l_2.R, so the two calls stay paired.
        if (l_2.J()) {
            l_2.Q();
        }
    }
}
