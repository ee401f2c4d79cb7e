// View binding of res/layout/comm_text_big_small.xml, written by hand the way the view-binding generator
// writes it (there is no Android Gradle plugin here to generate it).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.talrinia.lockit.timer.applock.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class CommTextBigSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textBig;

  @NonNull
  public final TextView textSmall;

  private CommTextBigSmallBinding(@NonNull LinearLayout rootView, @NonNull TextView textBig, @NonNull TextView textSmall) {
    this.rootView = rootView;
    this.textBig = textBig;
    this.textSmall = textSmall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommTextBigSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommTextBigSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_text_big_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommTextBigSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.textBig;
      TextView textBig = ViewBindings.findChildViewById(rootView, id);
      if (textBig == null) {
        break missingId;
      }

      id = R.id.textSmall;
      TextView textSmall = ViewBindings.findChildViewById(rootView, id);
      if (textSmall == null) {
        break missingId;
      }

      return new CommTextBigSmallBinding((LinearLayout) rootView, textBig, textSmall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
