/*
 * Supplies rows of World search results to a RecyclerView. The worlds list holds the data, each
 * row is inflated from WorldItemBinding and kept in a WorldListViewHolder, and binding fills in
 * the name, the image and a click handler. The owning fragment appends to and clears worlds
 * directly and sends the matching change notifications itself.
 */
package com.lannetec.app.fragments.search;

import images.ImageLoader;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import logging.AppLogger;

import com.lannetec.app.api.objects.response.worlds.World;

import recycler.RecyclerAdapter;
import recycler.RecyclerViewHolder;

import java.util.ArrayList;

import databinding.WorldItemBinding;

import clicks.InviteClickListener;

public final class WorldListAdapter extends RecyclerAdapter {

   public final String logTag;
   /**
    * Changed directly by WorldListFragment; each change there has to be followed by a
    * notification, or the list keeps showing stale rows.
    */
   public final ArrayList worlds;

   public WorldListAdapter() {
      this.logTag = "WorldListAdapter";
      this.worlds = new ArrayList(0);
   }

   @Override
   public final int getItemCount() {
      return this.worlds.size();
   }

   @Override
   public final RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      AppLogger.debug(this.logTag, "WorldListAdapter():onCreateViewHolder()");
      WorldItemBinding itemBinding = WorldItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
      return new WorldListViewHolder(itemBinding);
   }

   @Override
   public final void onBindViewHolder(RecyclerViewHolder viewHolder, int position) {
      WorldListViewHolder holder = (WorldListViewHolder) viewHolder;
      AppLogger.debug(this.logTag, "WorldListAdapter():onBindViewHolder(position=" + position + ')');
      Object item = this.worlds.get(position);
      World world$app_vanilla = (World)item;
      WorldItemBinding itemBinding = holder.binding;
      itemBinding.title.setText(world$app_vanilla.getName());
      // The title starts again at alpha 0 on every bind, so recycled rows fade in over 500 ms each
      // time they are rebound.
      itemBinding.title.setAlpha(0.0F);
      itemBinding.title.animate().alpha(1.0F).setStartDelay(0L).setDuration(500L).start();
      ImageLoader.get().load(world$app_vanilla.getImageUrl()).into(itemBinding.thumbnail, null);
      // The listener is replaced on every bind, so a recycled row's click acts on the world now at
      // its position.
      holder.itemView.setOnClickListener(new InviteClickListener(world$app_vanilla, 1));
   }

   public final class WorldListViewHolder extends RecyclerViewHolder {

      public final WorldItemBinding binding;

      public WorldListViewHolder(final WorldItemBinding binding) {
         super(binding.root);
         this.binding = binding;
      }
   }
}
