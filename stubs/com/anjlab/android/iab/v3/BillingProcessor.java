// Stand-in for the in-app billing library: no store can be reached here, so it answers unpaid.
// A product is owned only after a test's own call to setOwned.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class BillingProcessor {

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    private static final int BILLING_UNAVAILABLE = 3;
    private static final Set<String> owned = new HashSet<>();

    private final IBillingHandler handler;

    /**
     * The library binds to the store here and calls onBillingInitialized once connected; this stub
     * keeps only the handler and never calls onBillingInitialized.
     */
    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /** For tests only: no store is here to say what the user owns. */
    public static void setOwned(String productId, boolean isOwned) {
        if (isOwned) {
            owned.add(productId);
        } else {
            owned.remove(productId);
        }
    }

    public void loadOwnedPurchasesFromGoogle() {
    }

    public void getPurchaseListingDetails(String productId) {
    }

    public boolean isPurchased(String productId) {
        return owned.contains(productId);
    }

    public void purchase(Activity activity, String productId) {
        handler.onBillingError(BILLING_UNAVAILABLE, new IllegalStateException("No store can be reached"));
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
    }
}
