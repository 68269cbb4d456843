/*
 * Custom view that fills a user preview layout from a UserModel: a premium badge, a circular
 * profile photo loaded by Picasso, the name and the phone. The three constructors only forward to
 * InflateRelativeLayout. Each call to update overwrites every one of these fields, so the view can
 * be rebound to another user.
 */
package io.github.galmelia.app_ui.user.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import io.github.galmelia.InflateRelativeLayout
import io.github.galmelia.app_ui.R
import io.github.galmelia.models_module.user.UserModel

class UserPreviewView : InflateRelativeLayout {

    constructor(context: Context?) : super(context)

    constructor(
        context: Context?,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Nothing is set up here; the view's content is filled only through update.
     */
    override fun onCreateView(pContext: Context, pAttrs: AttributeSet?) {}

    /**
     * Supplies the layout resource for this view to the base class.
     */
    override fun getViewLayout(): Int = R.layout.view_user_preview

    fun update(userModel: UserModel) {

        // premium is nullable, so null and false both hide the badge, and GONE also removes the
        // space it takes.
        findViewById<AppCompatImageView>(R.id.previewProfilePremium).visibility =
            if (userModel.premium == true) View.VISIBLE else View.GONE

        // With no photo URL, Picasso is not called and the placeholder replaces any earlier photo.
        userModel.photoUrl?.let {
            // The ic_man drawable shows while the photo loads and stays if the load fails.
            Picasso.get().load(it)
                .error(R.drawable.ic_man)
                .placeholder(R.drawable.ic_man)
                .into(findViewById<CircleImageView>(R.id.previewProfileImage))
        } ?: findViewById<CircleImageView>(R.id.previewProfileImage).setImageResource(R.drawable.ic_man)

        // Name and phone replace whatever text an earlier update left.
        findViewById<AppCompatTextView>(R.id.previewProfileName).text = userModel.name
        findViewById<AppCompatTextView>(R.id.previewProfilePhone).text = userModel.phone
    }
}
