/*
 * Runs N_BillingCtrl against the test billing store, which TestStore switches between paid and
 * unpaid. Before each test the store is reset, the controller is initialised, BillingFacade is
 * started, the billing listener is attached, and a PurchaseListener records each callback as a
 * short string, adding the product where the callback carries purchase JSON. buy clears that
 * record, launches one flow, idles the main looper and returns what arrived, so each assertion
 * sees the callbacks of one purchase in order.
 */
package com.appodeal.services.sdk.regulator.request.ctrl

import android.app.Activity
import android.os.Looper
import billing.BillingFacade
import billing.PurchaseListener
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.TestStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class N_BillingCtrlTest {
    /**
     * Taken from getInstance; start runs init on it again before every test.
     */
    private val ctrl = N_BillingCtrl.getInstance()
    private lateinit var activity: Activity

    /** What reached the app: the kind of each call, with the product bought where there is one. */
    private val got = mutableListOf<String>()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Turns purchase JSON into its product name by parsing it as a Purchase with an empty
     * signature. single() throws if the purchase lists no products or more than one.
     */
    private fun productOf(json: String) = Purchase(json, "").products.single()

    /** Billing started as SdkBootstrap starts it behind its gate, and the app listening to the controller. */
    @Before
    fun start() {
        // Each test starts unpaid with nothing owned; the paid tests reset the store again before
        // buying.
        TestStore.reset(paid = false)
        ctrl.init()
        BillingFacade.initSdk(RuntimeEnvironment.getApplication())
        ctrl.initBillingListener()
        ctrl.setListener(object : PurchaseListener {
            override fun onQueriesDone() { got += "queries" }
            override fun onPurchaseJson(json: String) { got += "subscription " + productOf(json) }
            override fun onError(error: String) { got += "result" }
            // The sku argument is parsed as purchase JSON too, so the in-app entry names the
            // product bought.
            override fun onSkuPurchased(sku: String, purchaseToken: String) { got += "in-app " + productOf(sku) }
            override fun onPurchaseUpdate(billingResult: BillingResult, purchase: Purchase, action: String) {}
        })
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Idling lets the connection and any work posted during start finish before a test body
        // runs.
        idle()
    }

    private fun buy(product: String, type: String): List<String> {
        got.clear()
        ctrl.launchBillingFlow(activity, product, type, null, null)
        idle()
        return got.toList()
    }

    @Test
    fun connectsAndReportsThePricesOfAProductLaunched() {
        assertTrue(ctrl.isBillingInitSuccess)
        buy("gems", ProductType.INAPP)
        assertEquals("queries", got.first())
        assertEquals("$0.99", BillingFacade.getStringProp("gems"))
        // The price in micros: $0.99 is 990000 millionths of a dollar.
        assertEquals(990000L, BillingFacade.getLongProp("gems"))
        assertEquals("USD", BillingFacade.getString("gems"))
    }

    @Test
    fun unpaidStoreEndsThePurchaseWithoutOne() {
        // Unpaid, both product types end in a result callback with no delivery, and the store owns
        // nothing afterwards.
        assertEquals(listOf("queries", "result"), buy("gems", ProductType.INAPP))
        assertEquals(listOf("queries", "result"), buy("vip", ProductType.SUBS))
        assertEquals(emptyList<String>(), TestStore.owned())
    }

    @Test
    fun paidInAppProductIsDeliveredAndConsumedAndSubscriptionAcknowledged() {
        TestStore.reset(paid = true)
        assertEquals(listOf("queries", "result", "in-app gems"), buy("gems", ProductType.INAPP))
        // Consuming the in-app product removes it from what the store owns.
        ctrl.consumeBillingIapPurchase("gems")
        idle()
        assertEquals(emptyList<String>(), TestStore.owned())

        // The subscription is acknowledged, not consumed, so it stays owned and is listed as
        // acknowledged.
        assertEquals(listOf("queries", "result", "subscription vip"), buy("vip", ProductType.SUBS))
        assertEquals(listOf("vip"), TestStore.acknowledged())
    }

    @Test
    fun purchasesAreRestoredOnResume() {
        TestStore.reset(paid = true)
        buy("vip", ProductType.SUBS)
        got.clear()
        // The record is cleared first, so only what onResume reports is checked; the owned
        // subscription must be delivered again.
        ctrl.onResume(activity)
        idle()
        assertTrue(got.toString(), "subscription vip" in got)
    }
}
