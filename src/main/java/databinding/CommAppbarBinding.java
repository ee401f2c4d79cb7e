// View binding of res/layout/comm_appbar.xml, written by hand the way the view-binding generator
// writes it (there is no Android Gradle plugin here to generate it).
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

/**
 * Holds the LinearLayout root of comm_appbar and six of its child views, each looked up once by id
 * in bind, so callers read fields instead of calling findViewById.
 */
public final class CommAppbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonEnd;

  @NonNull
  public final ImageView buttonNearEnd;

  @NonNull
  public final ImageView buttonStart;

  @NonNull
  public final FrameLayout nearEndContainer;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view is present; no field is ever null.
   */
  private CommAppbarBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonEnd, @NonNull ImageView buttonNearEnd, @NonNull ImageView buttonStart, @NonNull FrameLayout nearEndContainer, @NonNull TextView textTitle, @NonNull LinearLayout titleLayout) {
    this.rootView = rootView;
    this.buttonEnd = buttonEnd;
    this.buttonNearEnd = buttonNearEnd;
    this.buttonStart = buttonStart;
    this.nearEndContainer = nearEndContainer;
    this.textTitle = textTitle;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommAppbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false and adds the root by hand when asked, so bind always
   * receives the layout's own root and not the parent. parent must be non-null when attachToParent
   * is true, or addView throws NullPointerException.
   */
  @NonNull
  public static CommAppbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.comm_appbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommAppbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup jumps out of the labeled block to one shared error path; id still holds
    // the id last tried, so the message names the first missing view.
    missingId: {
      id = R.id.buttonEnd;
      ImageView buttonEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonEnd == null) {
        break missingId;
      }

      id = R.id.buttonNearEnd;
      ImageView buttonNearEnd = ViewBindings.findChildViewById(rootView, id);
      if (buttonNearEnd == null) {
        break missingId;
      }

      id = R.id.buttonStart;
      ImageView buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      // The view under this id must be a FrameLayout; any other view type fails with
      // ClassCastException instead of the missing-view error.
      id = R.id.nearEndContainer;
      FrameLayout nearEndContainer = ViewBindings.findChildViewById(rootView, id);
      if (nearEndContainer == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view of another type throws
      // ClassCastException here.
      return new CommAppbarBinding((LinearLayout) rootView, buttonEnd, buttonNearEnd, buttonStart, nearEndContainer, textTitle, titleLayout);
    }
    // getResourceName gives the id in package:type/entry form, and the exception names the child
    // that the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
