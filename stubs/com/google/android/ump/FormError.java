// Stand-in for the User Messaging Platform's error (see UserMessagingPlatform.java); the
// stand-in never fails, so it carries nothing.
package com.google.android.ump;

public final class FormError {
}
