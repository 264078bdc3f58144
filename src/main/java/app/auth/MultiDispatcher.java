/*
 * Groups several unrelated callback implementations in one class: a camera capture condition, a
 * consumer that releases a held object, a SQLite query for transport contexts, a Tink parser that
 * turns a serialized AES-CMAC key into a key object, a listener notification, and a handler for
 * the Google sign-in activity result. Only invoke reads kind; every other method acts the same for
 * every instance. The static helpers at the top keep no state.
 */
package app.auth;

import activityresult.LaunchResult;
import activityresult.ScopeRequestCallback;

import app.analytics.AnalyticsCallbackHandler;
import app.files.ToastUtils;
import app.init.PlatformHelper;

import bytes.KeyBytes;

import callbacks.ListenerNotifier;
import callbacks.ValueConsumer;

import capture.CaptureWaiter;

import handlers.DispatchFunction;

import keyproto.CmacKeyProto;

import keys.CryptoKey;

import mac.CmacKey;
import mac.CmacParameters;
import mac.VariantConverter;

import media.TextFormatter;

import signin.OneTapClient;

import storage.TransportEventStore;

import values.MapValue;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Log;

import androidx.media3.exoplayer.audio.AudioOutput;

import com.google.android.gms.common.api.ApiException;
import com.google.crypto.tink.internal.s_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;

public final class MultiDispatcher implements ScopeRequestCallback, ListenerNotifier.Notification, ValueConsumer,
		com.google.crypto.tink.internal.b_2.a_2, CaptureWaiter.ResultWatcher.Condition, TransportEventStore.Query {
	/**
	 * In invoke, 1 calls onRenderedFirstFrame and any other value calls h on the audio output
	 * listener.
	 */
	public final int kind;

	public MultiDispatcher(int kind) {
		this.kind = kind;
	}

	/**
	 * Integer division happens before the offset is added, and the result is then floored at i2.
	 * For example, (10, 3, 4, 1, 5) gives 30/4 = 7, plus 1 = 8, and max with 5 = 8.
	 */
	public static int scaledSize(int length, int otherLength, int otherSize, int i, int i2) {
		return Math.max((length * otherLength) / otherSize + i, i2);
	}

	/**
	 * Returns str1 followed by str2. The other three arguments are only passed to ca.l_2.e.
	 */
	public static String concatChecked(String str1, String str2, String str3, String str4, String str5) {
		String sb = new StringBuilder(str1).append(str2).toString();
		ca.l_2.e(str3, str4);
		ca.l_2.e(sb, str5);
		return sb;
	}

	/**
	 * Throws NullPointerException only when i is zero, after passing it to ca.l_2.g; any other
	 * value returns at once.
	 */
	public static void checkNotZero(int i) {
		if (i == 0) {
			NullPointerException nullPointerException = new NullPointerException();
			ca.l_2.g(nullPointerException, ca.l_2.class.getName());
			throw nullPointerException;
		}
	}

	/**
	 * Stores two counts under two names, each wrapped by MapValue.Factory.of. An entry already
	 * under either name is replaced.
	 */
	public static void putCounts(int cellsLength, HashMap hashMap, String videoDecoderCounterName, int audioTrackCounterName, String audioDecoderCounterName) {
		hashMap.put(videoDecoderCounterName, MapValue.Factory.of(cellsLength));
		hashMap.put(audioDecoderCounterName, MapValue.Factory.of(audioTrackCounterName));
	}

	@Override
	public boolean isSatisfied(TotalCaptureResult detection) {
		return CaptureWaiter.isResultReady(detection, true);
	}

	@Override
	public void accept(Object hash) {
		((androidx.media3.exoplayer.source.n_2.b_2) hash).b.release();
	}

	@Override
	public Object apply(Object e) {
		SQLiteDatabase db = (SQLiteDatabase) e;
		// The join keeps only contexts that have at least one event, and distinct returns each one
		// once. The rows are mapped through withCursor using DispatchFunction(10).
		return (List) TransportEventStore.withCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new DispatchFunction(10));
	}

	@Override
	public CryptoKey e(s_2 proto) throws GeneralSecurityException {
		// This type-URL check comes before the try, so its IllegalArgumentException escapes as it
		// is and is not turned into a GeneralSecurityException.
		if (!proto.a.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
			throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
		}
		try {
			CmacKeyProto aesCmacKey = CmacKeyProto.parse(proto.c, com.google.crypto.tink.shaded.protobuf.n_2.a());
			if (aesCmacKey.getVersion() != 0) {
				throw new GeneralSecurityException("Only version 0 keys are accepted");
			}
			CmacParameters.Builder aesCmacParametersBuilder = new CmacParameters.Builder();
			aesCmacParametersBuilder.keySize = null;
			aesCmacParametersBuilder.tagSize = null;
			aesCmacParametersBuilder.variant = CmacParameters.Variant.DEFAULT;
			// Key size comes from the length of the stored key bytes, not from a separate field.
			int keySizeBytes = aesCmacKey.getKeyValue().size();
			aesCmacParametersBuilder.setKeySize(keySizeBytes);
			int cryptographicTagSizeBytes = aesCmacKey.getParams().getTagSize();
			// Tag sizes from 10 to 16 bytes inclusive pass; 9 or 17 throws.
			if (cryptographicTagSizeBytes < 10 || 16 < cryptographicTagSizeBytes) {
				throw new GeneralSecurityException(PlatformHelper.concatInt("Invalid tag size for AesCmacParameters: ", cryptographicTagSizeBytes));
			}
			aesCmacParametersBuilder.tagSize = cryptographicTagSizeBytes;
			// The variant is taken from the proto's output prefix, and idRequirement is later
			// taken from proto.f.
			aesCmacParametersBuilder.variant = VariantConverter.fromOutputPrefix(proto.e);
			CmacParameters parameters = aesCmacParametersBuilder.build();
			CmacKey.Builder aesCmacKeyBuilder = new CmacKey.Builder();
			aesCmacKeyBuilder.keyBytes = null;
			aesCmacKeyBuilder.idRequirement = null;
			aesCmacKeyBuilder.parameters = parameters;
			byte[] bytes_encrypted = aesCmacKey.getKeyValue().w();
			aesCmacKeyBuilder.keyBytes = new AnalyticsCallbackHandler(KeyBytes.copyOf(bytes_encrypted));
			aesCmacKeyBuilder.idRequirement = proto.f;
			return aesCmacKeyBuilder.build();
		} catch (InvalidProtocolBufferException | IllegalArgumentException e) {
			throw new GeneralSecurityException("Parsing AesCmacKey failed");
		}
	}

	@Override
	public void invoke(Object obj) {
		switch (this.kind) {
			case 1:
				((TextFormatter.FrameRenderListener) obj).onRenderedFirstFrame();
				break;
			default:
				((AudioOutput.a_2) obj).h();
				break;
		}
	}

	@Override
	public void onActivityResult(final Object result) {
		LaunchResult activityResult = (LaunchResult) result;
		// A missing result or intent falls back to "lannetec" and shows the failure toast without
		// reaching the one-tap client.
		if (activityResult == null || activityResult.data == null) {
			CurrentUserHolder.setProvider("lannetec");
			Log.e("GoogleOAuth", "Google Sign-In result data is null");
			ToastUtils.show(0, "Google Login failed!");
			return;
		}
		Intent intent = activityResult.data;
		try {
			// The method is set before the credential is read. An ApiException sets it back to
			// "lannetec", but a null token leaves it as "google".
			CurrentUserHolder.setProvider("google");
			OneTapClient oneTapClient = GoogleOneTapLauncher.oneTapClient;
			// A missing client leads to throw null, a NullPointerException that the ApiException
			// handler does not catch. The provider is then left as "google".
			if (oneTapClient == null) {
				ca.l_2.i("oneTapClient");
				throw null;
			}
			String idToken = oneTapClient.getCredentialFromIntent(intent).googleIdToken;

			if (idToken != null) {
				// Only a non-null token goes on to loginWithProvider, with null as the third
				// argument.
				AuthManager.INSTANCE.loginWithProvider("google", idToken, null);
			} else {
				Log.w("GoogleOAuth", "Google ID token is null during step-up verification.");
			}
		} catch (ApiException e) {
			CurrentUserHolder.setProvider("lannetec");
			String message = "Login failed!" + e;
			Log.e("GoogleOAuth", message);
			ToastUtils.show(0, "Google Login failed!");
		}
	}
}
