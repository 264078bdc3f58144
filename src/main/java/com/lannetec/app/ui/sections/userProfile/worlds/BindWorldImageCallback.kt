/*
 * Image-load callback for world thumbnails that ignores whether loading succeeded.
 */
package com.lannetec.app.ui.sections.userProfile.worlds

internal object BindWorldImageCallback :
    Function1<Boolean, Unit> {
    override fun invoke(loaded: Boolean) = Unit
}
