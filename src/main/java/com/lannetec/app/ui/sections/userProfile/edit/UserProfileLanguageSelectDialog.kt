/*
 * Dialog listing the spoken languages from the app config, minus any codes passed in
 * languagesToExclude and sorted by code. Picking a row posts the code and name as a
 * "languageSelected" fragment result on the parent fragment manager, then dismisses the dialog. A
 * caller must therefore register a result listener for that key on that manager.
 */
package com.lannetec.app.ui.sections.userProfile.edit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lannetec.app.databinding.FragmentUserProfileLanguageSelectBinding
import com.lannetec.app.MainActivity
import com.lannetec.app.ui.baseClasses.AppDialog
import app.localization.LocalizationManager

class UserProfileLanguageSelectDialog : AppDialog<FragmentUserProfileLanguageSelectBinding>("user_profile_language_select", false) {
	override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentUserProfileLanguageSelectBinding =
        FragmentUserProfileLanguageSelectBinding::inflate

	override fun onViewBound() {
		//region Binding
		val binding = core.binding
		//endregion
		//region language list
		val deviceLanguage = LocalizationManager.localeApplied
		val config = MainActivity.config
		//region spoken language options from the config, code to name
		val languagesL = run {
			// The path is constants, then LANGUAGE, then SPOKEN_LANGUAGE_OPTIONS. A missing level
			// or a non-map value yields an empty map and an empty list, while a non-string key or
			// value throws.
			val languageOptions = config?.constants?.get("LANGUAGE") as? Map<*,*>
			val languageOptionsArr = languageOptions?.get("SPOKEN_LANGUAGE_OPTIONS") as? Map<*,*>
			languageOptionsArr?.entries?.associate { it.key as String to it.value as String }.orEmpty()
		}
		//endregion

		//region languages to filter out
		val languagesToExclude = arguments?.getStringArrayList("languagesToExclude").orEmpty()
		//endregion

		//region filtered list
		val languagesList = LinkedHashMap<String, String>().let { result ->
			for ((key, value) in languagesL.entries) {
				// Exclusion matches language codes, not display names.
				if (key !in languagesToExclude) {
					result[key] = value
				}
			}
			result
		}

		//region sort list
		val languagesMap = languagesList.toSortedMap()
		//endregion
		//endregion
		//endregion
		//region List
		val listview: RecyclerView = binding?.contentList ?: return;
		listview.adapter = UserProfileLanguageSelectAdapter(languagesMap, object :
			OnLanguageSelectedListener {
			override fun onLanguageSelected(code: String, language: String) {
				parentFragmentManager.setFragmentResult("languageSelected", Bundle().apply {
					putString("code", code)
					putString("language", language)
				})
				dismiss()
			}
		})
		//endregion
	}

	companion object
}
