/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.pridezo.monstershave.adsservice;

public class AlertAd {
}
