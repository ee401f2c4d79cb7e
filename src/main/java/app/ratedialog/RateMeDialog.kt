/*
 * Shows a five-star rating dialog. On opening it logs an analytics event, inflates the layout,
 * applies the optional background, header image and tint, and plays a staggered shrink, grow and
 * shake animation across the stars. Tapping a star sets rating and rewrites the texts and star
 * images, and the rate button then acts on that rating: it closes for feedback, shows a thank-you
 * toast, or opens the store. Every dismissal, whichever way it happens, stores the rating, whether
 * the rate button was accepted, and the time in PrefsStore before calling onResult. The rating
 * field is shared by the click handlers, the animation listeners and the dismiss handler.
 */
package app.ratedialog

import alvirix.module.common.utils.AnalyticsHelper
import alvirix.module.common.utils.ToastUtils
import alvirix.module.common.utils.ClickBinder
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import appupdate.BaseDialog
import appupdate.InAppUpdateActivity
import com.bumptech.glide.Glide
import com.talrinia.lockit.timer.applock.R
import config.ConfigSource
import prefs.PrefsStore
import databinding.DialogRateMeBinding
import kotlin.jvm.internal.Ref

class RateMeDialog(
    activity: InAppUpdateActivity,
    source: String,
    category: String,
    backgroundColor: Int? = null,
    imageRes: Int? = null,
    tintColor: Int? = null,
    dimAmount: Float? = null,
    onResult: (rated: Boolean, rating: Int) -> Unit,
) :
    BaseDialog(activity) {

    /**
     * Stays 0 until a star is tapped and is 1 to 5 after that; ResetStarsListener checks for 0 to
     * decide whether to empty the stars.
     */
    var rating = 0
    /**
     * The order sets the rating value: the view at index i means i + 1 stars.
     */
    var starViews: Array<ImageView> = arrayOf()

    init {
        AnalyticsHelper.getInstance().logRateMeOpenCount()
        val binding = DialogRateMeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupDialogWindow(dimAmount)

        val imageViewEmoji = binding.imageViewEmoji
        val textViewRate = binding.textViewRate
        val textViewSubTitle = binding.textViewSubTitle
        val textViewDescriptionThankYou = binding.textViewDescriptionThankYou
        val textViewDescriptionShareFeedback = binding.textViewDescriptionShareFeedback
        // The subtitle and rate button stay hidden until updateContent shows them, so the rate
        // button cannot be pressed before a star is chosen.
        textViewSubTitle.setVisibility(View.GONE)
        textViewRate.setVisibility(View.GONE)
        imageViewEmoji.setImageResource(R.drawable.svg_emoji_smile)

        if (backgroundColor != null) {
            binding.layoutBackground.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        }
        if (imageRes != null) {
            binding.imageViewHeader.setVisibility(View.VISIBLE)
            Glide.with(context).load(imageRes).fitCenter()
                .into(binding.imageViewHeader)
        }
        if (tintColor != null) {
            val csl = AppCompatResources.getColorStateList(context, tintColor)
            binding.textViewSubTitle.setTextColor(csl)
            binding.textViewDescriptionThankYou.setTextColor(csl)
            binding.textViewDescriptionShareFeedback.setTextColor(csl)
            binding.imageViewIcon.setColorFilter(ContextCompat.getColor(context, tintColor))
        }
        starViews = arrayOf(
            binding.imageViewStar1, binding.imageViewStar2, binding.imageViewStar3, binding.imageViewStar4, binding.imageViewStar5)
        // Each star starts filled and its shrink is delayed by 100 ms per index, so index 0 starts
        // at 0 ms and index 4 at 400 ms.
        for ((index, starView) in starViews.withIndex()) {
            starView.setImageResource(R.drawable.svg_rating_filled)
            shrinkStar(starView, 100 * index.toLong()) // delay based on the index
            // The handler gets the tapped view, and updateContent maps it to a rating.
            ClickBinder.bindClickTracked(starView, category, "RateMeDialog", "StarIndex${index}", 300) {
                this.updateContent(source, textViewRate,
                    textViewSubTitle,
                    textViewDescriptionThankYou,
                    textViewDescriptionShareFeedback,
                    imageViewEmoji, it)
            }
        }


        val closeButton = binding.buttonClose
        // If the config flag is false, the close button is hidden, and the dialog closes only
        // through the back key or the rate button.
        if (ConfigSource.getBoolean(
                "COMM_RATE_ME_SHOW_CLOSE_BUTTON")) {
            ClickBinder.bindClickTracked(closeButton, category, "RateMeDialog", "CloseButton", 300) {
                this.onCloseClicked(source, it)
            }
        } else {
            closeButton.setVisibility(View.GONE)
        }

        // Held in a Ref so the rate-click lambda can set it and the dismiss lambda can read it
        // later; it becomes true only after a star has been chosen and the button pressed.
        val okClicked = Ref.BooleanRef()
        ClickBinder.bindClickTracked(textViewRate, category, "RateMeDialog", "RateButton", 300) {
            this.onRateClicked(source, okClicked, activity, it)

        }
        // onKey reports every key as handled.
        setOnKeyListener { di, keyCode, event ->
            return@setOnKeyListener this.onKey(source, di, keyCode, event)
        }
        // Runs for every dismissal (close, back or rate), so the result is always saved and
        // reported once the dialog goes away.
        setOnDismissListener { di ->
            this.onDismissed(okClicked.element, onResult, di)
        }
    }


    private fun updateContent(
        source: String,
        textViewRate: TextView,
        textViewSubTitle: TextView,
        textViewDescriptionThankYou: TextView,
        textViewDescriptionShareFeedback: TextView,
        imageViewEmoji: ImageView,
        it: View,
    ) {
        // The views are compared by identity; a view matching none leaves rating unchanged.
        if (it == starViews[0]) rating = 1
        else if (it == starViews[1]) rating = 2
        else if (it == starViews[2]) rating = 3
        else if (it == starViews[3]) rating = 4
        else if (it == starViews[4]) rating = 5
        // Logs the choice as the rating followed by "*", for example "3*".
        AnalyticsHelper.getInstance().logRateDialogShown(source, "$rating*")
        textViewRate.setVisibility(View.VISIBLE)
        textViewSubTitle.setVisibility(View.VISIBLE)
        textViewDescriptionThankYou.setVisibility(View.VISIBLE)
        // Ratings of 4 and 5 take the positive branch, which differs only in the rate text and
        // subtitle; ratings of 1 to 3 ask for feedback instead.
        if (rating >= 4) {
            textViewDescriptionShareFeedback.setVisibility(View.GONE)
            if (rating < 5) textViewRate.setText(R.string.rate_me_rate_us)
            else textViewRate.setText(R.string.rate_me_rate_us_on_google_play)
            imageViewEmoji.setImageResource(R.drawable.svg_emoji_star_struck)
            if (rating >= 5) textViewSubTitle.setText(R.string.rate_me_we_love_it)
            else textViewSubTitle.setText(R.string.rate_me_thats_great)
            textViewDescriptionThankYou.setText(R.string.rate_me_thank_you_for_your_feedback)
        } else {
            textViewDescriptionShareFeedback.setVisibility(View.VISIBLE)
            textViewRate.setText(R.string.rate_me_share_feedback)
            imageViewEmoji.setImageResource(R.drawable.svg_emoji_with_tear)
            textViewSubTitle.setText(R.string.rate_me_oh_no)
            textViewDescriptionThankYou.setText(R.string.rate_me_we_are_sorry_to_know_your_experience)
            textViewDescriptionShareFeedback.setText(R.string.rate_me_please_leave_us_some_feedback)
        }

        // Fills stars 0 to rating - 1 and empties the rest; for rating 3, indexes 0 to 2 are
        // filled (2 < i is false) and indexes 3 and 4 are empty.
        for (i in starViews.indices) {
            if (rating - 1 < i) {
                starViews[i].setImageResource(R.drawable.svg_rating_empty)
            } else {
                starViews[i].setImageResource(R.drawable.svg_rating_filled)
            }
        }

    }

    private fun onCloseClicked(source: String, it: View) {
        AnalyticsHelper.getInstance().logRateDialogShown(source, "CloseD")
        dismiss()

    }

    private fun onRateClicked(
        source: String,
        okClicked: Ref.BooleanRef,
        activity: InAppUpdateActivity,
        it: View,
    ) {
        // The event is logged before the zero check, so a press with no rating logs "FeeDBacK_0*".
        when (rating) {
            5 -> AnalyticsHelper.getInstance().logRateDialogShown(source, "RateUs_$rating*")
            4 -> AnalyticsHelper.getInstance().logRateDialogShown(source, "GooD_$rating*")
            else -> AnalyticsHelper.getInstance().logRateDialogShown(source, "FeeDBacK_$rating*")
        }
        if (rating <= 0f) {
            return
        }
        // Set before dismiss so that onDismissed, which runs on dismissal, saves and reports true.
        okClicked.element = true
        // Ratings 1 to 3 just close; 4 shows a thank-you toast and closes; 5 closes and then opens
        // the store listing.
        if (rating < 4) {
            dismiss()
        } else {
            if (rating < 5) {
                ToastUtils.showCancelToast(context,
                    context.getString(R.string.rate_me_thank_you_for_your_rating))
                dismiss()
            } else {
                dismiss()
                openStore(activity)
            }
        }
    }

    /**
     * Back is acted on only on ACTION_UP; its ACTION_DOWN and every other key also return true, so
     * the dialog's default handling of them never runs.
     */
    private fun onKey(source: String, dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                AnalyticsHelper.getInstance().logRateDialogShown(source, "CloseDByBack")
                dismiss()
                return true
            }

        }
        return true

    }

    /**
     * okClick is false if the dialog was closed by the close button or back key, even when a star
     * had been chosen, while rating still holds that choice.
     */
    private fun onDismissed(okClick: Boolean, onResult: (rated: Boolean, rating: Int) -> Unit, di: DialogInterface,) {
        PrefsStore.putInt(
            "RATE_ME_STAR_CHOSE",
            rating)
        PrefsStore.putBoolean(
            "RATE_ME_OK_CLICKED",
            okClick)
        PrefsStore.putLong(
            "RATE_ME_STAR_CHOSE_RECORD_TIME",
            System.currentTimeMillis())
        onResult(okClick, rating)

    }

    /**
     * Attached to each star's grow animation; only the fifth star, which has the longest delay and
     * grows last, goes on to the shake.
     */
    class ShakeListener(private val view: ImageView, private val dialog: RateMeDialog) :
        AnimationListener {

        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationRepeat(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            // With the 100 ms stagger and two 300 ms phases, the fifth star's grow ends about 1000
            // ms after the animations start, and the shake begins then.
            if (view.id == R.id.imageViewStar5) {
                val shake: Animation = AnimationUtils.loadAnimation(dialog.context,
                    R.anim.anim_shake)
                shake.setAnimationListener(ResetStarsListener(dialog))
                view.startAnimation(shake)
            }
        }

        class ResetStarsListener(private val dialog: RateMeDialog) : AnimationListener {

            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            /**
             * If no star has been tapped by the end of the shake, every star turns empty; if one
             * has, the images set by updateContent are left as they are.
             */
            override fun onAnimationEnd(animation: Animation) {
                if (dialog.rating == 0) {
                    for (image in dialog.starViews) {
                        image.setImageResource(R.drawable.svg_rating_empty)
                    }
                }
            }
        }
    }

    /**
     * Scales the star from full to half size about its centre over 300 ms after the given delay;
     * fillAfter keeps it at half size until growStar replaces the animation.
     */
    private fun shrinkStar(star: ImageView, delay: Long) {
        val shrinkAnim = ScaleAnimation(
            1.0f, 0.5f,  // scale X
            1.0f, 0.5f,  // scale Y
            Animation.RELATIVE_TO_SELF, 0.5f,  // pivotX at center
            Animation.RELATIVE_TO_SELF, 0.5f   // pivotY at center
        )

        shrinkAnim.fillAfter = true
        shrinkAnim.duration = 300
        shrinkAnim.startOffset = delay // Add delay for staggered effect
        shrinkAnim.interpolator = AccelerateInterpolator()

        // Set animation listener to start grow animation after shrink completes
        shrinkAnim.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                onShrinkFinished(this@RateMeDialog, star) // Call function after shrink finishes
            }
        })

        star.startAnimation(shrinkAnim)
    }


    /**
     * Scales the star from half back to full size over 300 ms, with an overshoot of tension 3, and
     * hands its end to ShakeListener.
     */
    private fun growStar(view: ImageView) {
        val growAnim = ScaleAnimation(
            0.5f, 1.0f,  // scale X
            0.5f, 1.0f,  // scale Y
            Animation.RELATIVE_TO_SELF, 0.5f,  // pivotX at center
            Animation.RELATIVE_TO_SELF, 0.5f   // pivotY at center
        )

        growAnim.fillAfter = true
        growAnim.duration = 300
        growAnim.interpolator = OvershootInterpolator(3.0f) // bounce effect

        growAnim.setAnimationListener(ShakeListener(view, this))
        view.startAnimation(growAnim)
    }

    /**
     * Opens the market: link for this app's package, and if no activity can handle it, retries
     * with the Play Store web page; any failure of that second attempt is caught and ignored.
     */
    fun openStore(activity: AppCompatActivity) {

        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW)
        try {
            myAppLinkToMarket.setData(Uri.parse("market://details?id=" + activity.packageName))
            activity.startActivity(myAppLinkToMarket)
        } catch (e: ActivityNotFoundException) {
            try {
                myAppLinkToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName))
                activity.startActivity(myAppLinkToMarket)
            } catch (e: Exception) {
            }

        }

    }

    companion object {

        /**
         * Forwards the shrink listener's callback to the private growStar of the given dialog.
         */
        fun onShrinkFinished(dialog: RateMeDialog, view: ImageView) {
            dialog.growStar(view)
        }
    }

}
