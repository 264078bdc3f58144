package com.lannetec.app.ui.sections.shared.creditBalance

import analytics.AmplitudeWrapper
import android.animation.Keyframe
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.auth.CurrentUserHolder
import app.ui.clicks.DispatchingClickListener
import com.lannetec.app.api.data.iap.CreditsBalance
import com.lannetec.app.databinding.FragmentCreditBalanceBinding
import com.lannetec.app.ui.baseClasses.AppFragment
import app.iap.IAPManager
import app.inventory.InventoryManager
import navigation.Navigator
import app.files.CreditBalanceAnimator
import app.files.Logger

/**
 * Fragment displaying the user's credit balance.
 * Manages credit purchases, balance animations, and inventory sync.
 */
class CreditBalanceFragment : AppFragment<FragmentCreditBalanceBinding>(),
    IAPManager.PurchaseListener {
    private val screenName = javaClass.simpleName

    // Balance state tracking for UI updates
    var isUpdating = false
    /**
     * balance holds the optimistic value. previousBalance holds the value before the latest
     * positive update.
     */
    var balance = 0
    var previousBalance = 0

    // Track if animations have been initialized
    var animationStarted = false

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCreditBalanceBinding

    init {
        // Looks up the binding's static inflate method by its compiled name
        val inflateMethod = FragmentCreditBalanceBinding::class.java.getMethod(
            "inflate",
            LayoutInflater::class.java,
            ViewGroup::class.java,
            Boolean::class.javaPrimitiveType
        )
        bindingInflater = { inflater, parent, attachToParent ->
            inflateMethod.invoke(null, inflater, parent, attachToParent) as FragmentCreditBalanceBinding
        }
    }

    /**
     * Updates credit balance with server sync and visual feedback.
     * For positive amounts: Triggers the purchase animation and reconciles with server after delay.
     * Otherwise: Fetches the balance from the server.
     */
    fun updateCredits(amount: Int) {
        // Skip if user not logged in or already updating
        if (CurrentUserHolder.currentUser?.id.isNullOrEmpty() || isUpdating) return
        // Read again to get a non-null id for the delayed reconcile and the fetch.
        val userId = CurrentUserHolder.currentUser?.id ?: return

        if (amount > 0) {
            // Positive amount: Start purchase animation
            isUpdating = true
            previousBalance = balance
            // Example: balance 100 and amount 50 give previousBalance 100 and balance 150 before
            // the server confirms.
            balance = previousBalance + amount

            // Without a bound view, the balance, the event and the delayed reconcile still go
            // ahead, but no animation runs.
            core.binding?.contentLayout?.let { contentLayout ->
                // Fade UI elements during animation
                Navigator.rootLayoutFragment?.applyFadeState(topNavHidden = false)

                animationStarted = true

                // Coordinate animation positioning with screen elements
                val screenWidth = resources.displayMetrics.widthPixels
                val screenHeight = resources.displayMetrics.heightPixels
                // Particles start at the bottom centre of the screen and fly to the centre of
                // contentLayout, in screen coordinates.
                val centerX = screenWidth / 2f

                val targetLocation = IntArray(2)
                // This gives the top-left corner, so half the size is added. Example: (40, 200)
                // with a 300×100 layout gives a target of (190, 250).
                contentLayout.getLocationOnScreen(targetLocation)
                val targetX = targetLocation[0] + (contentLayout.width / 2f)
                val targetY = targetLocation[1] + (contentLayout.height / 2f)

                val animator = CreditBalanceAnimator()
                animator.image = ResourcesCompat.getDrawable(animator.activity.resources, 2131231587, null)
                animator.count = 15
                animator.startX = centerX
                animator.startY = screenHeight.toFloat()
                animator.endX = centerX
                animator.axis = CreditBalanceAnimator.Axis.Y
                animator.targetX = targetX
                animator.targetY = targetY
                animator.rotation = 0f
                animator.axis = CreditBalanceAnimator.Axis.NONE
                animator.speedMax = 1750f
                animator.speedMin = 750f
                animator.fade = true
                animator.imageWidth = 128
                animator.imageHeight = 128
                animator.spread = 300f
                animator.delayMillis = 500L
                animator.fragment = this
                // Values at fractions 0, 0.2 and 1 of the run: the value rises from 1 to 2 in the
                // first fifth, then falls to 0.5.
                animator.keyframes = arrayOf(
                    Keyframe.ofFloat(0f, 1f),
                    Keyframe.ofFloat(0.2f, 2f),
                    Keyframe.ofFloat(1f, 0.5f)
                )
                animator.start()
            }

            val eventProps = mapOf(
                AmplitudeWrapper.EventProperty.NEW_BALANCE_AMOUNT to balance.toString(),
                AmplitudeWrapper.EventProperty.BALANCE_UPDATED_BY_AMOUNT to amount
            )

            AmplitudeWrapper.trackEvent(
                62,
                eventProps
            )

            /**
             * Reconcile optimistic UI state with the server after a delay.
             */
            core.binding?.root?.postDelayed(
                ReconcileCreditsBalanceRunnable(userId, this),
                3000L
            )
        } else {
            /**
             * Non-positive amount: Fetch the balance from the server.
             */
            isUpdating = true
            val call = IAPManager.instance.getCreditsBalance(
                { creditsBalance: CreditsBalance? ->
                    if (creditsBalance != null) {
                        balance = creditsBalance.balance
                        displayBalance(creditsBalance.balance)
                    } else {
                        // Fallback for null server response
                        Log.e(screenName, "Failed to update credits balance. Setting balance to 0.", null)
                        // Only the text shows 0; the balance field keeps its earlier value.
                        core.binding?.textView?.text = "0"
                    }
                    isUpdating = false
                },
                userId
            )
            // Register for cancellation if fragment destroyed
            registerCancellable(call)
        }
    }

    /**
     * Purchase notification from IAPManager.
     * Triggers a credit update for successful purchases.
     */
    override fun onTokenPurchase(amount: Int, isSuccess: Boolean) {
        // Failed purchases never change the balance.
        if (isSuccess) {
            updateCredits(amount)
        }
    }

    override fun onViewBound() {
        core.binding?.contentLayout?.bindClickListener(DispatchingClickListener(9, this))

        IAPManager.addListener(this)
        // Zero takes the fetch branch, so the server balance loads each time the view binds.
        updateCredits(0)

        InventoryManager.fetchInventory { inventory ->
            Logger.info(screenName, "Inventory loaded with ${inventory?.size} items")
        }
    }

    /**
     * Cleans up the running animation and the purchase listener.
     */
    override fun onDestroyViewHook() {
        // Stop ongoing animations
        core.binding?.contentLayout?.animate()?.cancel()

        // Remove purchase listener
        IAPManager.listeners.remove(this)
    }

    override fun onSubscriptionChanged(isSubscribed: Boolean) {
        // no op
    }

    companion object

    /**
     * Updates credit balance display with thousands separator formatting.
     */
    fun displayBalance(value: Int) {
        // Inserts a comma before each complete group of three trailing digits. Example: 1234567
        // becomes "1,234,567" and -1234 becomes "-1,234".
        val formatted = value.toString()
            .replace("(\\d)(?=(\\d{3})+(?!\\d))".toRegex(), "$1,")
        core.binding?.textView?.text = formatted
    }

}
