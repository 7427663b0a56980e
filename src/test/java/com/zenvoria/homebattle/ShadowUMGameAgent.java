/*
 * A Robolectric shadow for UMGameAgent.pay that stores each call's five arguments as one
 * space-separated string.
 */
package com.zenvoria.homebattle;

import com.umeng.analytics.game.UMGameAgent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Records the payments that reach Umeng's game analytics.
 */
@Implements(UMGameAgent.class)
public class ShadowUMGameAgent {

	public static final List<String> pays = new ArrayList<String>();

	@Implementation
	protected static void pay(double money, String item, int number, double price, int source) {
		// Doubles print with a decimal point, so 600 becomes "600.0".
		pays.add(money + " " + item + " " + number + " " + price + " " + source);
	}
}
