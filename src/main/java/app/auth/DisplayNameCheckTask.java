/*
 * Runs one of two jobs, chosen by kind. With kind 0 it validates a display name and reports the
 * result through a callback, which may need a server lookup. With kind 1 it passes a downstream
 * format change to the event listener of a media source. Each constructor fixes kind and fills
 * first, second and third, and run casts them back to match.
 */
package app.auth;

import app.api.ApiClients;
import app.files.Logger;

import load.LoadData;

import app.base.BaseManager;

import retrofit2.Call;

import playback.ForwardingSource;

import android.util.Log;
import android.util.Pair;

import com.lannetec.app.api.data.users.UsernameExistsResponse;

public final class DisplayNameCheckTask implements Runnable {
	/**
	 * The string constructor sets 0 and the relay constructor sets 1; run treats any value other
	 * than 0 as the relay case.
	 */
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;

	public DisplayNameCheckTask(ForwardingSource.EventRelay relay, Pair pair, LoadData loadData) {
		this.kind = 1;
		this.first = relay;
		this.second = pair;
		this.third = loadData;
	}

	public DisplayNameCheckTask(ba.l_2 function1, String str, String str2) {
		this.kind = 0;
		this.first = str;
		this.third = (ca.m_2) function1;
		this.second = str2;
	}

	@Override
	public final void run() {
		switch (this.kind) {
			case 0:
				String str = (String) this.first;
				ba.l_2 callback = (ba.l_2) this.third;

				ca.l_2.e(str, "$displayName");
				// The checks run in order: empty, shorter than 4, same as the current name, then
				// the server lookup. For example, "abc" gives TOO_SHORT with no network call.
				if (str.length() == 0) {
					Log.w("Validation", "Display name is empty");
					callback.invoke(AccountValidator.UsernameCheckState.EMPTY);
				} else if (str.length() < 4) {
					Log.w("Validation", "Display name is too short");
					callback.invoke(AccountValidator.UsernameCheckState.TOO_SHORT);
				} else if (this.second != null && str.equals(this.second)) {
					Logger.info("Validation", "User wants to keep the current display name: ".concat(str));
					callback.invoke(AccountValidator.UsernameCheckState.KEEP_CURRENT);
				} else {
					BaseManager manager = AccountValidator.apiManager;
					AccountValidator.Callbacks.UsernameStateListener usernameStateListener = new AccountValidator.Callbacks.UsernameStateListener(callback);
					manager.getClass();
					Logger.info("Validation", "Checking if display name exists: ".concat(str));
					ApiCall<UsernameExistsResponse> usernameExists = ApiClients.authApi.usernameExists(str, str);
					// The call is registered with the manager before it is enqueued. The answer
					// reaches callback through UsernameStateListener, wrapped in
					// UsernameExistsCallback.
					manager.register(usernameExists);
					usernameExists.enqueue(new UsernameExistsCallback(str, usernameStateListener));
				}
				break;
			default:
				ForwardingSource.EventRelay relay = (ForwardingSource.EventRelay) this.first;
				Pair pair = (Pair) this.second;
				androidx.media3.exoplayer.source.i_2 listener = relay.owner.eventListener;
				// The pair supplies the first two listener arguments, and third supplies the load
				// data.
				listener.onDownstreamFormatChanged((Integer) pair.first, (androidx.media3.exoplayer.source.h_2.b_2) pair.second, (LoadData) this.third);
				break;
		}
	}
}
