package rate.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.RatingBar

/**
 * The rating sheet's star bar: reports each rating the user picks as a whole number of stars.
 */
class RateBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RatingBar(context, attrs) {

    fun setOnRateListener(listener: (Int) -> Unit) {
        setOnRatingBarChangeListener { _, rating, fromUser ->
            if (fromUser) listener(rating.toInt())
        }
    }
}
