/*
 * Lock screen with every behavior inherited unchanged from LockActivity.
 */
package com.talrinia.lockit.timer.applock.presentation.screen_lock.lockactivity

class LockActivityForThisApp : LockActivity()
