/*
 * Handles the server's verdict on a Steam OpenID assertion. A successful response with a non-empty
 * provisional id either links the provider to the signed-in user or starts a provider login. Any
 * other response or failure logs the problem and shows a login error. The class also carries
 * static helpers that build JSON encoding and decoding exceptions, trimming long input through
 * abbreviateInput. There are also byte helpers for region comparison, bounds checking and hex
 * formatting.
 */
package app.update;

import app.auth.CurrentUserHolder;
import app.auth.ErrorToastKt;
import app.bytes.HexDigits;
import app.checks.NullChecks;
import app.common.Contract;
import app.files.Logger;
import app.http.HttpResponse;
import retrofit2.Call;
import app.network.ApiResponse;
import app.network.Callback2;
import app.security.keys.JsonLexer;
import app.serialization.TypeDescriptor;
import app.state.StateHolder;
import app.text.StringFormats;

import android.util.Log;

import com.lannetec.app.api.data.auth.steam.SteamProvisionalId;

import io.sentry.hints.l_2;

import kotlinx.serialization.json.internal.JsonDecodingException;
import kotlinx.serialization.json.internal.JsonEncodingException;

/**
 * Steam OpenID callback used to complete Steam sign-in or linking, together with
 * JSON error helpers.
 */
public final class SteamOpenIdCallback
        implements Contract, Callback2, l_2 {
    public static StateHolder stateHolder;

    public static final JsonDecodingException specialFloatWithKeyError(Number number, String key,
                                                                       String output) {
        // Passes offset -1, so the message gets no offset prefix and the input is shortened to its
        // tail rather than a window.
        NullChecks.checkParameter(key, "key");
        NullChecks.checkParameter(output, "output");
        return decodingError(-1,
                "Unexpected special floating-point value " + number + " with key " + key + ". " +
                        "By default, non-finite floating point values are prohibited because they do not conform JSON specification. " +
                        "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" + "Current output: " + abbreviateInput(
                        output, -1));
    }

    public static final JsonEncodingException specialFloatEncodingError(Number number,
                                                                        String output) {
        return new JsonEncodingException(
                "Unexpected special floating-point value " + number + ". " + "By default, non-finite floating point values are prohibited because they do not conform JSON specification. " + "It is possible to deserialize them using 'JsonBuilder.allowSpecialFloatingPointValues = true'\n" + "Current output: " + abbreviateInput(
                        output, -1));
    }

    /**
     * Builds the error for a map key whose descriptor kind is neither primitive nor enum; the
     * message includes the type name and actual kind.
     */
    public static final JsonEncodingException mapKeyKindError(TypeDescriptor descriptor) {
        return new JsonEncodingException(
                "Value of type '" + descriptor.typeName() + "' can't be used in JSON as a key in the map. It should have either primitive or enum kind," + " but its kind is '" + descriptor.kind() + "'.\nUse 'allowStructuredMapKeys = true' in 'Json {}' builder to convert such maps to [key1, value1, key2, value2,...] " + "arrays.");
    }

    public static final JsonDecodingException decodingErrorWithInput(int offset, CharSequence input,
                                                                     String message) {
        NullChecks.checkParameter(message, "message");
        NullChecks.checkParameter(input, "input");
        // The offset is used twice: for the message prefix and to centre the excerpt of the input.
        return decodingError(offset, message + "\nJSON input: " + abbreviateInput(input, offset));
    }

    public static final JsonDecodingException decodingError(int offset, String message) {
        NullChecks.checkParameter(message, "message");
        // A negative offset, such as -1, means no position is known, so the message is left
        // without the offset prefix.
        if (offset >= 0) {
            message = "Unexpected JSON token at offset " + offset + ": " + message;
        }
        NullChecks.checkParameter(message, "message");
        return new JsonDecodingException(message);
    }

    public static final boolean regionMatches(int aOffset, int bOffset, int byteCount, byte[] a, byte[] b) {
        NullChecks.checkParameter(a, "a");
        NullChecks.checkParameter(b, "b");
        // There are no bounds checks here, so the caller must keep both ranges inside their arrays
        // or an ArrayIndexOutOfBoundsException escapes; byteCount 0 returns true.
        for (int index = 0; index < byteCount; index++) {
            if (a[index + aOffset] != b[index + bOffset]) return false;
        }
        return true;
    }

    public static final void checkBounds(long size, long offset, long byteCount) {
        // OR-ing offset and byteCount is negative if either one is negative, and checking size -
        // offset avoids overflow in offset + byteCount; for example size 10, offset 4, byteCount 7
        // throws because 6 < 7.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /** Shortens long input to a window of 30 chars around the offset, or to its last 60 chars. */
    public static final CharSequence abbreviateInput(CharSequence input, int offset) {
        StringBuilder sb;
        // Input under 200 chars is returned unchanged; for a 300-char input with offset 100 the
        // result is "....." plus chars 70 to 129 plus ".....", and with offset -1 it is "....."
        // plus the last 60 chars.
        if (input.length() < 200) return input;
        if (offset == -1) {
            int length = input.length() - 60;
            if (length <= 0) return input;
            return "....." + input.subSequence(length, input.length()).toString();
        }
        int start = offset - 30;
        int end = 30 + offset;
        // Each ellipsis is added only when text was actually cut on that side; offset 10 gives
        // start -20, so there is no prefix and start is clamped to 0.
        String prefix = start <= 0 ? "" : ".....";
        String suffix = end >= input.length() ? "" : ".....";
        sb = StringFormats.builderOf(prefix);
        if (start < 0) start = 0;
        int inputLength = input.length();
        if (end > inputLength) end = inputLength;
        String excerpt = input.subSequence(start, end).toString();
        sb.append(excerpt);
        sb.append(suffix);
        String result = sb.toString();
        return result;
    }

    public static final void failOnSpecialFloat(JsonLexer lexer, Number number) {
        JsonLexer.fail(lexer, "Unexpected special floating-point value " + number + ". " + "By default, non-finite floating point values are prohibited because they do not conform JSON specification", 0, 2);
        throw null;
    }

    public static final String toHexString(byte b) {
        char[] digits = HexDigits.DIGITS;
        // Masking with 15 after the shift drops sign-extension bits, so a negative byte such as -1
        // still yields two digits, both DIGITS[15], high nibble first.
        char[] chars = {digits[(b >> 4) & 15], digits[b & 15]};
        return new String(chars);
    }

    @Override
    public void onFailure(ApiCall apiCall, Throwable th) {
        NullChecks.checkParameter(apiCall, "call");
        // Transport failures only log and show a login error; nothing is retried here.
        Log.e("SteamOAuth", "Error verifying Steam OpenID assertion: " + th.getMessage(), th);
        ErrorToastKt.showLoginError();
    }

    @Override
    public void onResponse(ApiCall apiCall, ApiResponse response) {
        NullChecks.checkParameter(apiCall, "call");
        SteamProvisionalId steamProvisionalId = (SteamProvisionalId) response.body;
        String provisionalId;
        // A null body leaves the id null, which the success check below treats as a failed
        // verification.
        if (steamProvisionalId != null) {
            provisionalId = steamProvisionalId.getProvisionalId();
        } else {
            provisionalId = null;
        }
        HttpResponse httpResponse = response.rawResponse;
        // Success needs both an HTTP success status and a non-empty provisional id; either one
        // alone falls through to the error path.
        if (httpResponse.isSuccessful() && provisionalId != null && provisionalId.length() != 0) {
            Logger.info("SteamOAuth", "Steam OpenID assertion verified");
            CurrentUserHolder holder = CurrentUserHolder.INSTANCE;
            // A signed-in user gets the provider linked to the existing account; otherwise the
            // provider is selected first, then a login is started with the id.
            if (CurrentUserHolder.currentUser != null) {
                CurrentUserHolder.linkProvider(null, "steam", provisionalId);
                return;
            }
            CurrentUserHolder.selectProvider("steam");
            holder.loginWithProvider("steam", provisionalId);
            return;
        }
        // Failed verification reports the HTTP status code in the log and shows the same login
        // error as a transport failure.
        String str = "Failed to verify Steam OpenID assertion. Response code: " + httpResponse.code;
        NullChecks.checkParameter(str, "message");
        Log.e("SteamOAuth", str, null);
        ErrorToastKt.showLoginError();
    }
}
