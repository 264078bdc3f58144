/*
 * Supplies a RecyclerView with rows that are already-built View objects held in views, so the
 * adapter keeps no data model of its own. The view type equals the position, which lets
 * onCreateViewHolder wrap the view stored at that index. Binding then only logs, since each row
 * already carries its content.
 */
package com.lannetec.app.ui.sections.home.feed

import app.files.Logger
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import java.util.ArrayList

class HomeFeedAdapter(inflater: LayoutInflater) : Adapter<ViewHolder>() {
    val logTag: String = "HomeFeedAdapter"
    /**
     * HomeFeedFragment changes this list directly and sends the matching notify call after each
     * change.
     */
    val views: ArrayList<View> = ArrayList<View>()

    public override fun getItemCount(): Int = this.views.size

    // Each position gets its own view type so that the matching view can be looked up on creation
    public override fun getItemViewType(position: Int): Int {
        Logger.log(this.logTag, "getItemViewType(position=$position)")
        return position
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        Logger.log(this.logTag, "onCreateViewHolder()")
        return HomeFeedAdapter.HomeFeedCardViewHolder(this.views[viewType])
    }

    public override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Logger.log(this.logTag, "onBindViewHolder(position=$position)")
    }

    public class HomeFeedCardViewHolder(view: View) : ViewHolder(view) {
    }
}
