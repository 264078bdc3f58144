/*
 * Callback that a language row fires with the tapped language's code and name.
 */
package com.lannetec.app.ui.sections.userProfile.edit

interface OnLanguageSelectedListener {
	fun onLanguageSelected(code: String, language: String)
}
