/*
 * Reads this app's version name and code from the package manager and caches them for the getters.
 * Callers create it through instance(), call setContext, and then call init. Before init, or if
 * the lookup fails, the getters return an empty name and zero.
 */
package com.lannetec.android.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class Info {
    private Context _context;
    String _versionName = "";
    int _versionCode = 0;

    private void getVersionInformation() {
        try {
            // Flag 0 asks for basic package fields only. If the lookup throws, the trace is
            // printed and the defaults stay.
            PackageInfo info = _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0);
            _versionName = info.versionName;
            _versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    public static Object instance() {
        try {
            Class<?> cls = Info.class;
            return cls.getConstructor().newInstance();
        } catch (Exception e) {
            System.out.println(e.toString());
            return null;
        }
    }
    public int getVersionCode() {
        return _versionCode;
    }
    public String getVersionName() {
        return _versionName;
    }
    public void init() {
        getVersionInformation();
    }
    public void setContext(Context context) {
        _context = context;
    }
}
