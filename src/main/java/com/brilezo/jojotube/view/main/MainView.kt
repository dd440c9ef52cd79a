/*
 * Empty interface through which this activity is passed to its presenter.
 */
package com.brilezo.jojotube.view.main

interface MainView
{

}
