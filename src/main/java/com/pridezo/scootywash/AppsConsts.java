/*
 * Holds a single public compile-time boolean constant, ENABLE_LOG, set true.
 */
package com.pridezo.scootywash;

public class AppsConsts {
	public static final boolean ENABLE_LOG = true;
}
