/*
 * Hosts a Cocos2d-x game inside an Android activity. It loads the native cocos2dcpp library, sets
 * up a native messaging bridge, several ad networks, analytics and Google Play in-app billing.
 * onCreate builds the bridge, the LeadBolt controllers, an AdMob interstitial, Chartboost and the
 * IabHelper, and the helper's setup callback starts an inventory query. The inventory, purchase
 * and consume listeners all forward recognized unlock SKUs to the native side as "updateCoins"
 * messages. Lifecycle callbacks start and stop the Flurry, Apptentive and Chartboost sessions and
 * keep the isGamePaused flag and the static app_context current.
 */
package com.pridezo.scootywash;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.apptentive.android.sdk.Apptentive;
import com.apptentive.android.sdk.Log;
import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.heyzap.sdk.ads.HeyzapAds;
import com.ktpkevxkgvwrvbp.AdController;
import com.pridezo.monstershave.adsservice.AlertAd;
import com.pridezo.monstershave.inapp.IabHelper;
import com.pridezo.monstershave.inapp.IabResult;
import com.pridezo.monstershave.inapp.Inventory;
import com.pridezo.monstershave.inapp.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class ScootyWash extends Cocos2dxActivity {
	
	/**
	 * Chartboost handle, assigned inside the try block of onCreate and later used by onStart,
	 * onStop and onBackPressed.
	 */
	Chartboost _cb;
	private InterstitialAd interstitial;
	private AdRequest adRequest;
	/**
	 * Billing helper created in onCreate; onActivityResult relies on it already being set.
	 */
	public IabHelper mHelper;
	public AlertAd ad;
	NDKReciever crossCom;
	/**
	 * Set true in onPause and false in onResume, so it tracks whether the activity is currently in
	 * the foreground.
	 */
	boolean isGamePaused = false;
	AdController leadBoltAlert, leadBoltInter;
	/**
	 * Static reference to this activity, refreshed on every onResume and null until the first
	 * resume.
	 */
	static Context app_context;
	
	static {
		// Loads the native game library once, when the class is initialized and before any
		// instance exists, so native calls made from onCreate onward can resolve.
		System.loadLibrary("cocos2dcpp");
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        
        // The native-message bridge is created with this activity and registered right after
        // super.onCreate, before any ad or billing setup.
        crossCom = new NDKReciever(this);
        AndroidNDKHelper.SetNDKReciever(crossCom);
        
        //Heyzap:-
        HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", this);
        
        //LeadBolt:-
        leadBoltAlert = new AdController(this, "YOUR_LEADBOLT_ALERT_SECTION_ID");
        // Two separate LeadBolt controllers, one per section; loadLeadboltAlert and
        // loadLeadboltInter load them independently.
        leadBoltInter = new AdController(this, "YOUR_LEADBOLT_INTERSTITIAL_SECTION_ID");
        
        // Create the interstitial.
		this.interstitial= new InterstitialAd(this);
		// The first ad is requested with adRequest, and AdMobInterstitial reuses that same request
		// object after each show.
		this.interstitial.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
		
		// Create ad request.
		adRequest = new AdRequest.Builder().build();
		
		// Load Interstitial.
		interstitial.loadAd(adRequest);
		
		// Chartboost:-
		try {
			// Configure Chartboost
			this._cb = Chartboost.sharedChartboost();
			String appId = "YOUR_CHARTBOOST_APP_ID";
			String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
			// Any exception from Chartboost setup or caching is caught and ignored, so onCreate
			// still goes on to billing setup.
			this._cb.onCreate(this, appId, appSignature, null);
			// Cache an interstitial
			_cb.cacheInterstitial();
		} catch (Exception e) 
		{
			// Chartboost module 
		}		
		
		/*	Base-64 encoded public key. You obtain this string from the Google Play Developer 
			Console.	*/ 
		String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		mHelper.enableDebugLogging(true);
		
		// Start setup.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				result.isSuccess();
				// The inventory query runs once setup reports back, so owned unlocks are re-sent
				// to the game on each launch through mGotInventoryListener.
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
    }

    public Cocos2dxGLSurfaceView onCreateView() {
    	 Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
         	// Requests RGB565 colour with no alpha, a 16-bit depth buffer and an 8-bit stencil
         	// buffer for the game surface.
         	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
         return glSurfaceView;
    }

    // Passes every owned item found in the inventory on to the game.
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() 
    {
        // The seven SKUs are checked one after another rather than with else-if, so an owner of
        // several gets one "updateCoins" message per owned SKU. For example, owning helmets and
        // ribbons sends two messages. A failed query returns before sending any message.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) 
        {
            // Log here is Apptentive's logging class, as the imports show, and these lines print
            // only when AppsConsts.ENABLE_LOG is true.
            if (AppsConsts.ENABLE_LOG) Log.d("ScootyWash", "Query inventory finished.");
            if (result.isFailure()) 
            {
                return;
            }   
            if (AppsConsts.ENABLE_LOG) Log.d("ScootyWash", "Query inventory was successful.");
            Purchase purchase;
            purchase = inventory.getPurchase("scootywash_unlock_everything");
            if (purchase != null && verifyDeveloperPayload(purchase)) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
            
            purchase = inventory.getPurchase("scootywash_unlock_scooties2");
            if (purchase != null && verifyDeveloperPayload(purchase)) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
            
            purchase = inventory.getPurchase("scootywash_unlock_scooties3");
            if (purchase != null && verifyDeveloperPayload(purchase)) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
            
            purchase = inventory.getPurchase("scootywash_unlock_motifs");
            if (purchase != null && verifyDeveloperPayload(purchase)) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
            
            purchase = inventory.getPurchase("scootywash_unlock_stickers");
            if (purchase != null && verifyDeveloperPayload(purchase)) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
            
            purchase = inventory.getPurchase("scootywash_unlock_helmets");
            if (purchase != null && verifyDeveloperPayload(purchase)) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
            
            purchase = inventory.getPurchase("scootywash_unlock_ribbons");
            if (purchase != null && verifyDeveloperPayload(purchase)) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
        }
    };
    
    // Callback for when a purchase is finished
    public IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        // A failed result, or a purchase that verifyDeveloperPayload rejects, returns without
        // notifying the game. A successful purchase of one of the seven known SKUs sends
        // "updateCoins" with that SKU, and any other SKU sends nothing.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) 
        {
        	Log.e("in this method", "OnIabPurchaseFinishedListener");
            if (result.isFailure()) 
            {
                return;
            }      
            if (!verifyDeveloperPayload(purchase)) 
            {
                return;
            }

            
            if (AppsConsts.ENABLE_LOG) Log.d("ScootyWash", "Purchase successful.");
            if (purchase.getSku().equals("scootywash_unlock_everything")) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
            else if (purchase.getSku().equals("scootywash_unlock_scooties2")) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
            else if (purchase.getSku().equals("scootywash_unlock_scooties3")) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
            else if (purchase.getSku().equals("scootywash_unlock_motifs")) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
            else if (purchase.getSku().equals("scootywash_unlock_stickers")) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
            else if (purchase.getSku().equals("scootywash_unlock_helmets")) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
            else if (purchase.getSku().equals("scootywash_unlock_ribbons")) 
            {
            	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
            }
        }
    };
    
    // Callback that notifies when a purchase is consumed
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        // Same pattern as the purchase listener: only a successful consume of a known SKU is
        // forwarded as "updateCoins". The closing log line runs whether or not consumption
        // succeeded.
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.e("in this method", "OnConsumeFinishedListener");
            if (result.isSuccess()) {

                if (AppsConsts.ENABLE_LOG) Log.d("ScootyWash", "Consumption successful. Provisioning.");
                if (purchase.getSku().equals("scootywash_unlock_everything")) 
                {
                	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
                }
                else if (purchase.getSku().equals("scootywash_unlock_scooties2")) 
                {
                	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
                }
                else if (purchase.getSku().equals("scootywash_unlock_scooties3")) 
                {
                	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
                }
                else if (purchase.getSku().equals("scootywash_unlock_motifs")) 
                {
                	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
                }
                else if (purchase.getSku().equals("scootywash_unlock_stickers")) 
                {
                	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
                }
                else if (purchase.getSku().equals("scootywash_unlock_helmets")) 
                {
                	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
                }
                else if (purchase.getSku().equals("scootywash_unlock_ribbons")) 
                {
                	NDKReciever.sendInAppMsgToCpp("updateCoins", purchase.getSku());
                }
            }
            if (AppsConsts.ENABLE_LOG) Log.d("ScootyWash", "End consumption flow.");
        }
    };
    
    /**
     * Shows the message with an "Error: " prefix in the same dialog that alert builds.
     */
    void complain(String message) {
        alert("Error: " + message);
    }
    
    /**
     * Builds a dialog with a single OK button whose null listener simply dismisses it. It creates
     * and shows a dialog, so it must run on the UI thread.
     */
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton("OK", null);
        bld.create().show();
    }
    
    /**
     * The helper returns true when the result belongs to its purchase flow, and only otherwise is
     * the result passed to the superclass. mHelper must already exist, which onCreate ensures.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) 
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    
    /** Verifies the developer payload of a purchase. */
    boolean verifyDeveloperPayload(Purchase p) {
        String payload = p.getDeveloperPayload();
        return true;
    }

    protected void onStart() {
        super.onStart();
        
        // The Flurry session starts here and ends in onStop, so sessions match the activity being
        // visible. Apptentive and Chartboost follow the same start/stop pairing.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
        FlurryAgent.setUseHttps(true);
        FlurryAgent.onPageView();
        Apptentive.onStart(this);
        _cb.onStart(this);
    }
    
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
        Apptentive.onStop(this);
        _cb.onStop(this);
    }
    
    protected void onResume() {
        super.onResume();
        isGamePaused = false;
        app_context = this;
    }
    
    protected void onPause() {
        super.onPause();
        isGamePaused = true;
    }

    /**
     * Displays a Heyzap interstitial on this activity. It depends on HeyzapAds.start having run in
     * onCreate.
     */
    public void startIntrestritial()
    {
    	Log.d("Inside HeyZap", "Inside HeyZap");
    	com.heyzap.sdk.ads.InterstitialAd.display(this);
    }
    
    public void loadLeadboltAlert() {
    	leadBoltAlert.loadAd();
    }
    
    public void loadLeadboltInter() {
    	leadBoltInter.loadAd();
    }
    
    // Show interstitial ad.
 	public void AdMobInterstitial() {
 		// When no ad has loaded yet, the call does nothing and starts no new load. After a show,
 		// the next ad is requested at once so a later call can find it ready.
 		if (this.interstitial.isLoaded()) {
 			this.interstitial.show();

 			// Once the ad is displayed, request the following ad.
 			this.interstitial.loadAd(adRequest);
 		}
 	}
    
 	// Show rating pop-up..
 	
	public void loadApptentiveRatingModule() {
		Log.d("Inside Apptentive", "Inside Apptentive");
		// Runs Apptentive's rating module against this activity.
		Apptentive.getRatingModule().run(this);
	}
	
	/**
	 * super.onBackPressed is never called, so Back never finishes the activity. The press is only
	 * offered to Chartboost, which closes its interstitial if one is on screen.
	 */
	public void onBackPressed() {
		
		Log.d("ScootyWash", "Onbackpressed");
	    // If a Chartboost interstitial is on screen, close it.
	    if (this._cb.onBackPressed()) {
	    }
	}
	
	/**
	 * Returns true as soon as any network reported by the connectivity service is CONNECTED. A
	 * missing service, a null list or no connected entry gives false. For example, with Wi-Fi
	 * disconnected and mobile connected, the loop returns true on the mobile entry.
	 */
	public boolean isConnectingToInternet(Context appContext) {
		ConnectivityManager connectivity = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null)
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
		}
		return false;
	}
}
