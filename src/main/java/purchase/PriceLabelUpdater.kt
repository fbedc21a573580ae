/*
 * Fills the purchase screen's price texts from a product list read by position, giving index 0 the
 * weekly period, 1 the monthly and 2 the yearly. A summary string receives all three prices first.
 * Then the view model's userLocale id decides which plan goes in the first, second and highlight
 * slots. The highlight switches to trial wording for a free trial on pack_4. A sale badge shows
 * either a computed saving or a fixed 40.
 */
package purchase

import android.view.View
import com.open.smart.ai.chatbot.R
import com.qonversion.android.sdk.dto.products.QProduct

/**
 * Every write goes through binding!!, so this must run while the fragment's view binding is set or
 * it throws NullPointerException.
 */
class PriceLabelUpdater  (private val fragment: PurchaseFragment) :
    (List<QProduct>) -> Unit {

    override fun invoke(qProductList: List<QProduct>) {
        // getOrNull keeps a short list from throwing: with only two products the index-2 detail is
        // null, so the summary gets an empty string for it and its let blocks are skipped.
        val qProductAnnual = qProductList.getOrNull(0)
        val skuDetailYearly = qProductAnnual?.skuDetail

        val qProductMonthly = qProductList.getOrNull(1)
        val skuDetailMonthly = qProductMonthly?.skuDetail

        val qProductWeek = qProductList.getOrNull(2)
        val skuDetailWeek = qProductWeek?.skuDetail
        // Arguments go week, monthly, yearly by name, which are products 2, 1 and 0: the yearly, monthly
        // and weekly plans; a missing product puts an empty string in its place.
        fragment.binding!!.textSubscriptionDes.text = fragment.getString(
            R.string.des_subscription_detail,
            skuDetailWeek?.price
                ?: "",
            skuDetailMonthly?.price ?: "",
            skuDetailYearly?.price ?: ""
        )
        // Branch on the userLocale id. The weekly and monthly branches also relabel the slots,
        // and the yearly branch leaves them as they were. Any other value sets only the summary
        // text above.
        when (fragment.purchaseViewModel.userLocale) {

            "aichat_sub_yearly" -> {

                // In this layout the slot labels stay as they are; the first slot shows product 0
                // with the weekly period and the second shows product 1 with the monthly period.
                skuDetailYearly?.let {
                    fragment.binding!!.tvFirstItem.text = StringBuilder(it.price).append(" / ").append(
                        fragment.getString(
                            R.string.payment_period_weekly
                        )
                    )
                }
                skuDetailMonthly?.let {
                    fragment.binding!!.tvSecondItem.text = StringBuilder(it.price).append(" / ").append(
                        fragment.getString(
                            R.string.payment_period_monthly
                        )
                    )
                }
                // Product 2 fills the highlight as the yearly plan: the plain form is price, " /
                // ", period, while the trial form formats the price into trial_promoted_text and
                // appends the period with no separator.
                skuDetailWeek?.let { week ->
                    var displayText = StringBuilder(week.price)
                    displayText.append(" / ").append(
                        fragment.getString(
                            R.string.payment_period_yearly
                        )
                    )
                    val trialPromoText = fragment.getString(
                        R.string.trial_promoted_text,
                        StringBuilder(week.price)
                    )
                        .plus(fragment.getString(R.string.payment_period_yearly))
                    // Trial wording needs both the free-trial flag and a pack id of exactly
                    // pack_4; any other combination shows the plain price.
                    val traitText = if (fragment.purchaseViewModel.isFreeTrial &&
                        fragment.purchaseViewModel.getPackIapId() == "pack_4") {
                        trialPromoText
                    } else {
                        displayText
                    }
                    fragment.binding!!.tvHighlightItem.text =
                        traitText


                    // Whole-percent saving of product 2 (week) against 365 days of product 0 (it)
                    // at its micros divided by 7, all in Long integer division: 7,000,000 and
                    // 219,000,000 micros give 100 - 21,900,000,000 / 365,000,000 = 100 - 60 = 40.
                    // A product 2 price at or above that yearly cost gives zero or less.
                    skuDetailYearly?.let {
                        val discountPercentage =
                            100 - 100 * week.priceAmountMicros / ((it.priceAmountMicros / 7) * 365)
                        val saleText = (fragment.getString(
                            R.string.promotion_discount_percentage,
                            discountPercentage
                        )
                                + "%")

                        // The sale text is written only for a positive discount and otherwise keeps its
                        // earlier text; its group is hidden at zero or below.
                        if (discountPercentage > 0)
                            fragment.binding!!.tvPromotionNew.text = saleText
                        fragment.binding!!.groupPromotionNew.visibility = if (discountPercentage > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            }

            "aichat_sub_weekly" -> {
                // This layout relabels all three slots: product 1 becomes the first slot as
                // monthly, product 2 the second as yearly, and product 0 the highlight as weekly.
                skuDetailMonthly?.let {
                    fragment.binding!!.labelFirstItem.text =
                        fragment.getString(R.string.label_purchase_monthly)
                    fragment.binding!!.tvFirstItem.text = StringBuilder(it.price).append(" / ").append(
                        fragment.getString(
                            R.string.payment_period_monthly
                        )
                    )
                }
                skuDetailWeek?.let {
                    fragment.binding!!.labelSecondItem.text = fragment.getString(R.string.label_purchase_yearly)
                    fragment.binding!!.tvSecondItem.text = StringBuilder(it.price).append(" / ").append(
                        fragment.getString(
                            R.string.payment_period_yearly
                        )
                    )
                }
                skuDetailYearly?.let { year ->
                    fragment.binding!!.labelHighlightItem.text = fragment.getString(R.string.label_purchase_weekly)
                    var displayText = StringBuilder(year.price)
                    displayText.append(" / ").append(
                        fragment.getString(
                            R.string.payment_period_weekly
                        )
                    )
                    val trialPromoText = fragment.getString(
                        R.string.trial_promoted_text,
                        StringBuilder(year.price)
                    )
                        .plus(fragment.getString(R.string.payment_period_weekly))

                    val traitText = if (fragment.purchaseViewModel.isFreeTrial &&
                        fragment.purchaseViewModel.getPackIapId() == "pack_4" ) {
                        trialPromoText
                    } else {
                        displayText
                    }
                    fragment.binding!!.tvHighlightItem.text =
                        traitText
                    // No saving is computed here: the badge always uses 40, and groupPromotionNew
                    // visibility is left untouched, so it keeps whatever state it already had.
                    val saleText = (fragment.getString(
                        R.string.promotion_sale_percentage,
                        40
                    )
                            + "%")

                    fragment.binding!!.tvPromotionNew.text = saleText
                }
            }

            "aichat_sub_monthly" -> {
                // Here the first slot keeps its label and shows product 0 as weekly, product 2
                // moves to the second slot as yearly, and product 1 takes the highlight as
                // monthly.
                skuDetailYearly?.let {
                    fragment.binding!!.tvFirstItem.text = StringBuilder(it.price).append(" / ").append(
                        fragment.getString(
                            R.string.payment_period_weekly
                        )
                    )
                }
                skuDetailWeek?.let {
                    fragment.binding!!.labelSecondItem.text = fragment.getString(R.string.label_purchase_yearly)
                    fragment.binding!!.tvSecondItem.text = StringBuilder(it.price).append(" / ").append(
                        fragment.getString(
                            R.string.payment_period_yearly
                        )
                    )
                }
                skuDetailMonthly?.let { month ->
                    fragment.binding!!.labelHighlightItem.text = fragment.getString(R.string.label_purchase_monthly)
                    var displayText = StringBuilder(month.price)
                    displayText.append(" / ").append(
                        fragment.getString(
                            R.string.payment_period_monthly
                        )
                    )
                    val trialPromoText = fragment.getString(
                        R.string.trial_promoted_text,
                        StringBuilder(month.price),
                    )
                        .plus(fragment.getString(R.string.payment_period_monthly))
                    val traitText = if (fragment.purchaseViewModel.isFreeTrial &&
                        fragment.purchaseViewModel.getPackIapId() == "pack_4"
                    ) {
                        trialPromoText
                    } else {
                        displayText
                    }
                    fragment.binding!!.tvHighlightItem.text =
                        traitText
                    // Sale text and its group are shown only when the yearly detail exists; otherwise both
                    // keep their previous state.
                    skuDetailYearly?.let {
                        val saleText = (fragment.getString(
                            R.string.promotion_sale_percentage,
                            40
                        )
                                + "%")

                        fragment.binding!!.tvPromotionNew.text = saleText
                        fragment.binding!!.groupPromotionNew.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

}
