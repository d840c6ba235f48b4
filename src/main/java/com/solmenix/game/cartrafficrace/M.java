package com.solmenix.game.cartrafficrace;

/**
 * AppActivity.onCreate reads both IDs when it sets up the ads.
 */
public class M {
	/**
	* Đây là ID cho quảng cáo banner
	*/
	public static final String MY_AD_UNIT_ID = "YOUR_BANNER_AD_UNIT_ID";
	/**
	* Đây là ID cho quảng cáo đầy mành
	*/
	public static final String MY_AD_UNIT_ID_INT = "YOUR_INTERSTITIAL_AD_UNIT_ID";
}
