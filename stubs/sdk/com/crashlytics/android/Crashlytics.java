/*
 * Stand-in for the Crashlytics kit (an outside crash-reporting service that no registry here
 * serves): a kit to hand to Fabric.with, which reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
