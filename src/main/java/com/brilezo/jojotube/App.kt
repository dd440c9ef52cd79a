/*
 * Application subclass inheriting multidex setup from MultiDexApplication; adds nothing of its
 * own.
 */
package com.brilezo.jojotube

import androidx.multidex.MultiDexApplication

class App : MultiDexApplication() {
}
