/*
 * Turns a list of group posts into RecyclerView rows showing an optional image, the title, a date
 * and the body text. onCreateViewHolder inflates the row layout and checks that its views are
 * present. onBindViewHolder fills a row from the post at its position, loads the image with
 * Picasso and reduces createdAt to a date.
 */
package com.lannetec.app.ui.sections.groupDetails.posts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.GroupPostItemBinding
import app.files.Logger
import com.squareup.picasso.Picasso
import com.lannetec.app.api.data.groups.GroupPost
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import androidx.viewbinding.ViewBindings

/**
 * The list is held by reference, so changes made through posts, such as the clear in
 * GroupPostsFragment, show here once notified.
 */
class GroupPostsListAdapter(val posts : ArrayList<GroupPost>) :
    RecyclerView.Adapter<GroupPostsListAdapter.GroupPostViewHolder>() {
    val tag : String = "GroupPostsListAdapter"
    override fun getItemCount() : Int {
        return posts.size
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) : GroupPostViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558509, parent, false)
        // Id reported when the layout lacks one of the required views
        var missingId = 2131363019
        // Each id is stored in missingId before its lookup, so the exception after the chain names
        // the first missing view.
        val date = ViewBindings.findChildViewById<View>(view, 2131363019) as TextView?
        if (date != null) {
            missingId = 2131363020
            val image = ViewBindings.findChildViewById<View>(view, 2131363020) as ImageView?
            if (image != null) {
                missingId = 2131363021
                val body = ViewBindings.findChildViewById<View>(view, 2131363021) as TextView?
                if (body != null) {
                    missingId = 2131363022
                    val title = ViewBindings.findChildViewById<View>(view, 2131363022) as TextView?
                    if (title != null) {
                        // The root view must be a ScrollView; any other root type makes this cast
                        // throw.
                        val binding = GroupPostItemBinding(view as ScrollView, date, image, body, title)
                        return GroupPostViewHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onBindViewHolder(holder : GroupPostViewHolder, position : Int) {
        val post = posts[position]

        Logger.d(tag, "bind()")
        // A null or empty imageUrl hides the image view, so the row collapses around the text.
        if (!post.imageUrl.isNullOrEmpty()) {
            holder.binding.image.visibility = View.VISIBLE
            Picasso.get()
                .load(post.imageUrl)
                .into(holder.binding.image, null)
        } else {
            holder.binding.image.visibility = View.GONE
        }
        holder.binding.title.text = post.title
        // createdAt must match the pattern exactly, with three fraction digits and a literal Z. A
        // null value becomes "", and LocalDateTime.parse throws DateTimeParseException for it and
        // for any text that doesn't match. Such a value leaves the date empty.
        val createdAt = post.createdAt ?: ""
        Logger.d("DateTimeHelpers", "Format date: $createdAt")
        Logger.d("DateTimeHelpers", "Convert UTC String to Local Date: $createdAt")
        // Only DateTimeParseException is caught, and the formatter is rebuilt from its pattern on
        // each bind.
        val parsedCreatedAt: LocalDateTime? = try {
            LocalDateTime.parse(createdAt, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"))
        } catch (e: DateTimeParseException) {
            null
        }
        // The time part is dropped: a createdAt of the form yyyy-MM-ddTHH:mm:ss.SSSZ displays as
        // its yyyy-MM-dd part, with no time-zone shift because Z is matched as a literal.
        val convertedCreatedAt: String = parsedCreatedAt?.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) ?: ""
        holder.binding.date.text = convertedCreatedAt
        holder.binding.body.text = post.text
    }

    /**
     * Keeps the row's binding, so binding a position needs no further view lookups.
     */
    inner class GroupPostViewHolder : RecyclerView.ViewHolder {

        val binding : GroupPostItemBinding
        constructor(groupPostItemBinding : GroupPostItemBinding) : super(groupPostItemBinding.root)
        {
            this.binding = groupPostItemBinding
        }
    }
}
