package com.android.billingclient.api

/** Test-side switch of the stand-in store (its state is package-private there): paid or not, and what it holds. */
object TestStore {
    fun reset(paid: Boolean) {
        BillingClient.paid = paid
        BillingClient.owned.clear()
        BillingClient.history.clear()
        BillingClient.acknowledged.clear()
    }

    fun owned(): List<String> = BillingClient.owned.values.flatMap { it.products }

    fun acknowledged(): List<String> = BillingClient.owned.values.filter { it.isAcknowledged }.flatMap { it.products }
}
