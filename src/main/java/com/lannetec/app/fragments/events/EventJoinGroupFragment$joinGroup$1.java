/*
 * Callback that receives the result of a group join as a Boolean. On true it logs, under the
 * fragment's tag, either a completed join or an invite request, depending on isOpen. On false it
 * reports a failure with the group ID through Analytics. It always returns Unit.
 */
package com.lannetec.app.fragments.events;

import b6.AppLogger;

import B4.Analytics;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

final class EventJoinGroupFragment$joinGroup$1
extends Lambda
implements Function1 {
	public final boolean isOpen;
	public final EventJoinGroupFragment fragment;
	public final String groupId;

	public EventJoinGroupFragment$joinGroup$1(boolean isOpen, EventJoinGroupFragment eventJoinGroupFragment, String groupId) {
		super(1);
		this.isOpen = isOpen;
		this.fragment = eventJoinGroupFragment;
		this.groupId = groupId;
	}

	@Override
	public final Object invoke(Object object) {
		// Unboxing expects the caller to pass a non-null Boolean.
		boolean success = (Boolean) object;
		String groupId = this.groupId;
		EventJoinGroupFragment fragment = this.fragment;
		if (success) {
			if (this.isOpen) {
				AppLogger.debug(fragment.TAG, "Successfully joined group " + groupId);
			} else {
				AppLogger.debug(fragment.TAG, "Successfully requested invite to group " + groupId);
			}
		} else {
			Analytics.reportFailure("Failed to join group ", groupId, fragment.TAG, null);
		}
		return Unit.INSTANCE;
	}
}
