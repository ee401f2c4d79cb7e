/*
 * Builds a status string from config: empty when ConnectionMonitor reports the status disabled,
 * otherwise the ASK_NECESSARY_PERMISSION_PLAN string, a dot, and 1 or 0 for
 * IS_SHOW_GUIDE_OVERLAY_ON_SETTINGS.
 */
package app.settings;

import config.ConfigSource;
import config.ConnectionMonitor;

public final class OverlayGuideHelper {

  public static final OverlayGuideHelper INSTANCE = new OverlayGuideHelper();

  public final String getOverlayGuideStatus() {
    if (ConnectionMonitor.INSTANCE.isStatusDisabled()) {
      return "";
    }
    ConfigSource config = ConfigSource.INSTANCE;
    String permissionGuidePlan = config.getString("ASK_NECESSARY_PERMISSION_PLAN");
    int guideOverlayValue = boolToInt(config.getBoolean("IS_SHOW_GUIDE_OVERLAY_ON_SETTINGS"));
    // Example: plan "A" with the overlay flag true gives "A.1".
    return permissionGuidePlan + "." + guideOverlayValue;
  }

  public final int boolToInt(boolean value) {
    if (value) {
      return 1;
    } else {
      return 0;
    }
  }
}
