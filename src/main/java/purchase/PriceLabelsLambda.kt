/*
 * Fills the paywall's price texts from the loaded Qonversion products, reading them by position as
 * weekly (0), monthly (1) and yearly (2). The summary line always gets all three prices, empty
 * where a product or its SKU details are missing. The yearly card is filled only when the third
 * product has details. The highlighted plan, chosen by the SKU in userLocale, shows its price, a
 * computed original price and a sale label.
 */
package purchase

import android.icu.text.NumberFormat
import android.icu.util.Currency
import com.open.smart.ai.chatbot.R
import com.qonversion.android.sdk.dto.products.QProduct

class PriceLabelsLambda(val purchase: June3023PurchaseFragment) : (List<QProduct>) -> Unit {
    override fun invoke(products: List<QProduct>) {
        val oneWeekProduct = products.getOrNull(0)
        val oneWeekSkuDetail = oneWeekProduct?.skuDetail

        val oneMonthProduct = products.getOrNull(1)
        val oneMonthSkuDetail = oneMonthProduct?.skuDetail

        val oneYearProduct = products.getOrNull(2)
        val oneYearSkuDetail = oneYearProduct?.skuDetail

        val numberFormatter = NumberFormat.getCurrencyInstance()

        val binding = purchase.binding!!
        binding.tvSubscriptionDetail.text = purchase.getString(
            R.string.des_subscription_detail,
            oneYearSkuDetail?.price ?: "",
            oneMonthSkuDetail?.price ?: "",
            oneWeekSkuDetail?.price ?: ""
        )

        oneYearSkuDetail?.let {
            val yearBinding = purchase.binding!!
            yearBinding.tvYearlyLabel.text = purchase.getString(R.string.label_purchase_yearly)
            yearBinding.tvYearlyPrice.text = StringBuilder(it.price)
        }

        // Any SKU other than weekly or monthly, including the yearly one, leaves the plan label,
        // prices and sale text untouched.
        when (purchase.premiumVersionViewModel.userLocale) {
            "aichat_sub_weekly" -> {
                oneWeekSkuDetail?.let {
                    purchase.binding!!.tvPlanLabel.text = purchase.getString(R.string.label_purchase_weekly)
                    purchase.binding!!.tvPlanPrice.text = StringBuilder(it.price)

                    numberFormatter.currency = Currency.getInstance(it.priceCurrencyCode)
                    // The weekly price is shown as 70 percent of the original: 2,990,000 micros
                    // becomes 2.99 / 0.7, about 4.27 in the SKU's currency.
                    purchase.binding!!.tvOriginalPrice.text = numberFormatter.format(it.priceAmountMicros / 0.7 / 1000000)

                    val discountText =
                        purchase.getString(
                            R.string.promotion_sale_percentage,
                            30
                        ) + "%"
                    purchase.binding!!.tvSalePercentage.text = discountText
                }
            }

            "aichat_sub_monthly" -> {
                oneMonthSkuDetail?.let { monthSkuDetail ->
                    purchase.binding!!.tvPlanLabel.text = purchase.getString(R.string.label_purchase_monthly)
                    purchase.binding!!.tvPlanPrice.text = StringBuilder(monthSkuDetail.price)

                    // The monthly original price and sale label are written only when a weekly
                    // product also has details, though the values come from the monthly SKU alone.
                    if (oneWeekSkuDetail != null) {
                        numberFormatter.currency =
                            Currency.getInstance(monthSkuDetail.priceCurrencyCode)
                        purchase.binding!!.tvOriginalPrice.text =
                            numberFormatter.format(monthSkuDetail.priceAmountMicros / 60.0 * 100 / 1000000)

                        val discountText =
                            purchase.getString(
                                R.string.promotion_sale_percentage,
                                30
                            ) + "%"
                        purchase.binding!!.tvSalePercentage.text = discountText
                    }
                }
            }
        }
    }
}
