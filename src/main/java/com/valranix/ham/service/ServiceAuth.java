/*
 * Bound service that tracks whether the user owns the premium in-app product and runs its purchase
 * through the Play Billing client. onCreate reads the cached "pref_is_pro" flag from the private
 * "prefs" file and connects the billing client. Purchase updates from the client rewrite that flag
 * and acknowledge completed purchases. isPro and shouldShowAds read the flag, and
 * startPurchaseActivity looks up the product and opens the billing dialog, reporting failures with
 * toasts.
 */
package com.valranix.ham.service;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.IBinder;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class ServiceAuth extends Service {
	/**
	 * SKU_PRO is the only product that is queried, bought and tested for in purchase updates.
	 */
	private final String LOG_TAG = "ServiceAuth", SKU_PRO = "com.valranix.ham.premium";

	private final IBinder mBinder = new LocalBinder();

	private SharedPreferences prefs;
	private boolean hasPurchasedPro = false;

	/**
	 * Called by the billing client on each purchase update; any result other than OK is ignored,
	 * and each purchase's product list decides the stored "pref_is_pro" flag.
	 */
	private PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
		@Override
		public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
			if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK)
				return;

			for (Purchase purchase : purchases) {
				boolean isPro = purchase.getProducts().contains(SKU_PRO);
				hasPurchasedPro = prefs.edit().putBoolean("pref_is_pro", isPro).commit();
				// Pending purchases are left alone; completed ones are acknowledged once, keyed by
				// their purchase token.
				if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
					if (!purchase.isAcknowledged()) {
						AcknowledgePurchaseParams acknowledgePurchaseParams =
								AcknowledgePurchaseParams.newBuilder()
										.setPurchaseToken(purchase.getPurchaseToken())
										.build();
						billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
							@Override
							public void onAcknowledgePurchaseResponse(BillingResult billingResult) {

							}
						});
					}
				}
			}

		}
	};


	private BillingClient billingClient = null;

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	/**
	 * Loads the cached flag first so isPro can answer before billing connects, then builds the
	 * client with the update listener and pending one-time purchases enabled, and starts the
	 * connection.
	 */
	public final void onCreate() {
		super.onCreate();
		this.prefs = getSharedPreferences("prefs", MODE_PRIVATE);
		this.hasPurchasedPro = this.prefs.getBoolean("pref_is_pro", false);

		billingClient = BillingClient.newBuilder(this)
				.setListener(purchasesUpdatedListener)
				.enablePendingPurchases(
						PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
				.build();

		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {

			}

			@Override
			public void onBillingServiceDisconnected() {

			}
		});
	}

	public final void onDestroy() {
		super.onDestroy();
	}

	public final boolean shouldShowAds() {
		return !isPro();
	}

	/**
	 * Returned from onBind so a client in the same process can call getService and use this
	 * instance directly.
	 */
	public class LocalBinder extends Binder {
		public ServiceAuth getService() {
			return ServiceAuth.this;
		}
	}

	/**
	 * True when either the in-memory flag or the stored preference is set; the preference is read
	 * again on every call.
	 */
	public final boolean isPro() {
		return this.hasPurchasedPro || this.prefs.getBoolean("pref_is_pro", false);
	}

	/**
	 * Relies on the client built in onCreate. Queries details for SKU_PRO, then in the callback
	 * picks the matching entry and launches the billing flow on the given activity. The purchase's
	 * outcome arrives later through purchasesUpdatedListener, not here.
	 */
	public final void startPurchaseActivity(final Activity context) {
		QueryProductDetailsParams queryProductDetailsParams =
				QueryProductDetailsParams.newBuilder()
						.setProductList(
								ImmutableList.of(
										QueryProductDetailsParams.Product.newBuilder()
												.setProductId(SKU_PRO)
												.setProductType(BillingClient.ProductType.INAPP)
												.build()))
						.build();

		ProductDetailsResponseListener productDetailsResponseListener =
				new ProductDetailsResponseListener() {
					public void onProductDetailsResponse(final BillingResult billingResult,
							List<ProductDetails> productDetailsList) {
						if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
							// Toasts go through runOnUiThread so they appear on the activity's UI
							// thread, whatever thread runs this callback.
							context.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "Failed to find product (" + billingResult.getDebugMessage() + ").", Toast.LENGTH_LONG).show();
								}
							});
							return;
						}

						// An empty list or one without SKU_PRO leaves this null and leads to the
						// second toast.
						ProductDetails proDetails = null;
						for (ProductDetails details : productDetailsList)
							if (details.getProductId().equals(SKU_PRO)) {
								proDetails = details;
								break;
							}

						if (proDetails == null) {
							context.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "Failed to find product.", Toast.LENGTH_LONG).show();
								}
							});
							return;
						}

						ImmutableList<BillingFlowParams.ProductDetailsParams> productDetailsParamsList =
								ImmutableList.of(
										BillingFlowParams.ProductDetailsParams.newBuilder()
												.setProductDetails(proDetails)
												.build()
								);

						// Launch the billing flow
						BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
								.setProductDetailsParamsList(productDetailsParamsList)
								.build();

						// A non-OK result means the dialog did not open; the toast shows the whole
						// BillingResult text.
						final BillingResult result = ServiceAuth.this.billingClient.launchBillingFlow(context, billingFlowParams);
						if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
							context.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(context, "Failed dialog (" + String.valueOf(result) + ").", Toast.LENGTH_LONG).show();
								}
							});
						}
					}
				};

		billingClient.queryProductDetailsAsync(queryProductDetailsParams,
				productDetailsResponseListener);
	}
}
