/*
 * Static helpers used across the app: a child-view lookup, range and parse checks, a UTC
 * date-string formatter, a level-to-number table, a HEIF sniffer that both extractors call, a
 * link-to-icon lookup, a staged file-to-URI resolver and an elapsed-time test. The instance side
 * implements j_2, f_2 and i_2. It writes GIF drawable data to a file, returns a fixed p3.c_2
 * constant, shows success or failure toasts from the email-resend callbacks, and supplies a fresh
 * ConcurrentHashMap on request. The static helpers share no state and need no call order.
 */
package app.media;

import app.callbacks2.SystemServiceLocator;
import app.files.Logger;

import O9.o_2;

import Sa.f_2;
import Sa.z_2;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.media3.common.ParserException;

import ba.p_2;

import ca.l_2;

import com.google.android.play.core.integrity.StandardIntegrityException;
import com.google.gson.internal.i_2;
import com.lannetec.app.core.NativeAndroidLayerApplication;

import i3.e_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import ka.q_2;

import la.C_2;
import la.L_2;
import la.X_2;

import p3.g_2;
import p3.j_2;

import qa.d_2;
import qa.w_2;

import r3.r_2;

public class AppUtils implements j_2, f_2, i_2 {

    public static e_2 sharedInstance;

	/**
	 * Searches only the children of v, never v itself, calling findViewById on each child in index
	 * order so that child's whole subtree is searched. The first hit wins. A view that is not a
	 * ViewGroup, or one with no match, yields null.
	 */
	public static View findChildViewById(View v, int id) {
       if (v instanceof ViewGroup) { 
           ViewGroup vg = (ViewGroup) v;
           for (int i = 0; i < vg.getChildCount(); i++) {
               View r = vg.getChildAt(i).findViewById(id);
               if (r != null) {
                   return r;
               }
           }
       }
       return null;
   }

    public static byte toByteChecked(long value) {
      // The condition holds only for 0 to 255, because the arithmetic shift leaves -1 for negative
      // input. For example, 255 passes and becomes the byte -1, while 256 and -1 fail the check.
      u6.b_2.g(
          (value >> Byte.SIZE) == 0L,
          "out of range: %s",
          value);
      return (byte) value;
    }

    /**
     * With value 5, min 0 and max 3 this returns 3; with -2 it returns 0. min is tested first, so
     * if min exceeds max a low value still comes back as min.
     */
    public static int clamp(int value, int min, int max) {
        if (value < min) return min;
        if (value > max) return max;
        return value;
    }
		
    /**
     * Throws a {@link ParserException} if the given expression is false.
     *
     * @param expression The expression to test.
     * @param message The message to use for the exception.
     * @throws ParserException If {@code expression} is false.
     */
    public static void checkParse(String message, boolean expression) {
      if (!expression) {
        // sneakyThrow never returns normally; the throw keyword is there so the compiler treats
        // this branch as ending.
        throw sneakyThrow(ParserException.a(null, message));
      }
    }

    public static String utcToLocalDate(String dateString) {
    	l_2.e(dateString, "dateString");
        Logger.log("DateTimeHelpers", "Format date: " + dateString);

        Logger.log("DateTimeHelpers", "Convert UTC String to Local Date: " + dateString);
        // The trailing Z is matched as a literal and the result is a LocalDateTime with no zone,
        // so the output is just the date part of the input text. A string in another shape makes
        // LocalDateTime.parse throw DateTimeParseException.
        DateTimeFormatter fmtDate = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        LocalDateTime retVal = LocalDateTime.parse(dateString, fmtDate);
        l_2.d(retVal, "parse(dateString, formatter)");
        DateTimeFormatter desiredFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd");
        String formattedDate = retVal.format(desiredFormat);
        l_2.d(formattedDate, "retVal.format(desiredFormat)");
        return formattedDate;
      }

    public static int getBitrateForLevel(int level) {
    	// The result depends only on the level. Levels not listed here, such as 13 or 19, fall to
    	// the default of -2147483647.
    	switch (level) {
	        case 5:
	          return 80000;
	        case 6:
	          return 768000;
	        case 7:
	          return 192000;
	        case 8:
	          return 2250000;
	        case 9:
	          return 40000;
	        case 10:
	          return 100000;
	        case 11:
	          return 16000;
	        case 12:
	          return 7000;
	        case 14:
	          return 3062500;
	        case 15:
	          return 8000;
	        case 16:
	          return 256000;
	        case 17:
	          return 336000;
	        case 18:
	          return 768000;
	        case 20:
	          return 63750;
	        case 30:
	          return 2250000;
	        default:
	          return -2147483647;
	      }
    }

    /**
     * Walks top-level boxes from the current position. The first must be ftyp with the heic major
     * brand. Without validateBrands that alone returns true; with it, later boxes are skipped
     * until an mpvd box returns true. Running out of input while reading a header returns false.
     */
    public static boolean isHeifFile(t1.j_2 input, boolean validateBrands) {
        M0.w_2 scratch = new M0.w_2(16);

        // The first box has to be an ftyp box with the heic major brand.
        boolean firstBox = true;
        while (true) {
            scratch.J(8);
            if (!input.h(scratch.a, 0, 8, /* allowEndOfInput= */ true)) {
                return false;
            }
            long atomSize = scratch.B();
            int atomType = scratch.m();
            int atomHeaderBytesRead;

            // A size of 1 means a 64-bit size follows the type, making the header 16 bytes instead
            // of 8.
            if (atomSize == 1L) {
                // The extended length is contained in the next 8 bytes.
                if (!input.h(scratch.a, 8, 8, /* allowEndOfInput= */ true)) {
                    return false;
                }
                atomSize = scratch.F();
                atomHeaderBytesRead = 16;
            } else {
                atomHeaderBytesRead = 8;
            }

            // A size smaller than its own header, such as 0, cannot describe a box and ends the
            // sniff with false.
            if (atomSize < atomHeaderBytesRead) {
                return false;
            }
            int atomDataSize = (int) (atomSize - atomHeaderBytesRead);

            // ftyp must carry at least 8 data bytes, enough for the major brand and the minor
            // version.
            if (firstBox) {
                if (atomType != 0x66747970 /* ftyp */ || atomDataSize < 8) {
                    return false;
                }
                scratch.J(4);
                input.h(scratch.a, 0, 4, /* allowEndOfInput= */ false);
                if (scratch.m() != 0x68656963 /* heic */) {
                    return false;
                }
                // Example: an ftyp of size 24 with an 8-byte header has 16 data bytes; 4 went to
                // the brand, so 12 are skipped to reach the next box header.
                if (validateBrands) {
                    // Skip the rest of the ftyp box, then look for the mpvd box.
                    atomDataSize -= 4;
                    input.g(atomDataSize, false);
                    firstBox = false;
                    continue;
                }
            } else if (atomType != 0x6D707664 /* mpvd */) {
                // Any other box after ftyp is skipped whole; an empty body needs no skip.
                if (atomDataSize != 0) {
                    input.g(atomDataSize, false);
                }
                continue;
            }
            return true;
        }
    }

    /**
     * Host checks run in the order below and the first that matches picks the resource. A URL that
     * matches none returns the final fallback resource.
     */
    public static int getLinkIconRes(String url) {
        l_2.e(url, "url");
        Logger.log("LinkIcons", "getLinkIcon(url=" + url + ")");

        if (q_2.E(url, "facebook.com", false)) {
          return 2131231399;
        } else if (q_2.E(url, "twitch.tv", false)) {
          return 2131231413;
        } else if (q_2.E(url, "twitter.com", false)) {
          return 2131231414;
        } else if (q_2.E(url, "instagram.com", false)) {
          return 2131231405;
        } else if (q_2.E(url, "youtube.com", false)) {
          return 2131231416;
        } else if (q_2.E(url, "patreon.com", false)) {
          return 2131231408;
        } else if (q_2.E(url, "booth.pm", false)) {
          return 2131231397;
        } else if (q_2.E(url, "discord.gg", false) ||
            q_2.E(url, "discord.com", false)) {
          return 2131231398;
        } else if (q_2.E(url, "artstation.com", false)) {
          return 2131231395;
        } else if (q_2.E(url, "bandcamp.com", false)) {
          return 2131231396;
        } else if (q_2.E(url, "furaffinity.net", false)) {
          return 2131231400;
        } else if (q_2.E(url, "github.com", false)) {
          return 2131231402;
        } else if (q_2.E(url, "gitlab.com", false)) {
          return 2131231403;
        } else if (q_2.E(url, "gumroad.com", false)) {
          return 2131231404;
        } else if (q_2.E(url, "ko-fi.com", false)) {
          return 2131231406;
        } else if (q_2.E(url, "linktr.ee", false)) {
          return 2131231407;
        } else if (q_2.E(url, "pixiv.net", false)) {
          return 2131231409;
        } else if (q_2.E(url, "sketchfab.com", false)) {
          return 2131231410;
        } else if (q_2.E(url, "tiktok.com", false)) {
          return 2131231412;
        } else if (q_2.E(url, "soundcloud.com", false)) {
          return 2131231411;
        } else if (q_2.E(url, "store.vket.com", false)) {
          return 2131231415;
        } else {
          return 2131231401;
        }
    }

    public static na.a_2 newUnboundedBuffer() {
        // Passes Integer.MAX_VALUE as the only constructor argument.
        return new na.a_2<>(Integer.MAX_VALUE);
    }

    public static final w_2 getSegment(Object value) {
        // The check is by identity against the shared d_2.a marker. Any other value is cast, so a
        // value that is not a w_2 throws ClassCastException.
        if (value == d_2.a) {
            throw new IllegalStateException("Does not contain segment");
        }
        return (w_2) value;
    }

    public static final boolean isClosed(Object value) {
        return value == d_2.a;
    }

    // Tries the file provider first, then a cached copy, then a hand-built content URI, then file://.
    public static final Uri getUriForFile(Context context, File file) {
        // The same authority is used for both provider lookups and for the hand-built content URI
        // below.
        String authority = context.getPackageName() + ".cropper.fileprovider";
        try {
            Log.i("AIC", "Try get URI for scope storage - content://");
            Uri uri = FileProvider.a(context, authority).b(file);
            l_2.d(uri, "getUriForFile(context, authority, file)");
            return uri;
        } catch (Exception e) {
            try {
                Log.e("AIC", String.valueOf(e.getMessage()));
                Log.w("AIC",
                        "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices");
                // Second stage: copy the file into the cache folder under its own name, then ask
                // the provider for a URI to that copy. Failing to open either stream or to copy
                // moves on to the third stage.
                File cacheFolder = new File(context.getCacheDir(), "CROP_LIB_CACHE");
                File cacheLocation = new File(cacheFolder, file.getName());
                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    inputStream = new FileInputStream(file);
                    outputStream = new FileOutputStream(cacheLocation);
                    D.c_2.e(inputStream, outputStream);
                    Log.i("AIC", "Completed Android N+ file copy. Attempting to return the cached file");
                    Uri uri = FileProvider.a(context, authority).b(cacheLocation);
                    l_2.d(uri, "getUriForFile(context, authority, cacheLocation)");
                    return uri;
                } catch (Exception copyError) {
                    Log.e("AIC", String.valueOf(copyError.getMessage()));
                    Log.i("AIC", "Trying to provide URI manually");
                    // Third stage: builds the content URI text from the authority, a fixed path
                    // and the file name, without asking the provider.
                    String path = "content://" + authority + "/files/my_images/";
                    Files.createDirectories(Paths.get(path));
                    Uri uri = Uri.parse(path + file.getName());
                    l_2.d(uri, "parse(\"$path${file.name}\")");
                    return uri;
                } finally {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (Exception fallbackError) {
                Log.e("AIC", String.valueOf(fallbackError.getMessage()));
                Log.i("AIC", "Try get URI using file://");
                Uri uri = Uri.fromFile(file);
                l_2.d(uri, "fromFile(file)");
                return uri;
            }
        }
    }

    public static boolean isMediaUri(Uri uri) {
        // Needs all three conditions: a non-null URI, the content scheme and the media authority.
        // Anything else, including null, gives false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static final void logException(Exception exception, V2.a_2 logger, String prefix) {
        l_2.e(logger, "logger");
        String message = exception.getMessage();
        // The message line is written only when the exception has a message, so the stack trace
        // can be logged on its own.
        if (message != null) {
            logger.a(prefix + ": " + message);
        }
        if (exception.getStackTrace() == null) {
            return;
        }
        logger.a(l_2.h(C_2.k(exception), "Stack trace: "));
    }

    // Starts the block and reports a failure to the completion before rethrowing it.
    public static void launchCancellable(p_2 block, la.a_2 receiver, la.a_2 completion) {
        try {
            // The failure is reported to completion first and then rethrown, so both the
            // completion and the caller see it.
            qa.i_2.a(R4.a_2.v(((U9.a_2) block).d(completion, receiver)), o_2.a);
        } catch (Throwable e) {
            completion.e(O9.j_2.a(e));
            throw e;
        }
    }

    public static boolean hasElapsedDays(int days, long since) {
        Logger.log("ReviewPromptManager", "Required duration: " + days + " days, 0 hours, 0 minutes");
        // Example: elapsed 90,061,000 ms logs as 1 day, 1 hour and 1 minute. Hours and minutes are
        // remainders used only for the log line.
        long elapsed = System.currentTimeMillis() - since;
        int elapsedDays = (int) (elapsed / 86400000);
        int elapsedHours = (int) (elapsed / 3600000 % 24);
        int elapsedMinutes = (int) (elapsed / 60000 % 60);
        Logger.log("ReviewPromptManager",
                "Time elapsed: " + elapsedDays + " days, " + elapsedHours + " hours, " + elapsedMinutes + " minutes");
        // Multiplying by 24L moves the arithmetic to long so that a large day count cannot
        // overflow int; 3 days is 259,200,000 ms. A since value in the future gives a negative
        // elapsed time, so any positive day count returns false.
        return elapsed >= days * 24L * 60 * 60 * 1000;
    }

    public StandardIntegrityException getIntegrityError(Bundle bundle) {
        int errorCode = bundle.getInt("error");
        // Bundle.getInt gives 0 for a missing key, so a bundle without an error entry also yields
        // null.
        if (errorCode == 0) {
            return null;
        }
        return new StandardIntegrityException(errorCode, null);
    }

	@Override
	public boolean c(Object data, File file, g_2 options) {
      C3.c_2 drawable = (C3.c_2) ((r_2) data).get();
      try {
        // Writes a read-only view of the drawable's buffer, so the write moves that view's
        // position and not the shared buffer's.
        L3.a_2.d(drawable.a.a.a.d.asReadOnlyBuffer(), file);
        return true;
      } catch (IOException e) {
        // Failures are logged only when the GifEncoder tag allows WARN, and false is returned
        // either way.
        if (Log.isLoggable("GifEncoder", Log.WARN)) {
          Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
        }
        return false;
      }
    }

	@Override
	public p3.c_2 e(g_2 options) {
		// Returns the same constant for any options.
		return p3.c_2.SOURCE;
	}

	@Override
	public void i(Sa.d_2 call, Throwable th) {
		l_2.e(call, "call");
		// Network failure path: logs the throwable and shows the failure string resource as a
		// toast on the main activity.
		Log.e("VerifyEmailFlow", "Failed to resend email", th);
		SystemServiceLocator.showToast(NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity(),
				2131952856,
				0,
				NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity());
	}
	
	@Override
	public Object n() {
		// Each call creates a new empty map, so callers never share one.
		return new ConcurrentHashMap<>();
	}

	@Override
	public void o(Sa.d_2 call, z_2 response) {
		l_2.e(call, "call");
		// Success shows the sent message. Any other response is logged and shows the same failure
		// resource as the network-failure callback.
		if (response.a.e()) {
			Logger.log("VerifyEmailFlow", "Email sent!");
			SystemServiceLocator.showToast(NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity(),
					2131952846,
					0,
					NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity());
		} else {
			Log.e("VerifyEmailFlow", "Failed to resend email", null);
			SystemServiceLocator.showToast(NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity(),
					2131952856,
					0,
					NativeAndroidLayerApplication.ApplicationAccessor.getInstance().getMainActivity());
		}
	}
		
	/**
	 * Each call wraps the given executor in a new X_2, whatever its type.
	 */
	public static final X_2 toDispatcher(final Executor executor) {
	    boolean isDispatcherExecutor = executor instanceof L_2;
	    return new X_2(executor);
	}

	// Throws a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased at runtime, so any Throwable, checked or not, leaves unchanged.
		// The declared RuntimeException return only lets callers write throw before the call.
		throw (T) thrown;
	}
}
