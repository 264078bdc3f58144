/*
 * Result handler for the ICS export that takes an IcsResult and returns Unit; it holds no state,
 * so a single shared INSTANCE is built in the static initializer and reused.
 */
package com.lannetec.app.fragments.events;

import V6.IcsResult;

import f6.Unit;

import s6.Function1;

import t6.Lambda;

final class EventOptionsFragment$exportIcs$1
extends Lambda
implements Function1 {
	public static final EventOptionsFragment$exportIcs$1 INSTANCE;

	static {
		INSTANCE = new EventOptionsFragment$exportIcs$1();
	}

	public EventOptionsFragment$exportIcs$1() {
		super(1);
	}

	@Override
	public final Object invoke(Object object) {
		IcsResult icsResult = (IcsResult) object;
		return Unit.INSTANCE;
	}
}
