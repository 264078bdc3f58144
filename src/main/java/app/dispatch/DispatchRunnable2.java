/*
 * Runs one of eleven deferred actions chosen by kind, with first and second cast to what that
 * action needs; kinds 0 to 9 have their own cases, and any other value falls to the default. Most
 * cases forward to a single call. Kind 7 handles one received RTSP message: a status line is
 * matched to a pending request by CSeq and drives the session state, while a request line from the
 * server is answered with 405. Kind 8 hops to the main looper and runs CallbackRunnable2 kind 6
 * there.
 */
package app.dispatch;

import U0.T_2;

import android.app.Application;
import android.media.metrics.PlaybackMetrics;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;
import android.view.Surface;
import android.view.View;

import androidx.media3.common.ParserException;
import androidx.media3.exoplayer.rtsp.RtspMediaSource;

import B.A_2;
import B.C_2;
import B.L_2;
import B.N_2;

import b6.I0_2;
import b6.z0_2;

import kotlin.jvm.internal.Intrinsics;

import com.discord.org.webrtc.EglRenderer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;

import z.U_2;

public final class DispatchRunnable2 implements Runnable {

    /**
     * Arguments for the selected case; their types must match what that case casts to.
     */
    public final Object first;
    public final Object second;

    /**
     * Selects the case in run; values other than 0 to 9 run the default case.
     */
    public final int kind;

    public DispatchRunnable2(final Object first, final int kind, final Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                A_2 captureBundle = (A_2) this.first;
                C_2 captureCompleter = captureBundle.e;
                Object obj2 = this.second;
                D.o_2.a();
                // This is the same early return as CallbackRunnable2 kind 0: once g is set,
                // nothing further happens.
                if (captureCompleter.g) {
                    return;
                }
                i3.e_2.k("onImageCaptured() must be called before onFinalResult()", captureCompleter.c.b.isDone());
                captureCompleter.a();
                N_2 config = captureCompleter.a;
                // Unlike the exception path in CallbackRunnable2, second is passed as a d_2 to an
                // L_2 task on config's executor.
                config.a().execute(new L_2(config, 0, (androidx.camera.core.d_2) obj2));
                return;
            case 1:
                ((B2.q_2) this.first).c((J2.n_2) this.second, false);
                return;
            case 2:
                final androidx.fragment.app.q_2 controller = (androidx.fragment.app.q_2) this.first;
                Object obj3 = this.second;
                Intrinsics.checkNotNullParameter(controller, "this$0");
                final androidx.fragment.app.q_2.b_2 operation = (androidx.fragment.app.q_2.a_2) obj3;
                // The step acts only while the operation is still in controller.b, so an operation
                // already removed by CallbackRunnable2 kind 1 is skipped.
                if (controller.b.contains(operation)) {
                    final androidx.fragment.app.q_2.b_2.b_3 finalState = operation.a;
                    final View view = operation.c.N_3;
                    Intrinsics.checkNotNullExpressionValue(view, "operation.fragment.mView");
                    // The operation's final state is applied to the fragment's view.
                    finalState.d(view);
                    return;
                }
                return;
            case 3:
                final K.l_2 processor = (K.l_2) this.first;
                final E.b_2 executor = processor.c;
                final Object obj4 = this.second;
                // The Surface returned by M, which is given executor c and a K.k_2 bound to this
                // processor and output, is then recorded in both maps below.
                final Surface surface = ((U_2) obj4).M(executor, new K.k_2(processor, (U_2) obj4));
                final K.o_2 renderer = processor.a;
                renderer.d(true);
                renderer.c();
                final HashMap surfaces = renderer.b;
                // A surface already present in renderer.b keeps its existing value; a new one gets
                // the shared K.o_2.t entry.
                if (!surfaces.containsKey(surface)) {
                    surfaces.put(surface, K.o_2.t);
                }
                // processor.h maps each output to its Surface, so registering the same output
                // again replaces the earlier surface.
                processor.h.put((U_2) obj4, surface);
                return;
            case 4:
                ((T_2) this.first).d.reportPlaybackMetrics((PlaybackMetrics) this.second);
                return;
            case 5:
                EglRenderer.e((EglRenderer) this.first, (CountDownLatch) this.second);
                return;
            case 6:
                final UnityPlayerActivity unityPlayerActivity = (UnityPlayerActivity) this.first;
                unityPlayerActivity.getClass();
                final String clientState = UnityPlayerActivity.t;
                // A null or empty t skips the update; the Boolean in second is passed through
                // unchanged.
                if (clientState != null && !clientState.isEmpty()) {
                    Log.i("UnityPlayerActivity", "Updating UI to client ready state");
                    unityPlayerActivity.n(unityPlayerActivity.o(), (Boolean) this.second);
                    return;
                }
                return;
            case 7: {
                final androidx.media3.exoplayer.rtsp.d_2.b_2 messageListener = (androidx.media3.exoplayer.rtsp.d_2.b_2) this.first;
                final b6.M_2 lines = (b6.M_2) this.second;
                final androidx.media3.exoplayer.rtsp.d_2 client = messageListener.this$0;
                client.getClass();
                final androidx.media3.exoplayer.rtsp.d_2.c_2 sender = client.g;
                if (androidx.media3.exoplayer.rtsp.h_2.b.matcher((CharSequence) lines.get(0)).matches()) {
                    // Status line: a response to one of our requests.
                    final Matcher matcher = androidx.media3.exoplayer.rtsp.h_2.b.matcher((CharSequence) lines.get(0));
                    u6.b_2.f(matcher.matches());
                    final String group = matcher.group(1);
                    group.getClass();
                    // group(1) becomes the status, so a line such as "RTSP/1.0 200 OK" gives 200.
                    final int statusCode = Integer.parseInt(group);
                    final int index = lines.indexOf("");
                    u6.b_2.f(index > 0);
                    final List subList = lines.subList(1, index);
                    final androidx.media3.exoplayer.rtsp.e_2.a_2 headersBuilder = new androidx.media3.exoplayer.rtsp.e_2.a_2();
                    headersBuilder.b(subList);
                    final androidx.media3.exoplayer.rtsp.e_2 headers = new androidx.media3.exoplayer.rtsp.e_2(headersBuilder);
                    final a6.e_2 joiner = new a6.e_2(androidx.media3.exoplayer.rtsp.h_2.h);
                    final String body = joiner.b((List) lines.subList(index + 1, lines.size()));
                    final String cseq = headers.b("CSeq");
                    cseq.getClass();
                    // CSeq selects the pending request. A response with no matching entry is
                    // dropped entirely, and a matched entry is removed, so a duplicate response is
                    // dropped too.
                    final int cseqNumber = Integer.parseInt(cseq);
                    final SparseArray<h1.h_2> pendingRequests = client.f;
                    final h1.h_2 request = pendingRequests.get(cseqNumber);
                    if (request != null) {
                        pendingRequests.remove(cseqNumber);
                        final androidx.media3.exoplayer.rtsp.f_2.b_2 sessionListener = client.a;
                        // request.b is the method code that the 200 switch dispatches on and that
                        // g turns into a name for error messages.
                        final int method = request.b;
                        try {
                            if (statusCode == 200) {
                                // On 200, the codes listed together need no action, and any code
                                // outside 1 to 12 throws IllegalStateException, which the catch
                                // below does not cover.
                                switch (method) {
                                    case 1:
                                    case 3:
                                    case 7:
                                    case 8:
                                    case 9:
                                    case 11:
                                    case 12:
                                        break;
                                    case 2: {
                                        // Code 2 parses the body with h1.m_2.a and passes it to
                                        // the listener together with the headers.
                                        final h1.l_2 description = h1.m_2.a(body);
                                        messageListener.a(new U5.e_2(headers, 2, description));
                                        break;
                                    }
                                    case 4: {
                                        // Code 4 reads the Public header into a list and sends
                                        // nothing once a keep-alive m exists. An empty list is
                                        // treated as permitting DESCRIBE; otherwise code 2 must be
                                        // present, or the session is failed.
                                        final List publicMethods = b6.M_2.v(androidx.media3.exoplayer.rtsp.h_2.b(headers.b("Public")));
                                        if (client.m != null) {
                                            break;
                                        }
                                        if (!publicMethods.isEmpty() && !publicMethods.contains(2)) {
                                            sessionListener.d("DESCRIBE not supported.", null);
                                            break;
                                        }
                                        final Uri describeUri = client.h;
                                        final String sessionId = client.k;
                                        sender.getClass();
                                        // DESCRIBE (code 2) goes to the current URI h with session
                                        // id k and asks for application/sdp.
                                        sender.c(sender.a(2, sessionId, new I0_2<>("Accept", "application/sdp"), describeUri));
                                        break;
                                    }
                                    case 5:
                                        messageListener.b();
                                        break;
                                    case 6: {
                                        final String rangeHeader = headers.b("Range");
                                        // A missing Range header falls back to j_2.c. A missing or
                                        // unparsable RTP-Info header gives empty timings rather
                                        // than failing the response.
                                        final h1.j_2 timing = rangeHeader == null ? h1.j_2.c : h1.j_2.a(rangeHeader);
                                        b6.M_2 trackTimings;
                                        try {
                                            final String rtpInfo = headers.b("RTP-Info");
                                            if (rtpInfo == null) {
                                                trackTimings = z0_2.d;
                                            } else {
                                                trackTimings = h1.k_2.a(client.h, rtpInfo);
                                            }
                                        } catch (ParserException ignored) {
                                            trackTimings = z0_2.d;
                                        }
                                        final b6.M_2 timings = b6.M_2.v(trackTimings);
                                        final int state = client.o;
                                        // The state must be 1, which the code 10 branch sets, or
                                        // 2; it then becomes 2.
                                        u6.b_2.r(state == 1 || state == 2);
                                        client.o = 2;
                                        if (client.m == null) {
                                            // Keep the session alive at half of its timeout.
                                            final long delayMs = client.l / 2L;
                                            // With l at 60000, the task is posted after 30000 ms.
                                            // m is set first, so later code 6 responses skip this
                                            // block, and the c flag stops a second post.
                                            final androidx.media3.exoplayer.rtsp.d_2.a_2 keepAlive = client.new a_2(delayMs);
                                            client.m = keepAlive;
                                            if (!keepAlive.c) {
                                                keepAlive.c = true;
                                                keepAlive.a.postDelayed(keepAlive, delayMs);
                                            }
                                        }
                                        client.s = -9223372036854775807L;
                                        // The start position P(timing.a) and the per-track timings
                                        // are passed to b.
                                        client.b.c(M0.L_2.P(timing.a), timings);
                                        break;
                                    }
                                    case 10: {
                                        final String sessionHeader = headers.b("Session");
                                        final String transportHeader = headers.b("Transport");
                                        // A missing header throws ParserException, which the catch
                                        // below turns into a playback error.
                                        if (sessionHeader == null || transportHeader == null) {
                                            throw ParserException.b("Missing mandatory session or transport header", null);
                                        }
                                        final androidx.media3.exoplayer.rtsp.h_2.b_2 session = androidx.media3.exoplayer.rtsp.h_2.c(sessionHeader);
                                        // A state of -1 is rejected; otherwise the state becomes 1
                                        // and the Session header's id and timeout replace k and l
                                        // before d() continues.
                                        u6.b_2.r(client.o != -1);
                                        client.o = 1;
                                        client.k = session.a;
                                        client.l = session.b;
                                        client.d();
                                        break;
                                    }
                                    default:
                                        throw new IllegalStateException();
                                }
                            } else if (statusCode == 401) {
                                // Authentication is retried only once: it needs credentials j and
                                // q still false. Otherwise, including a second 401, the session
                                // fails with the method name and status.
                                if (client.j != null && !client.q) {
                                    final b6.M_2<String> authHeaders = headers.a.h(androidx.media3.exoplayer.rtsp.e_2.a("WWW-Authenticate"));
                                    if (authHeaders.isEmpty()) {
                                        throw ParserException.b("Missing WWW-Authenticate header in a 401 response.", null);
                                    }
                                    // Stops at the first header whose parsed scheme is 2.
                                    for (int i = 0; i < authHeaders.size(); i++) {
                                        // If no header parses to scheme 2, n is left holding the
                                        // last one parsed.
                                        client.n = androidx.media3.exoplayer.rtsp.h_2.e(authHeaders.get(i));
                                        if (client.n.a == 2) {
                                            break;
                                        }
                                    }
                                    // q is set after b(), so a further 401 fails the session
                                    // instead of retrying again.
                                    sender.b();
                                    client.q = true;
                                } else {
                                    final String message = androidx.media3.exoplayer.rtsp.h_2.g(method) + " " + statusCode;
                                    androidx.media3.exoplayer.rtsp.d_2.a(client, new RtspMediaSource.RtspPlaybackException(message));
                                }
                            } else if (statusCode == 461) {
                                final String message = androidx.media3.exoplayer.rtsp.h_2.g(method) + " " + statusCode;
                                final String transport = request.c.b("Transport");
                                transport.getClass();
                                // A 461 on code 10 whose sent Transport lacks "TCP" raises
                                // RtspUdpUnsupportedTransportException; every other 461 raises a
                                // plain playback exception. A request without a Transport header
                                // throws NullPointerException at getClass.
                                androidx.media3.exoplayer.rtsp.d_2.a(client,
                                        method == 10 && !transport.contains("TCP")
                                        ? new RtspMediaSource.RtspUdpUnsupportedTransportException(message)
                                        : new RtspMediaSource.RtspPlaybackException(message));
                            } else if (statusCode == 301 || statusCode == 302) {
                                // A state of -1 is kept; any other state is reset to 0 before the
                                // redirect.
                                if (client.o != -1) {
                                    client.o = 0;
                                }
                                final String location = headers.b("Location");
                                if (location == null) {
                                    sessionListener.d("Redirection without new location.", null);
                                } else {
                                    // Credentials taken from the new URI replace j; none when it
                                    // has none. DESCRIBE is then sent to the new location.
                                    client.h = Uri.parse(location);
                                    client.j = androidx.media3.exoplayer.rtsp.h_2.d(client.h);
                                    final Uri redirectUri = client.h;
                                    final String sessionId = client.k;
                                    sender.getClass();
                                    sender.c(sender.a(2, sessionId, new I0_2<>("Accept", "application/sdp"), redirectUri));
                                }
                            } else {
                                final String message = androidx.media3.exoplayer.rtsp.h_2.g(method) + " " + statusCode;
                                // Any other status fails the session; for example, 404 on code 6
                                // gives the message g(6) followed by " 404".
                                androidx.media3.exoplayer.rtsp.d_2.a(client, new RtspMediaSource.RtspPlaybackException(message));
                            }
                        } catch (ParserException | IllegalArgumentException e) {
                            // Parse failures and IllegalArgumentException from any branch become a
                            // playback error instead of leaving run.
                            androidx.media3.exoplayer.rtsp.d_2.a(client, new RtspMediaSource.RtspPlaybackException(e));
                        }
                    }
                } else {
                    // Request line: a request from the server, answered with 405.
                    final Matcher matcher = androidx.media3.exoplayer.rtsp.h_2.a.matcher((CharSequence) lines.get(0));
                    u6.b_2.f(matcher.matches());
                    final String methodName = matcher.group(1);
                    methodName.getClass();
                    androidx.media3.exoplayer.rtsp.h_2.a(methodName);
                    final String uriString = matcher.group(2);
                    uriString.getClass();
                    Uri.parse(uriString);
                    final int index = lines.indexOf("");
                    u6.b_2.f(index > 0);
                    final List subList = lines.subList(1, index);
                    final androidx.media3.exoplayer.rtsp.e_2.a_2 headersBuilder = new androidx.media3.exoplayer.rtsp.e_2.a_2();
                    headersBuilder.b(subList);
                    final androidx.media3.exoplayer.rtsp.e_2 headers = new androidx.media3.exoplayer.rtsp.e_2(headersBuilder);
                    final a6.e_2 joiner = new a6.e_2(androidx.media3.exoplayer.rtsp.h_2.h);
                    joiner.b((List) lines.subList(index + 1, lines.size()));
                    final String cseq = headers.b("CSeq");
                    cseq.getClass();
                    final int cseqNumber = Integer.parseInt(cseq);
                    final androidx.media3.exoplayer.rtsp.d_2 owner = sender.this$0;
                    final String userAgent = owner.c;
                    final String sessionId = owner.k;
                    // The reply headers carry user agent c, session id k and the server's own
                    // CSeq, so the server can match the reply.
                    final androidx.media3.exoplayer.rtsp.e_2.a_2 replyBuilder = new androidx.media3.exoplayer.rtsp.e_2.a_2(userAgent, sessionId,
                            cseqNumber);
                    final androidx.media3.exoplayer.rtsp.e_2 replyHeaders = new androidx.media3.exoplayer.rtsp.e_2(replyBuilder);
                    // The reply always has status 405 and an empty body.
                    final h1.i_2 response = new h1.i_2(405, replyHeaders, "");
                    final androidx.media3.exoplayer.rtsp.e_2 responseHeaders = response.b;
                    u6.b_2.f(responseHeaders.b("CSeq") != null);
                    final b6.M_2.b_2 builder = new b6.M_2.b_2<>();
                    final int status = response.a;
                    final String reason;
                    // A status outside this table throws IllegalArgumentException; here status is
                    // always 405, so the reason phrase is "Method Not Allowed".
                    switch (status) {
                        case 200:
                            reason = "OK";
                            break;
                        case 301:
                            reason = "Move Permanently";
                            break;
                        case 302:
                            reason = "Move Temporarily";
                            break;
                        case 400:
                            reason = "Bad Request";
                            break;
                        case 401:
                            reason = "Unauthorized";
                            break;
                        case 404:
                            reason = "Not Found";
                            break;
                        case 405:
                            reason = "Method Not Allowed";
                            break;
                        case 454:
                            reason = "Session Not Found";
                            break;
                        case 455:
                            reason = "Method Not Valid In This State";
                            break;
                        case 456:
                            reason = "Header Field Not Valid";
                            break;
                        case 457:
                            reason = "Invalid Range";
                            break;
                        case 461:
                            reason = "Unsupported Transport";
                            break;
                        case 500:
                            reason = "Internal Server Error";
                            break;
                        case 505:
                            reason = "RTSP Version Not Supported";
                            break;
                        default:
                            throw new IllegalArgumentException();
                    }
                    // The message is the status line, then one "name: value" line per header value
                    // (a name with two values yields two lines), a blank line, and the body;
                    // Locale.US keeps the formatting independent of the device locale.
                    builder.d("RTSP/1.0 " + status + " " + reason);
                    final b6.N_2<String, String> headerMap = responseHeaders.a;
                    final Iterator iterator = headerMap.g().t_3();
                    while (iterator.hasNext()) {
                        final String name = (String) iterator.next();
                        final b6.M_2<String> values = headerMap.h(name);
                        for (int i = 0; i < values.size(); i++) {
                            builder.d(String.format(Locale.US, "%s: %s", name, values.get(i)));
                        }
                    }
                    builder.d("");
                    builder.d(response.c);
                    final b6.M_2 message = builder.f();
                    owner.i.d(message);
                    final int lastCseq = sender.a;
                    // The local counter moves past the server's CSeq and never moves back: with a
                    // counter of 5 and CSeq 7 it becomes 8, while a counter of 10 stays 10.
                    sender.a = Math.max(lastCseq, cseqNumber + 1);
                }
                return;
            }
            case 8:
                final io.sentry.android.core.performance.c_2 tracker = (io.sentry.android.core.performance.c_2) this.first;
                tracker.getClass();
                // run posts to the main looper instead of calling directly, so CallbackRunnable2
                // kind 6, which unregisters lifecycle callbacks, runs on the main thread.
                final Handler mainHandler = new Handler(Looper.getMainLooper());
                mainHandler.post(new CallbackRunnable2(tracker, 6, (Application) this.second));
                return;
            case 9:
                ((C.h_2) this.first).c((C.j_2) this.second);
                return;
            default:
                final x6.m_2 collection = (x6.m_2) this.first;
                final I6.a_2 source = (I6.a_2) this.second;
                // Under the collection's monitor, source is queued in a while b is still null;
                // once b exists, the value from source.get() is added directly.
                synchronized (collection) {
                    if (collection.b == null) {
                        collection.a.add(source);
                    } else {
                        collection.b.add(source.get());
                    }
                }
                return;
        }
    }
}
