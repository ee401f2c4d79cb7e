/*
 * Inflates the rate dialog layout and looks up thirteen views by id in the constructor, exposing
 * them as public fields along with layoutBackground. Unlike the bind-style bindings, it checks
 * nothing, so a missing id leaves that field null. layoutBackground is the root itself rather than
 * a child.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.talrinia.lockit.timer.applock.R;

/** View binding of res/layout/dialog_rate_me.xml (written as the build tools would generate it). */
public final class DialogRateMeBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final FrameLayout buttonClose;
    public final ImageView imageViewEmoji;
    public final ImageView imageViewHeader;
    public final ImageView imageViewIcon;
    /**
     * The five stars are separate fields, not a list, so code that addresses them by rating must
     * map each number to its field.
     */
    public final ImageView imageViewStar1;
    public final ImageView imageViewStar2;
    public final ImageView imageViewStar3;
    public final ImageView imageViewStar4;
    public final ImageView imageViewStar5;
    public final LinearLayout layoutBackground;
    public final TextView textViewDescriptionShareFeedback;
    public final TextView textViewDescriptionThankYou;
    public final TextView textViewRate;
    public final TextView textViewSubTitle;

    /**
     * findViewById searches the whole tree below the root and returns the first match, so these
     * ids should be unique within dialog_rate_me.
     */
    private DialogRateMeBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.buttonClose = rootView.findViewById(R.id.buttonClose);
        this.imageViewEmoji = rootView.findViewById(R.id.imageViewEmoji);
        this.imageViewHeader = rootView.findViewById(R.id.imageViewHeader);
        this.imageViewIcon = rootView.findViewById(R.id.imageViewIcon);
        this.imageViewStar1 = rootView.findViewById(R.id.imageViewStar1);
        this.imageViewStar2 = rootView.findViewById(R.id.imageViewStar2);
        this.imageViewStar3 = rootView.findViewById(R.id.imageViewStar3);
        this.imageViewStar4 = rootView.findViewById(R.id.imageViewStar4);
        this.imageViewStar5 = rootView.findViewById(R.id.imageViewStar5);
        // layoutBackground and getRoot return the same LinearLayout, so styling one also styles
        // the other.
        this.layoutBackground = rootView;
        this.textViewDescriptionShareFeedback = rootView.findViewById(R.id.textViewDescriptionShareFeedback);
        this.textViewDescriptionThankYou = rootView.findViewById(R.id.textViewDescriptionThankYou);
        this.textViewRate = rootView.findViewById(R.id.textViewRate);
        this.textViewSubTitle = rootView.findViewById(R.id.textViewSubTitle);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's layout_ attributes are dropped; the cast fails if the
     * layout root is not a LinearLayout.
     */
    public static DialogRateMeBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.dialog_rate_me, null, false);
        return new DialogRateMeBinding((LinearLayout) root);
    }
}
