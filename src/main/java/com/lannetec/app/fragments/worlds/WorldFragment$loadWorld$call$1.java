/*
 * Handles the world response for loadWorld by showing it in the fragment's views. It stores the
 * world, starts loading the cover image, and sets the title and capacity with staggered fade-ins.
 * It shows or hides the share, favorite and tab controls by login state, then builds the tab
 * pager. It casts its bound receiver to WorldFragment and reads and writes that fragment's public
 * fields directly. For a logged-in user it also starts loading the favorite lists, whose results
 * later set favorite and the button tint.
 */
package com.lannetec.app.fragments.worlds;

import imageloader.ImageLoader;
import imageloader.ImageRequest;

import providers.ActivityProvider;

import repository.WorldRepository;

import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.lannetec.app.MainActivity;
import com.lannetec.app.NativeAndroidLayerApplication;
import com.lannetec.app.R;
import com.lannetec.app.api.objects.response.worlds.World;

import banners.BannerDismissListener;

import clickhandlers.ClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import network.Cancelable;

import services.StatusObserver;

import tabconfig.TabConfigurator;

import tabmediator.TabPagerLinker;

import databinding.ReviewFormBinding;

final class WorldFragment$loadWorld$call$1 extends FunctionReferenceImpl implements Function1 {
    public WorldFragment$loadWorld$call$1(Object obj) {
        // Binds this function reference to the fragment passed in, with one argument.
        super(1, obj, WorldFragment.class, "onLoadWorld", "onLoadWorld(Lcom/lannetec/app/api/objects/response/worlds/World;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        World loadedWorld = (World) obj;
        WorldFragment worldFragment = (WorldFragment) this.b;
        NativeAndroidLayerApplication app = NativeAndroidLayerApplication.instance;
        MainActivity activity = ActivityProvider.getInstance().getActivity();
        // Login state is read once from MainActivity.currentUser, and every visibility choice
        // below depends on that single reading.
        boolean loggedIn = MainActivity.currentUser != null;
        // world is assigned before the null check, so a null response clears any earlier world and
        // stops here.
        worldFragment.world = loadedWorld;
        if (loadedWorld == null) {
            return Unit.a;
        }
        ReviewFormBinding binding = worldFragment.binding;
        // A null binding means the view was torn down before the response arrived, so nothing is
        // drawn.
        if (binding == null) {
            return Unit.a;
        }
        ((android.widget.ProgressBar) binding.progressBar).setVisibility(0);
        // The progress bar has just been shown. WorldFragment$onLoadWorld$1 hides it again when
        // the cover image finishes or fails.
        ImageLoader imageLoader = ImageLoader.getInstance();
        World world2 = worldFragment.world;
        ImageRequest request = imageLoader.load(world2.getImageUrl());
        ImageView imageView = (ImageView) worldFragment.binding.coverImage;
        request.into(imageView, new WorldFragment$onLoadWorld$1(worldFragment));
        ReviewFormBinding binding2 = worldFragment.binding;
        ((android.widget.ImageButton) binding2.closeButton).setOnClickListener(new BannerDismissListener(9));
        ReviewFormBinding binding3 = worldFragment.binding;
        java.lang.String name = world2.getName();
        ((android.widget.TextView) binding3.titleText).setText(name);
        ReviewFormBinding binding4 = worldFragment.binding;
        android.widget.TextView textView = (android.widget.TextView) binding4.titleText;
        textView.setAlpha(0.0f);
        // The fade-ins are staggered: the title starts at 0 ms, the background image at 200 ms and
        // the subtitle at 300 ms, each lasting 500 ms.
        textView.animate().alpha(1.0f).setStartDelay(0L).setDuration(500L).start();
        ReviewFormBinding binding5 = worldFragment.binding;
        binding5.loggedInPanel.setVisibility(loggedIn ? 0 : 8);
        ReviewFormBinding binding6 = worldFragment.binding;
        android.widget.ImageView imageView2 = (android.widget.ImageView) binding6.backgroundImage;
        imageView2.setAlpha(0.0f);
        imageView2.animate().alpha(1.0f).setStartDelay(200L).setDuration(500L).start();
        ReviewFormBinding binding7 = worldFragment.binding;
        String string = activity.getString(R.string.global_x_capacity);
        World world3 = worldFragment.world;
        // MessageFormat puts the capacity in as argument 0 of the global_x_capacity string.
        java.lang.String strFormat = java.text.MessageFormat.format(string, world3.getCapacity());
        binding7.subtitleText.setText(strFormat);
        ReviewFormBinding binding8 = worldFragment.binding;
        binding8.subtitleText.setAlpha(0.0f);
        binding8.subtitleText.animate().alpha(1.0f).setStartDelay(300L).setDuration(500L).start();
        ReviewFormBinding binding9 = worldFragment.binding;
        ((android.widget.ImageButton) binding9.shareButton).setOnClickListener(new ClickListener(25, worldFragment));
        ReviewFormBinding binding10 = worldFragment.binding;
        ((android.widget.ImageButton) binding10.shareButton).setVisibility(loggedIn ? 0 : 8);
        ReviewFormBinding binding11 = worldFragment.binding;
        ((android.widget.ImageButton) binding11.favoriteButton).setOnClickListener(new FavoriteClickListener(worldFragment));
        ReviewFormBinding binding12 = worldFragment.binding;
        ((android.widget.ImageButton) binding12.favoriteButton).setVisibility(loggedIn ? 0 : 8);
        // Favorite lists are requested only for a logged-in user, because
        // WorldFragment$onLoadWorld$call$1 reads the current user's id for each list.
        if (loggedIn) {
            StatusObserver statusObserver = WorldRepository.statusObserver;
            WorldFragment$onLoadWorld$call$1 response = new WorldFragment$onLoadWorld$call$1(worldFragment);
            Cancelable call = statusObserver.loadFavoriteLists(response);
            worldFragment.pendingCalls.add(call);
        }
        ReviewFormBinding binding13 = worldFragment.binding;
        ((com.google.android.material.tabs.TabLayout) binding13.tabLayout).setVisibility(loggedIn ? 0 : 8);
        ReviewFormBinding binding14 = worldFragment.binding;
        binding14.loggedOutPanel.setVisibility(loggedIn ? 8 : 0);
        ReviewFormBinding binding15 = worldFragment.binding;
        ((ViewPager2) binding15.viewPager).setUserInputEnabled(loggedIn);
        ReviewFormBinding binding16 = worldFragment.binding;
        World world4 = worldFragment.world;
        // The pager gets the world id and the current autoJoin value before autoJoin is cleared.
        WorldPagerAdapter pagerAdapter = new WorldPagerAdapter(worldFragment, world4.getId(), worldFragment.autoJoin);
        ((ViewPager2) binding16.viewPager).setAdapter(pagerAdapter);
        // Removing the key from the bundle and resetting the field means auto-join applies only
        // once, even if the view is recreated and onCreateView reads the bundle again.
        android.os.Bundle bundle = worldFragment.f_2;
        if (bundle != null) {
            bundle.remove("autoJoin");
        }
        worldFragment.autoJoin = false;
        ReviewFormBinding binding17 = worldFragment.binding;
        ReviewFormBinding binding18 = worldFragment.binding;
        // Links the tabs to the pager only after the adapter is set.
        new TabPagerLinker((com.google.android.material.tabs.TabLayout) binding17.tabLayout, (ViewPager2) binding18.viewPager, new TabConfigurator(activity, 3)).attach();
        // Reselecting a tab scrolls that page to the top through WorldFragment$onLoadWorld$6.
        ReviewFormBinding binding19 = worldFragment.binding;
        ((com.google.android.material.tabs.TabLayout) binding19.tabLayout).a(new WorldFragment$onLoadWorld$6(worldFragment));
        return Unit.a;
    }
}
