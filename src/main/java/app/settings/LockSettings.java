/*
 * Reads and writes lock settings through PrefsStore: two feature switches, the NorviTec secret
 * action, the saved password or pattern with its type, and the relock mode. Enum values are stored
 * by name() and read back with valueOf. The secret action and the relock mode fall back to fixed
 * constants when parsing fails, while the password type has no fallback. Passwords and patterns
 * share the SAVED_PASSWORD key, so saving one replaces the other, and PASSWORD_TYPE records which
 * kind was saved last.
 */
package app.settings;

import com.talrinia.lockit.timer.applock.values.NorviTecSecretAction;
import com.talrinia.lockit.timer.applock.values.PasswordType;
import com.talrinia.lockit.timer.applock.values.RelockMode;

import config.ConfigSource;
import prefs.PrefsStore;

import java.util.ArrayList;
import java.util.Collection;

public final class LockSettings {

  public static final LockSettings INSTANCE = new LockSettings();

  public final void setNorviTecEnabled(boolean enabled) {
    PrefsStore.INSTANCE.putBoolean("IS_ENABLE_FAKE_APP_CRASH", enabled);
  }

  public final boolean isNorviTecEnabled() {
    return PrefsStore.INSTANCE.getBoolean("IS_ENABLE_FAKE_APP_CRASH");
  }

  public final void setHiddenCameraEnabled(boolean enabled) {
    PrefsStore.INSTANCE.putBoolean("IS_ENABLE_HIDDEN_CAMERA", enabled);
  }

  public final boolean isHiddenCameraEnabled() {
    return PrefsStore.INSTANCE.getBoolean("IS_ENABLE_HIDDEN_CAMERA");
  }

  public final NorviTecSecretAction getNorviTecSecretAction() {
    String value = PrefsStore.INSTANCE.getString("FAKE_APP_CRASH_SECRET_ACTION");
    try {
      // valueOf throws for a null or unknown name, so any stored value that is not a constant name
      // yields LONG_PRESS_CLOSE.
      return NorviTecSecretAction.valueOf(value);
    } catch (Exception e) {
      e.printStackTrace();
      return NorviTecSecretAction.LONG_PRESS_CLOSE;
    }
  }

  public final void setNorviTecSecretAction(NorviTecSecretAction secretAction) {
    PrefsStore.INSTANCE.putString("FAKE_APP_CRASH_SECRET_ACTION", secretAction.name());
  }

  public final void savePassword(PasswordType passwordType, String password) {
    PrefsStore.INSTANCE.putString("SAVED_PASSWORD", password);
    PrefsStore.INSTANCE.putString("PASSWORD_TYPE", passwordType.name());
  }

  /**
   * Elements are appended with no separator, so the pattern 1, 5, 9 is stored as "159";
   * getSavedPatternDigits reads one digit per character, so each element must be 0 to 9 to come
   * back unchanged.
   */
  public final void savePattern(Integer[] pattern) {
    StringBuilder builder = new StringBuilder();
    int length = pattern.length;
    for (int i = 0; i < length; i++) {
      int digit = pattern[i].intValue();
      builder.append(digit);
    }
    PrefsStore.INSTANCE.putString("SAVED_PASSWORD", builder.toString());
    // This literal must equal a PasswordType constant name for getPasswordType to parse it.
    PrefsStore.INSTANCE.putString("PASSWORD_TYPE", "Pattern");
  }

  public final String getSavedPassword() {
    String value = PrefsStore.INSTANCE.getString("SAVED_PASSWORD");
    // An empty stored string is treated as no password and returned as null.
    if (value.length() == 0) {
      return null;
    }
    return value;
  }

  public final PasswordType getPasswordType() {
    String value = PrefsStore.INSTANCE.getString("PASSWORD_TYPE");
    if (value.length() > 0) {
      // There is no try block here, so a non-empty name that is not a PasswordType constant throws
      // IllegalArgumentException to the caller.
      return PasswordType.valueOf(value);
    }
    return null;
  }

  public final Integer[] getSavedPatternDigits() {
    String savedString = PrefsStore.INSTANCE.getString("SAVED_PASSWORD");
    if (savedString.length() == 0) {
      return null;
    }
    Collection<Integer> destination = new ArrayList<>(savedString.length());
    for (int i = 0; i < savedString.length(); i++) {
      char digitChar = savedString.charAt(i);
      // Each character is parsed on its own, so "159" becomes [1, 5, 9]; a non-digit character,
      // for example from a text password saved under the same key, throws NumberFormatException.
      int digitInt = Integer.parseInt(String.valueOf(digitChar));
      destination.add(digitInt);
    }
    return destination.toArray(new Integer[0]);
  }

  public final void setRelockMode(RelockMode relockMode) {
    PrefsStore.INSTANCE.putString("RELOCK_MODE", relockMode.name());
  }

  public final RelockMode getRelockMode() {
    String defaultMode = ConfigSource.INSTANCE.getString("RELOCK_DEFAULT_MODE");
    // The config value is passed to PrefsStore as the fallback; SEC_5 is the last resort when the
    // resulting name is not a RelockMode constant.
    String value = PrefsStore.INSTANCE.getString("RELOCK_MODE", defaultMode);
    try {
      return RelockMode.valueOf(value);
    } catch (Exception e) {
      e.printStackTrace();
      return RelockMode.SEC_5;
    }
  }
}
