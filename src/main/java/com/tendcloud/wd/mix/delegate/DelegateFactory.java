/*
 * Maps a delegate name to its third-party delegate; any name other than MEITU yields null.
 */
package com.tendcloud.wd.mix.delegate;

import android.text.TextUtils;

public class DelegateFactory {
    public static final String MEITU = "meitu";

    public static BaseThirdDelegate createDelegate(String name){
        if(TextUtils.equals(name, MEITU)) return new MeituDelegate();
        return null;
    }
}
