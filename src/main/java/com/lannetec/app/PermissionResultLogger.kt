/*
 * Logs once when its Boolean is true; a false result is ignored.
 */
package com.lannetec.app

import EQcY.mGgB.OAuO

import android.util.Log

object PermissionResultLogger : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            Log.i(OAuO.ilnc("dkE"), OAuO.ilnc("dk3"))
        }
    }
}
