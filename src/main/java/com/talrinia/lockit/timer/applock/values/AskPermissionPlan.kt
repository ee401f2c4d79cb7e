/*
 * Four permission-asking plans; PLAN_DEFAULT has ordinal 0 and the rest follow declaration order.
 */
package com.talrinia.lockit.timer.applock.values

enum class AskPermissionPlan { PLAN_DEFAULT, PLAN_NEW_DMB, PLAN_NEW_DMB_ASK_PERMISSION_FULL_SCREEN, PLAN_NEW_SKIP_EMAIL_INTRODUCTION }
