// View binding of res/layout/admob_app_theme_list_item.xml, written by hand the way the view-binding generator
// writes it (there is no Android Gradle plugin here to generate it).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import alvirix.module.common.advertisements.native_ad.NativeTemplateView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talrinia.lockit.timer.applock.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class AdmobAppThemeListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NativeTemplateView nativeAd;

  private AdmobAppThemeListItemBinding(@NonNull FrameLayout rootView, @NonNull NativeTemplateView nativeAd) {
    this.rootView = rootView;
    this.nativeAd = nativeAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdmobAppThemeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdmobAppThemeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.admob_app_theme_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdmobAppThemeListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.native_ad;
      NativeTemplateView nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      return new AdmobAppThemeListItemBinding((FrameLayout) rootView, nativeAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
