/*
 * An Application subclass that installs multidex support in attachBaseContext, the earliest
 * callback the Application receives, once the base context has been attached.
 */
package com.valranix.ham.application;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

public class HamBandsApplication extends MultiDexApplication
{
    @Override
    protected void attachBaseContext(Context base)
    {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }
}
