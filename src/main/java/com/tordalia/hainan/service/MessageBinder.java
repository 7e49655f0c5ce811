/*
 * Binder returned by MessageService.onBind; it keeps a reference to the service and passes every
 * transaction to the default Binder handling.
 */
package com.tordalia.hainan.service;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

class MessageBinder extends Binder {

	final MessageService service;

	MessageBinder(MessageService service) {
		this.service = service;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply,
			int flags) throws RemoteException {
		return super.onTransact(code, data, reply, flags);
	}
}
