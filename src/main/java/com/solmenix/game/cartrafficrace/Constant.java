/*
 * Shared static settings: fixed promo and store URLs, two link lists filled at runtime and indexed
 * by AppActivity, and the policy-accepted flag that PolicyMain reads, persists and sets.
 */
package com.solmenix.game.cartrafficrace;

import java.util.ArrayList;

// Khai bao hinh cho man hinh khoi tao  
public class Constant {
	
	public static String SPLASH_URL = "http://promo.example/la/s.txt";
	public static String EXIT_URL = "http://promo.example/la/e.txt";
	public static String STATIC_SPLASH_URL = "https://play.google.com/store/apps/details?id=com.example.trainsimulator";
	public static String STATIC_EXIT_URL = "https://play.google.com/store/apps/details?id=com.example.mountain.car.drive";

    public static ArrayList<String> Splash_link = new ArrayList<String>();
    public static ArrayList<String> Exit_link = new ArrayList<String>();
    
    public static boolean isFirst = false;

}
