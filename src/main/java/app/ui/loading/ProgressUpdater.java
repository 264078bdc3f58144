/*
 * Applies one progress value, a fraction where 1.0 means full, to the progress bar and label of a
 * loading fragment. It does nothing if the fragment has no binding. The bar is either animated
 * from its current position or set directly. At exactly 100 the label shows a fixed string and is
 * centered; otherwise it shows a percentage filled into a template.
 */
package app.ui.loading;

import kotlin.jvm.internal.Intrinsics;

import app.files.Logger;
import app.init.PlatformHelper;

import android.animation.ObjectAnimator;

import com.lannetec.app.core.NativeAndroidLayerApplication;
import com.lannetec.app.ui.sections.loading.LoadingFragment;

import java.text.MessageFormat;

import app.databinding.LoadingBinding;

public final class ProgressUpdater implements Runnable {
	public final LoadingFragment fragment;
	public final float progress;
	public final boolean animate;
	public final long duration;

	public ProgressUpdater(LoadingFragment loadingFragment, float progress, boolean animate, long duration) {
		this.fragment = loadingFragment;
		this.progress = progress;
		this.animate = animate;
		this.duration = duration;
	}

	@Override
	public final void run() {
		int roundToInt;
		LoadingFragment fragment = this.fragment;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
		if (fragment.getBinding() != null) {
			// The cast truncates: 0.999 gives 99, so only a progress of at least 1.0 reaches the
			// completion branch, and 1.01 gives 101 instead of 100.
			roundToInt = (int) (this.progress * 100);
			Logger.debug("LoadingFragment", PlatformHelper.concatInt("Progress: ", roundToInt));
			if (this.animate) {
				LoadingBinding loadingBinding = fragment.getBinding();
				Intrinsics.checkNotNull(loadingBinding);
				// Animates the bar's progress property from its current value to the new value
				// over duration milliseconds.
				ObjectAnimator ofInt = ObjectAnimator.ofInt(loadingBinding.progressBar, "progress", new int[]{loadingBinding.progressBar.getProgress(), roundToInt});
				ofInt.setDuration(this.duration);
				ofInt.start();
			} else {
				LoadingBinding loadingBinding = fragment.getBinding();
				Intrinsics.checkNotNull(loadingBinding);
				loadingBinding.progressBar.setProgress(roundToInt);
			}
			if (roundToInt == 100) {
				LoadingBinding loadingBinding = fragment.getBinding();
				Intrinsics.checkNotNull(loadingBinding);
				loadingBinding.progressLabel.setText(NativeAndroidLayerApplication.getInstance().getMainActivity().getString(2131952124));
				// For a row 400 wide and a label 100 wide, the label's x becomes 150.
				int width = loadingBinding.progressRow.getWidth();
				// Center the label horizontally within its row
				loadingBinding.progressLabel.setX((width - loadingBinding.progressLabel.getWidth()) / 2.0f);
				return;
			}
			String percentageTemplate = NativeAndroidLayerApplication.getInstance().getString(2131952125);
			Intrinsics.checkNotNullExpressionValue(percentageTemplate, "NativeAndroidLayerApplic…ng_your_world_percentage)");
			LoadingBinding loadingBinding = fragment.getBinding();
			Intrinsics.checkNotNull(loadingBinding);
			// The percentage is passed as a string, so MessageFormat inserts it as it stands, with
			// no number formatting.
			loadingBinding.progressLabel.setText(MessageFormat.format(percentageTemplate, String.valueOf(roundToInt)));
		}
	}
}
