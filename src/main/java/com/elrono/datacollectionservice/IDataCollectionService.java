/*
 * Binder interface to the data collection service, with three calls. execute sends a request
 * string and returns the service's reply string. The other two register and unregister an
 * IDataCollectionListener, which the service can later call back. Proxy marshals each call into a
 * Parcel under a transaction code, and Stub.onTransact unmarshals by the same code and invokes the
 * implementation. Codes and the order of writes and reads must stay identical on both sides;
 * changing one without the other garbles or rejects calls. asInterface returns the local
 * implementation when the binder lives in the same process, otherwise a Proxy.
 */
package com.elrono.datacollectionservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IDataCollectionService extends IInterface {

	abstract class Stub extends Binder implements IDataCollectionService {
		private static final String DESCRIPTOR = "com.elrono.datacollectionservice.IDataCollectionService";

		/**
		 * Transaction codes shared by Proxy and Stub; the value is the only link between a proxy
		 * method and its onTransact case.
		 */
		static final int TRANSACTION_execute = 1;
		static final int TRANSACTION_addDataCollectionListener = 2;
		static final int TRANSACTION_removeDataCollectionListener = 3;

		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		public static IDataCollectionService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if ((iin != null) && (iin instanceof IDataCollectionService)) {
				return (IDataCollectionService) iin;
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
			case TRANSACTION_execute: {
				// Each case reads in the order its Proxy method wrote: interface token first, then
				// the payload.
				data.enforceInterface(DESCRIPTOR);
				String message = data.readString();
				String result = this.execute(message);
				// writeNoException goes before the result, because Proxy.execute calls
				// readException before readString.
				reply.writeNoException();
				reply.writeString(result);
				return true;
			}
			case TRANSACTION_addDataCollectionListener: {
				data.enforceInterface(DESCRIPTOR);
				// Wraps the received binder as a listener: a local object if the listener is in
				// this process, otherwise a Proxy. A null binder yields null, so the
				// implementation can receive null here.
				IDataCollectionListener listener = IDataCollectionListener.Stub
						.asInterface(data.readStrongBinder());
				this.addDataCollectionListener(listener);
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_removeDataCollectionListener: {
				data.enforceInterface(DESCRIPTOR);
				IDataCollectionListener listener = IDataCollectionListener.Stub
						.asInterface(data.readStrongBinder());
				// Removal receives a listener built by asInterface, so a remote listener arrives
				// as a new Proxy object each time. The implementation can tell it apart from the
				// registered one through asBinder, not through object identity.
				this.removeDataCollectionListener(listener);
				reply.writeNoException();
				return true;
			}
			}
			return super.onTransact(code, data, reply, flags);
		}

		public static class Proxy implements IDataCollectionService {
			private IBinder mRemote;

			public Proxy(IBinder remote) {
				this.mRemote = remote;
			}

			@Override
			public void addDataCollectionListener(
					IDataCollectionListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					// A null listener is sent as a null binder, which the receiving side turns
					// back into null.
					data.writeStrongBinder((listener != null) ? listener
							.asBinder() : null);
					this.mRemote.transact(TRANSACTION_addDataCollectionListener, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			@Override
			public String execute(String message) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				String result;
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeString(message);
					// Flags 0 make this a blocking call that waits for the service's reply string.
					this.mRemote.transact(TRANSACTION_execute, data, reply, 0);
					reply.readException();
					// Read only after readException, so a remote exception is thrown instead of a
					// result being returned.
					result = reply.readString();
				} finally {
					reply.recycle();
					data.recycle();
				}
				return result;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			@Override
			public void removeDataCollectionListener(
					IDataCollectionListener listener) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					data.writeStrongBinder((listener != null) ? listener
							.asBinder() : null);
					this.mRemote.transact(TRANSACTION_removeDataCollectionListener, data, reply, 0);
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}

	void addDataCollectionListener(IDataCollectionListener listener)
			throws RemoteException;

	String execute(String message) throws RemoteException;

	void removeDataCollectionListener(IDataCollectionListener listener)
			throws RemoteException;
}
