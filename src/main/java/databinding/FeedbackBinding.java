/*
 * Inflates activity_feedback_layout and exposes eight of its views as fields, each found by id
 * once in the constructor. The field names differ from the layout ids (attachButton is
 * llytPickImageFromGallery, input is edtbox_message_body), so renaming an id means editing the
 * matching lookup here. A missing id leaves its field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talrinia.lockit.timer.applock.R;

/** View binding of res/layout/activity_feedback_layout.xml (written as the build tools would generate it). */
public final class FeedbackBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final LinearLayout attachButton;
    public final LinearLayout attachmentsContainer;
    public final TextView description;
    public final TextView hintView;
    public final EditText input;
    public final ProgressBar progress;
    public final LinearLayout submitButton;
    public final EditText title;

    private FeedbackBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.attachButton = rootView.findViewById(R.id.llytPickImageFromGallery);
        this.attachmentsContainer = rootView.findViewById(R.id.llytPickedImage);
        this.description = rootView.findViewById(R.id.txtvListOfPickedImage);
        this.hintView = rootView.findViewById(R.id.txtinput_message_body);
        this.input = rootView.findViewById(R.id.edtbox_message_body);
        this.progress = rootView.findViewById(R.id.view_google_progress_bar);
        this.submitButton = rootView.findViewById(R.id.llyt_send_feedback);
        this.title = rootView.findViewById(R.id.edtbox_message_title);
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false. The root is inflated unattached and
     * then added by hand, so the binding wraps the layout root, which must be a FrameLayout.
     */
    public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_feedback_layout, parent, false);
        if (attachToParent) parent.addView(root);
        return new FeedbackBinding((FrameLayout) root);
    }
}
