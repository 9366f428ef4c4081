/*
 * Binder interface for a single call, handleEvent(String), which the data collection service uses
 * to push event messages to a registered listener. Stub is the receiving side: it unpacks
 * transaction code 1 and calls handleEvent on the implementing object. Proxy is the sending side:
 * it writes the descriptor token and the string, then blocks on transact, because flags are 0.
 * asInterface picks between them by checking whether the binder lives in the same process.
 */
package com.elrono.datacollectionservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDataCollectionListener extends IInterface {
	abstract class Stub extends Binder implements IDataCollectionListener {
		private static final String DESCRIPTOR = "com.elrono.datacollectionservice.IDataCollectionListener";

		static final int TRANSACTION_handleEvent = 1;

		public Stub() {
			// Registers this object under DESCRIPTOR so queryLocalInterface on it returns the
			// object itself for in-process callers.
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IDataCollectionListener asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// Same process: the local object is returned and calls skip parceling. Otherwise, or
			// if the local object has another type, calls are marshalled through a Proxy.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if ((iin != null) && (iin instanceof IDataCollectionListener)) {
				return (IDataCollectionListener) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_handleEvent: {
				// Throws SecurityException if the caller's interface token does not match
				// DESCRIPTOR, before any payload is read.
				data.enforceInterface(DESCRIPTOR);
				// A null string written by the sender arrives here as null.
				String message = data.readString();
				this.handleEvent(message);
				reply.writeNoException();
				return true;
			}
			}
			// Falls back to Binder.onTransact, which handles the framework's own codes and returns
			// false for unknown ones.
			return super.onTransact(code, data, reply, flags);
		}

		public static class Proxy implements IDataCollectionListener {
			private IBinder mRemote;

			public Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void handleEvent(String message) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(message);
					this.mRemote.transact(TRANSACTION_handleEvent, data, reply, 0);
					// Rethrows, on this side, an exception that the receiving side wrote into the
					// reply.
					reply.readException();
				} finally {
					// Both parcels are returned to the pool even if transact or readException
					// throws.
					reply.recycle();
					data.recycle();
				}
			}
		}
	}

	void handleEvent(String message) throws RemoteException;
}
