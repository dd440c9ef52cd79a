/*
 * Keeps one shared count behind a lazily created singleton: callers raise it with increment, read
 * it with getCounter and reset it to zero with clearCounter.
 */
package com.brilezo.jojotube.manager;

public class AdsManager {

    private static AdsManager mInstance ;
    private int counter= 0 ;

    public static AdsManager getInstance (){

        if (mInstance == null){

            mInstance = new AdsManager();
        }

        return mInstance ;
    }

    public void increment (){

        counter ++;
    }

    public int getCounter(){
        return counter;
    }

    public void clearCounter (){
        counter = 0 ;
    }
}
