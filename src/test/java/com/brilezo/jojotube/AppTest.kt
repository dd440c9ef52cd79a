package com.brilezo.jojotube

import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each test runs the app under Robolectric as a new start of the app, with new singletons.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    @Before
    fun resetSingletons() = Host.resetSingletons()
}
