/*
 * Renders each entry of a code-to-name language map as one text row and reports taps through
 * OnLanguageSelectedListener. Rows are addressed by position in the map's iteration order, so the
 * order of the map passed in is the order shown.
 */
package com.lannetec.app.ui.sections.userProfile.edit

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.lannetec.app.R
import app.databinding.MessageBinding
import app.files.Logger

class UserProfileLanguageSelectAdapter(
	val languages: Map<String,String>,
	val listener: OnLanguageSelectedListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	private val tag = "UserProfileLanguageSelectAdapter"

	override fun getItemCount() = languages.size

	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		// This cast holds because onCreateViewHolder only ever creates LanguageRowViewHolder.
		val rowViewHolder = viewHolder as LanguageRowViewHolder
		Logger.log(tag, "onBindViewHolder(position=$position)")
		//region Binding
		val entry = languages.entries.elementAt(position)
		val binding = rowViewHolder.binding
		//endregion
		//region Display
		binding.messageText.text = entry.value
		//region listener
		binding.messageText.setOnClickListener { listener.onLanguageSelected(entry.key, entry.value) }
		//endregion
		//endregion
	}

	override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		Logger.log(tag, "onCreateViewHolder()")
		val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.message, viewGroup, false)
		// A layout without message_text fails here, when the row is created, not later during
		// binding.
		val messageText = ViewBindings.findChildViewById<TextView>(view, R.id.message_text)
			?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.message_text))
		// The layout's root view must be a ConstraintLayout, or this cast throws.
		val binding = MessageBinding(view as ConstraintLayout, messageText)
		return LanguageRowViewHolder(binding)
	}

	inner class LanguageRowViewHolder(val binding: MessageBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
