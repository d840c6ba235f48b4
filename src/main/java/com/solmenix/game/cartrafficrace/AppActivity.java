/*
 * Hosts the Cocos2d-x game and adds ads and promotional links around it. onCreate starts two
 * ReadTextFile tasks for the splash and exit promos, lays a screen-wide banner over the game view
 * and creates an interstitial that reloads after each close. It then stores itself in a static
 * field. The static methods reach the activity only through that field, so callers without an
 * instance can show or hide the banner, show the interstitial or open store pages, but only after
 * onCreate has run. The banner follows the activity lifecycle through resume, pause and destroy.
 */
package com.solmenix.game.cartrafficrace;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    /**
     * Assigned near the end of onCreate; loadAdInterstitial dereferences it, so calling that
     * earlier throws NullPointerException.
     */
    static Advertisement mAdvertisement = null;
    private AdView adView;
    public InterstitialAd mInterstitialAd;
    public ImageView imageView1;
    public ReadTextFile mReadFile;
    public ReadTextFile mExitReadFile;
    /**
     * Set last in onCreate and read by every static method below, which throw NullPointerException
     * until then; it always points at the most recently created instance.
     */
    private static AppActivity _appActiviy;

    @SuppressWarnings("deprecation")
    private Point getDisplaySize(final Display display) {
        // Uses Display.getSize on API 13 and later and falls back to reflection on older devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            return getDisplaySizeGE13(display);
        }
        return getDisplaySizeLT13(display);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private Point getDisplaySizeGE13(final Display display) {
        Point size = new Point(0, 0);
        display.getSize(size);
        return size;
    }

    @SuppressWarnings("deprecation")
    private Point getDisplaySizeLT13(final Display display) {
        // Calls the older getWidth and getHeight through reflection; on failure both coordinates
        // hold a negative code for the failed step: -1 no such method, -2 bad argument, -3 no
        // access, -4 the method threw.
        Point size;
        try {
            Method mGetWidth = Display.class.getMethod("getWidth");
            Method mGetHeight = Display.class.getMethod("getHeight");
            size = new Point((Integer) mGetWidth.invoke(display),
                    (Integer) mGetHeight.invoke(display));
        } catch (NoSuchMethodException e) {
            size = new Point(-1, -1);
        } catch (IllegalArgumentException e) {
            size = new Point(-2, -2);
        } catch (IllegalAccessException e) {
            size = new Point(-3, -3);
        } catch (InvocationTargetException e) {
            size = new Point(-4, -4);
        }
        return size;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {	
	super.onCreate(savedInstanceState); 	
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);   
	// Only the width is used, so the banner layout spans the whole screen horizontally.
	int width = getDisplaySize(getWindowManager().getDefaultDisplay()).x;   
	        // load file splash  
	        mReadFile = (ReadTextFile) new ReadTextFile(this, true ,imageView1).execute(Constant.SPLASH_URL);  
	        mExitReadFile = (ReadTextFile) new ReadTextFile(this, false ,imageView1).execute(Constant.EXIT_URL);
	        LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
	        adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);  
            adView.setAdUnitId(M.MY_AD_UNIT_ID);
            
            // The banner request marks the emulator and one listed device as test devices; the
            // interstitial request below lists only that device.
            AdRequest adRequest = new AdRequest.Builder()
            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
            .addTestDevice("4df1fecc3b316fa7").build();
            adView.loadAd(adRequest);
            adView.setBackgroundColor(Color.BLACK);     
            adView.setBackgroundColor(Color.TRANSPARENT);        
            // addContentView layers the banner on top of the existing game view rather than
            // replacing it.
            addContentView(adView, adParams);
    		// Create an interstitial ad
    	    mInterstitialAd = new InterstitialAd(this);
    	    mInterstitialAd.setAdUnitId(M.MY_AD_UNIT_ID_INT);
    	    // Begin loading your interstitial
    	    requestNewInterstitial();
    	    mInterstitialAd.setAdListener(new AdListener() {
    	    	 @Override
    	            public void onAdClosed() {
    	                requestNewInterstitial();
    	            }
    	    });
    	   mAdvertisement = new Advertisement();
    	   _appActiviy = this;
    }
    
    public static String getSplashURL(){
        // Returns the first entry of Splash_link; get throws IndexOutOfBoundsException while the
        // list is empty.
        return Constant.Splash_link.get(0);
    }
    
    
    public static String getExitURL() {
        return Constant.Exit_link.get(0);

    }
    
    /**
     * Opens the fixed STATIC_SPLASH_URL with an ACTION_VIEW intent, independent of the downloaded
     * link lists.
     */
    public static void getStaticSplashStoreURL() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(Constant.STATIC_SPLASH_URL));
        _appActiviy.startActivity(i);
    }

    public static void getStaticExitStoreURL() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(Constant.STATIC_EXIT_URL));
        _appActiviy.startActivity(i);
    }
    
    /**
     * Reads index 1 of Splash_link, so the list needs at least two entries; the BROWSABLE category
     * limits handlers to those that accept browsable links.
     */
    public static void getSplashStoreURL() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(Constant.Splash_link.get(1)));
        _appActiviy.startActivity(i);

    }

    /**
     * Same as getSplashStoreURL, but reads index 1 of Exit_link.
     */
    public static void getExitStoreURL() {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(Constant.Exit_link.get(1)));
        _appActiviy.startActivity(i);
    }
    
	public void loadAdInterstital()
	{			
		 // Shows the interstitial only once a load has finished; otherwise the call does nothing,
		 // and no retry is scheduled here.
		 if (mInterstitialAd.isLoaded()) {   
		      mInterstitialAd.show();
		    }
	}
	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
	    .addTestDevice("4df1fecc3b316fa7")
	    .build();

	    mInterstitialAd.loadAd(adRequest);
	}
	
	public static void hideAd()  
	{
		// Posts to the UI thread because view changes must run there; INVISIBLE hides the banner
		// but keeps its layout space.
		_appActiviy.runOnUiThread(new Runnable() {
			  public void run() {
				  if(_appActiviy.adView.isEnabled())
				  {
					  _appActiviy.adView.setEnabled(false);
				  }
				  if(_appActiviy.adView.getVisibility() != LinearLayout.INVISIBLE)
				  {					  
					  _appActiviy.adView.setVisibility(LinearLayout.INVISIBLE);
				  }
			  }
		});
	}
	
	public static void More() {
	    Intent goMarket = new Intent(Intent.ACTION_VIEW);
	        goMarket.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
	        _appActiviy.startActivity(goMarket);
	}

	public static void RateUs() {
	   Intent goMarket = new Intent(Intent.ACTION_VIEW);
	   // The details link is built from the package of the AppActivity class.
	   goMarket.setData(Uri.parse("market://details?id="+_appActiviy.getClass().getPackage().getName()));
	   _appActiviy.startActivity(goMarket);
	}
	
	/**
	 * Reverses hideAd: it re-enables the banner and restores visibility only when the banner was
	 * INVISIBLE.
	 */
	public static void showAd()  
	{
		_appActiviy.runOnUiThread(new Runnable() {
			  public void run() {
				  if(!_appActiviy.adView.isEnabled())
				  {
					  _appActiviy.adView.setEnabled(true);
				  }
				  if(_appActiviy.adView.getVisibility() == LinearLayout.INVISIBLE)
				  {					  
					  _appActiviy.adView.setVisibility(LinearLayout.VISIBLE);
				  }
			  }
		});
	}
    @Override
    protected void onResume() {
        super.onResume();
        if(adView != null)
        {
        	adView.resume();
        }
    }

    @Override
    protected void onPause() {
        // Pauses the banner before super.onPause, while onResume resumes it after super.onResume.
        if(adView != null)
        {
        	adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
    
    /**
     * The Handler is created when onCreate builds this object, so posted runnables run on the main
     * thread's looper.
     */
    public class Advertisement {
		private final Handler adsHandler = new Handler();

		final Runnable showAdsRunnable = new Runnable() {
			public void run() {
				showAds();
			}
		};

		private void showAds() {
			loadAdInterstital();
		}

		public void showAdvertisement() {
			adsHandler.post(showAdsRunnable);
		}
	}
    
    /**
     * Static entry point that goes through mAdvertisement, so the interstitial is shown on the
     * main thread whichever thread calls this.
     */
    public static void loadAdInterstitial()
    {
    	mAdvertisement.showAdvertisement();
    }   
}
