package clicks

/**
 * Type numbers the listing screen hands to the merged click listeners: OpenPopOver is
 * ClickActionListener's kind 3 (the listing's info button, which goes back), UserDefined is
 * ActionClickListener's kind 7 (runs the action it is given).
 */
object ClickAction {
    const val OpenPopOver = 3
    const val UserDefined = 7
}
