/*
 * Wraps Glide's Compose GlideImage in two overloads, one for a drawable resource id and one for
 * any model object. The resource-id form only forwards to the generic form, and the generic form
 * calls GlideImage. Both default contentScale to FillWidth and use an identity
 * requestBuilderTransform, so the Glide request is unchanged unless the caller supplies a
 * transform.
 */
@file:JvmName("AppGlideImageKt")
@file:OptIn(ExperimentalGlideComposeApi::class)

package app.components

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.integration.compose.Placeholder
import com.bumptech.glide.integration.compose.Transition

/**
 * Kotlin twin of AppGlideImageKt.java: Compose wrappers over GlideImage.
 */

// Loads a resource id by handing it as the model to the generic form.
@Composable
fun AppGlideImage(
    resId: Int,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.FillWidth,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    loading: Placeholder? = null,
    failure: Placeholder? = null,
    transition: Transition.Factory? = null,
    requestBuilderTransform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
) {
    // The model argument is named on purpose. The resource-id overload has no parameter called
    // model, so the name makes the compiler pick the Any? overload instead of this function
    // calling itself. The Int is then boxed and used as the Glide model.
    AppGlideImage(
        model = resId, modifier, contentDescription, alignment, contentScale, alpha, colorFilter,
        loading, failure, transition, requestBuilderTransform,
    )
}

/**
 * Generic form. model is any object and is handed straight to GlideImage.
 */
@Composable
fun AppGlideImage(
    model: Any?,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    alignment: Alignment = Alignment.Center,
    contentScale: ContentScale = ContentScale.FillWidth,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
    loading: Placeholder? = null,
    failure: Placeholder? = null,
    transition: Transition.Factory? = null,
    requestBuilderTransform: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable> = { it },
) {
    // GlideImage takes contentDescription before modifier, which is why those two swap places here
    // compared with this function's own parameter list.
    GlideImage(
        model, contentDescription, modifier, alignment, contentScale, alpha, colorFilter, loading, failure,
        transition, requestBuilderTransform,
    )
}
