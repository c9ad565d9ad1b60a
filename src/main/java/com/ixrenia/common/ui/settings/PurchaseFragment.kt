/*
 * Renders a VIP purchase screen and starts WeChat payment and payment-status requests for the
 * current account. onCreateView checks that every required child view exists, then stores the
 * bound views in binding; later steps all reach views through binding!!, so they only work between
 * onCreateView and onDestroyView. The buttons forward clicks to PurchaseClickListener with indexes
 * 0 to 3, and startWechatPay and queryWechatPay post JSON bodies through ApiClient with
 * PurchaseResultCallback handlers. The pending flags and the two message strings are shared state;
 * each change to them is followed by refreshViews, which redraws the screen from that state and
 * from SessionManager2.
 */
package com.ixrenia.common.ui.settings

import app.dispatch.ThunkAction
import app.album.BillingPeriod
import app.api.ApiResultHandler
import app.api.JsonResponseHandler
import app.ads.LinkSpan
import com.fendavo.BuildConfig
import app.config.AppUtils
import com.mikepenz.iconics.typeface.library.fontawesome.FontAwesome.Icon as IconResources
import com.mikepenz.iconics.IconicsDrawable as IconDrawable
import app.settings2.PeriodicUpdateTask
import app.settings2.PurchaseClickListener
import app.settings2.PurchasePriceCallback
import app.settings2.PurchaseResultCallback
import app.sync2.AccountApi
import app.sync2.ApiClient
import app.sync2.AppConfig
import app.sync2.AppDateTime
import app.sync2.SessionManager2.INSTANCE as SessionManager2
import app.text.ActionSpan
import com.bumptech.glide.f_2
import android.os.Bundle
import androidx.viewbinding.ViewBindings
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.e_2
import com.ixrenia.common.databinding.PurchaseFragmentBinding as jc
import com.fendavo.AppActivity
import org.json.JSONObject

/**
 * Screen state sits in public fields so that code outside this class, such as the listener and
 * callback objects, can read and change it before calling refreshViews.
 */
class PurchaseFragment : PeriodicUpdateTask() {
    /**
     * Null before onCreateView and again after onDestroyView; every view access below dereferences
     * it with !!.
     */
    @JvmField var binding: jc? = null

    /**
     * True while a payment request is in flight; while this or queryPending is set, refreshViews
     * shows only the progress layout.
     */
    @JvmField var payPending = false
    @JvmField var queryPending = false
    /**
     * Drives both the enabled state of the three price buttons and which check drawable sits
     * beside the agreement text.
     */
    @JvmField var buttonsEnabled = true
    /**
     * When both strings are non-blank, the payment message is shown and the query message is
     * ignored.
     */
    @JvmField var payMessage = ""
    @JvmField var queryMessage = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without attaching it to the container, as a fragment's
        // onCreateView requires.
        val view = inflater.inflate(2131558482, container, false)

        // Looks up a child view the layout must contain; the first missing one is reported by name.
        fun requireChild(id: Int): View {
            val child: View? = ViewBindings.findChildViewById(view, id)
            return child ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Every lookup runs before binding, so a layout missing any listed id fails here with its
        // resource name instead of failing later inside bind.
        val pricesLayout = requireChild(2131362429) as LinearLayout
        val lifetimeButton = requireChild(2131362430) as Button
        val lifetimeRow = requireChild(2131362431) as LinearLayout
        val lifetimeNote = requireChild(2131362432) as TextView
        val monthButton = requireChild(2131362433) as Button
        val monthRow = requireChild(2131362434) as LinearLayout
        val monthNote = requireChild(2131362435) as TextView
        val yearButton = requireChild(2131362436) as Button
        val yearRow = requireChild(2131362437) as LinearLayout
        val yearNote = requireChild(2131362438) as TextView
        val messageText = requireChild(2131362439) as TextView
        val messageLayout = requireChild(2131362440) as LinearLayout
        val noteText = requireChild(2131362441) as TextView
        // These two ids are only checked for presence; their views are not kept.
        requireChild(2131362442) as TextView
        requireChild(2131362443) as TextView
        val progressLayout = requireChild(2131362444) as LinearLayout
        val statusText = requireChild(2131362447) as TextView
        val statusLayout = requireChild(2131362448) as LinearLayout
        val benefitText1 = requireChild(2131362449) as TextView
        val benefitText2 = requireChild(2131362450) as TextView
        val benefitText3 = requireChild(2131362451) as TextView
        val benefitText4 = requireChild(2131362452) as TextView
        val benefitText5 = requireChild(2131362453) as TextView
        val agreementView = requireChild(2131362611) as TextView

        // The root of the layout must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        val views = jc.bind(root)
        binding = views
        return root
    }

    override fun onStart() {
        super.onStart()
        val activity = activity as AppActivity
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The keyboard is hidden before the binding is dropped, while the activity is still
        // reachable.
        AppUtils.hideKeyboard(requireActivity())
        binding = null
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar?.show()
        (activity as AppActivity).hideSecondaryBar()

        val actObj = activity as AppActivity
        // Signed-out users are handled by the auto-login in onViewCreated, so the payment status
        // is only queried once a name is present.
        if (!SessionManager2.isNameEmpty()) {
            queryWechatPay()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!!.monthButton as Button).setOnClickListener(PurchaseClickListener(this, 0))
        (binding!!.yearButton as Button).setOnClickListener(PurchaseClickListener(this, 1))
        (binding!!.lifetimeButton as Button).setOnClickListener(PurchaseClickListener(this, 2))

        val bulletText40000 = getString(2132017564)
        val bulletText = e_2.O(bulletText40000)
        val bulletSeed = getString(2132017565)
        // Each match range is inclusive, while setSpan takes an exclusive end, hence last + 1: a
        // match covering 4..7 gets a span from 4 to 8.
        for (matchRange in f_2.findRanges(bulletText, bulletSeed)) {
            bulletText.setSpan(ActionSpan(2, this), matchRange.first, matchRange.last + 1, 33)
        }
        (binding!!.purchaseNote as TextView).movementMethod = LinkMovementMethod.getInstance()
        (binding!!.purchaseNote as TextView).text = bulletText

        val iconCheck = IconDrawable(requireContext(), IconResources.faw_check)
        // The icon is set up by the shared callback object with index 0 before it is used for the
        // benefit bullets.
        iconCheck.apply { PurchasePriceCallback(this@PurchaseFragment, 0).invoke(this) }
        val iconCheckSort = e_2.N(iconCheck)

        // Add bullets for privilege items.
        (binding!!.benefitText1 as TextView).text = e_2.Z(e_2.Z(iconCheckSort, " "), getString(2132017568))
        (binding!!.benefitText2 as TextView).text = e_2.Z(e_2.Z(iconCheckSort, " "), getString(2132017569))
        (binding!!.benefitText3 as TextView).text = e_2.Z(e_2.Z(iconCheckSort, " "), getString(2132017570))
        (binding!!.benefitText4 as TextView).text = e_2.Z(e_2.Z(iconCheckSort, " "), getString(2132017571))
        (binding!!.benefitText5 as TextView).text = e_2.Z(e_2.Z(iconCheckSort, " "), getString(2132017572))

        val agreeAdvice = e_2.O("我已阅读并同意")
        val vipOfferName = e_2.O("《会员服务协议》")
        val vipOfferLinkColor = ContextCompat.getColor(requireContext(), 2131099686)
        val vipOfferAction = ThunkAction(8, this)
        val agreeClause = e_2.u0(vipOfferName, LinkSpan(vipOfferAction, vipOfferLinkColor))
        val agreementText = e_2.Z(agreeAdvice, agreeClause)
        (binding!!.agreementText as TextView).text = agreementText
        (binding!!.agreementText as TextView).movementMethod = LinkMovementMethod.getInstance()
        (binding!!.agreementText as TextView).setOnClickListener(PurchaseClickListener(this, 3))

        // Runs once so the screen reflects the current session before any network work starts.
        refreshViews()

        // A signed-out user sees the progress view while auto-login runs; payPending is set before
        // the request so refreshViews hides the prices.
        if (SessionManager2.isNameEmpty()) {
            payMessage = ""
            payPending = true
            refreshViews()
            AccountApi.instance.autoLogin(requireContext(), PurchasePriceCallback(this, 1))
        }
    }

    /**
     * Clears any earlier payment message and shows progress, then posts the order for the chosen
     * period.
     */
    fun startWechatPay(period: BillingPeriod) {
        payMessage = ""
        payPending = true
        refreshViews()

        val actObj = activity as AppActivity
        val payHandler = PurchaseResultCallback(this, 1)

        val length: String
        val price: Int

        when (period) {
            BillingPeriod.Month -> {
                length = "1month"
                // A period without a stored price is sent with priceCent 0.
                price = SessionManager2.state.wechatPriceMonthCent ?: 0
            }
            BillingPeriod.Year -> {
                length = "1year"
                price = SessionManager2.state.wechatPriceYearCent ?: 0
            }
            BillingPeriod.Lifetime -> {
                length = "lifetime"
                price = SessionManager2.state.wechatPriceLifetimeCent ?: 0
            }
        }

        // Body sent to the pay endpoint, for example {"accountID": ..., "item": "vip",
        // "vipLength": "1year", "priceCent": <year price>} for BillingPeriod.Year.
        val paramArgs = JSONObject()
        paramArgs.put("accountID", SessionManager2.pendingUser.accountId)
        paramArgs.put("item", "vip")
        paramArgs.put("vipLength", length)
        paramArgs.put("priceCent", price)
        // The result reaches PurchaseResultCallback with index 1; the shown code never clears
        // payPending, so the progress view stays up until something else does.
        ApiClient.instance.post("payment/wechat/pay", paramArgs, false, ApiResultHandler(ApiClient.instance, payHandler, actObj, 0))
    }

    /**
     * Asks the server for the account's WeChat payment status and shows progress until the handler
     * replies.
     */
    fun queryWechatPay() {
        queryMessage = ""
        queryPending = true
        refreshViews()

        val actObj = activity as AppActivity
        val queryHandler = PurchaseResultCallback(this, 0)

        val paramArgs = JSONObject()
        paramArgs.put("accountID", SessionManager2.pendingUser.accountId)
        // This request uses JsonResponseHandler with the activity left out, unlike the pay
        // request, and reports to PurchaseResultCallback with index 0.
        ApiClient.instance.post("payment/wechat/query", paramArgs, false, JsonResponseHandler(ApiClient.instance, queryHandler, 0))
    }

    /**
     * Uses only the fields above and SessionManager2, so it can be called again after any state
     * change.
     */
    fun refreshViews() {
        var message = if (payMessage.isNotBlank()) payMessage else queryMessage

        val config = AppConfig.instance
        // The Google Play notice ("membership subscription is not yet supported in the Google Play
        // version") replaces any pay or query message when login is disabled on that channel.
        if (config.loginDisabled && AppConfig.getInstallChannel(requireContext()) == "googleplay") {
            message = "Google Play版本暂不支持订阅会员"
        }

        if (message.isNotBlank()) {
            (binding!!.messageLayout as LinearLayout).visibility = View.VISIBLE
            (binding!!.messageText as TextView).text = message
        } else {
            (binding!!.messageLayout as LinearLayout).visibility = View.GONE
        }

        // Returning early leaves the price rows and the agreement drawable as they were last
        // drawn.
        if (payPending || queryPending) {
            (binding!!.progressLayout as LinearLayout).visibility = View.VISIBLE
            (binding!!.pricesLayout as LinearLayout).visibility = View.GONE
            (binding!!.statusLayout as LinearLayout).visibility = View.GONE
            return
        }

        (binding!!.progressLayout as LinearLayout).visibility = View.GONE

        // Prices stay visible unless the user is signed out or holds a lifetime membership past
        // the limit check.
        var pricesVisible = true
        val currentStatus = SessionManager2
        if (currentStatus.isNameEmpty()) {
            pricesVisible = false
            (binding!!.statusLayout as LinearLayout).visibility = View.GONE
        } else {
            // Without verified VIP info the status box is hidden and the prices are still shown.
            val vipInfo = currentStatus.pendingUser.vipInfoVerified
            if (vipInfo != null) {
                val expireTime = vipInfo.vipExpireAt
                var expireText: String? = null
                // Debug builds use the default formatter with no pattern, and release builds
                // format as yyyy-MM-dd; when vipExpireAt is null, expireText stays null and is
                // passed to the format string as null.
                if (BuildConfig.BUILD_TYPE == "debug") {
                    if (expireTime != null) {
                        expireText = AppDateTime.formatWithDefault(expireTime, null, 3)
                    }
                } else {
                    if (expireTime != null) {
                        expireText = AppDateTime.formatWithDefault(expireTime, "yyyy-MM-dd", 2)
                    }
                }
                // Three outcomes: over the limit with a lifetime date hides the prices and shows a
                // fixed message; over the limit without one shows the expiry text in the same
                // color with prices kept; otherwise the expiry text is shown in a second color.
                if (currentStatus.isOverLimit()) {
                    if (currentStatus.pendingUser.vipInfoVerified?.vipLifetimeAt != null) {
                        pricesVisible = false
                        (binding!!.statusLayout as LinearLayout).visibility = View.VISIBLE
                        val errorText = getString(2132017574)
                        (binding!!.purchaseStatusText as TextView).text = e_2.M(ContextCompat.getColor(requireContext(), 2131099781), errorText)
                    } else {
                        (binding!!.statusLayout as LinearLayout).visibility = View.VISIBLE
                        val errorText = resources.getString(2132017575, expireText)
                        (binding!!.purchaseStatusText as TextView).text = e_2.M(ContextCompat.getColor(requireContext(), 2131099781), errorText)
                    }
                } else {
                    (binding!!.statusLayout as LinearLayout).visibility = View.VISIBLE
                    val statusText = resources.getString(2132017576, expireText)
                    (binding!!.purchaseStatusText as TextView).text = e_2.M(ContextCompat.getColor(requireContext(), 2131100452), statusText)
                }
            } else {
                (binding!!.statusLayout as LinearLayout).visibility = View.GONE
            }
        }

        if (pricesVisible) {
            (binding!!.pricesLayout as LinearLayout).visibility = View.VISIBLE
            val mLabel = (activity as AppActivity).getPriceLabel(BillingPeriod.Month)
            // A null label leaves that row exactly as it was; a blank price hides the row.
            if (mLabel != null) {
                (binding!!.monthRow as LinearLayout).visibility = if (mLabel.price.isNotBlank()) View.VISIBLE else View.GONE
                (binding!!.monthButton as Button).text = mLabel.price
                (binding!!.monthButton as Button).isEnabled = buttonsEnabled
                (binding!!.monthNote as TextView).visibility = if ("".isNotBlank()) View.VISIBLE else View.GONE
                (binding!!.monthNote as TextView).text = ""
            }
            val yLabel = (activity as AppActivity).getPriceLabel(BillingPeriod.Year)
            if (yLabel != null) {
                (binding!!.yearRow as LinearLayout).visibility = if (yLabel.price.isNotBlank()) View.VISIBLE else View.GONE
                (binding!!.yearButton as Button).text = yLabel.price
                (binding!!.yearButton as Button).isEnabled = buttonsEnabled
                (binding!!.yearNote as TextView).visibility = if ("".isNotBlank()) View.VISIBLE else View.GONE
                (binding!!.yearNote as TextView).text = ""
            }
            val aLabel = (activity as AppActivity).getPriceLabel(BillingPeriod.Lifetime)
            if (aLabel != null) {
                (binding!!.lifetimeRow as LinearLayout).visibility = if (aLabel.price.isNotBlank()) View.VISIBLE else View.GONE
                (binding!!.lifetimeButton as Button).text = aLabel.price
                (binding!!.lifetimeButton as Button).isEnabled = buttonsEnabled
                (binding!!.lifetimeNote as TextView).visibility = if ("".isNotBlank()) View.VISIBLE else View.GONE
                (binding!!.lifetimeNote as TextView).text = ""
            }

            // The first drawable is used while the buttons are enabled, and the second when they
            // are disabled.
            val checkRes = if (buttonsEnabled) 2131231027 else 2131231025
            (binding!!.agreementText as TextView).setCompoundDrawablesWithIntrinsicBounds(checkRes, 0, 0, 0)

            // On the Google Play channel the prices are hidden here as well, even when
            // pricesVisible was true; when login is enabled and the user is logged in, the
            // agreement is hidden, and in any other case its visibility is left unchanged.
            if (config.loginDisabled) {
                if (AppConfig.getInstallChannel(requireContext()) == "googleplay") {
                    (binding!!.pricesLayout as LinearLayout).visibility = View.GONE
                }
                (binding!!.agreementText as TextView).visibility = View.VISIBLE
            } else if (config.loggedIn) {
                (binding!!.agreementText as TextView).visibility = View.GONE
            }
        }
    }
}
