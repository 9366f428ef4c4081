/*
 * Hosts a dialog that lists Bluetooth devices reported by a BluetoothManager and lets the user
 * start or stop discovery. onAttach creates the manager. onResume registers this dialog as its
 * listener, asks for the device list and starts discovery, and onPause cancels discovery and drops
 * the listener, so device callbacks arrive only between resume and pause. Device callbacks refill
 * the shared adapter. The isDiscovering flag, flipped by the discover button, drives the progress
 * bar and the button label through updateDiscoverUi.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_list_view.GenericListView;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.services.gta.components.BluetoothComponent.BluetoothManager;

import java.util.ArrayList;
import java.util.List;

public class BluetoothHost extends GenericDialogFragment implements View.OnClickListener, BluetoothManager.IBluetooth
{
	/**
	 * Created with the dialog and attached to the list in onContentViewCreated; onDevicesUpdated
	 * replaces its data.
	 */
	public final ViewTypeAdapter deviceAdapter;

	public BluetoothManager bluetoothManager;

	public GenericTextButton discoverButton;
	public GenericTextButton doneButton;
	public TextView noDevicesView;

	public boolean isDiscovering;

	public BluetoothHost()
	{
		deviceAdapter = new ViewTypeAdapter(this, 1);
	}

	@Override
	public final void onStateChanged(boolean enabled)
	{
	}

	@Override
	public final void onDevicesUpdated(List paired, List discovered)
	{
		ArrayList devices = new ArrayList();

		devices.addAll(paired);
		devices.addAll(discovered);

		deviceAdapter.data = devices;
		deviceAdapter.notifyDataSetChanged();

		if (devices.isEmpty())
		{
			noDevicesView.setVisibility(View.VISIBLE);
		}
		else
		{
			noDevicesView.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onContentViewCreated(View view)
	{
		GenericListView listView;

		listView = view.findViewById(R.id.listView);
		listView.setAdapter(deviceAdapter);

		discoverButton = view.findViewById(R.id.discoverDevicesView);
		discoverButton.setOnClickListener(this);

		doneButton = view.findViewById(R.id.doneView);
		doneButton.setOnClickListener(this);

		noDevicesView = view.findViewById(R.id.noDevicesView);
		noDevicesView.setVisibility(View.VISIBLE);

		setTitle(getString(R.string.bluetooth_discovery_bluetooth));
		setIcon("bluetooth");
	}

	@Override
	public final View createContentView(LayoutInflater layoutInflater, ViewGroup container)
	{
		return layoutInflater.inflate(R.layout.dialog_fragment_bluetooth_discovery, container, false);
	}

	/**
	 * Reads discoverButton and the inherited progressBar, so onContentViewCreated must have run
	 * first.
	 */
	public final void updateDiscoverUi()
	{
		if (isDiscovering)
		{
			progressBar.setVisibility(View.VISIBLE);
			discoverButton.setText(R.string.bluetooth_discovery_stop_discover);
		}
		else
		{
			progressBar.setVisibility(View.GONE);
			discoverButton.setText(R.string.bluetooth_discovery_discover);
		}
	}

	@Override
	public final void onAttach(Context context)
	{
		super.onAttach(context);

		bluetoothManager = new BluetoothManager(getContext());
	}

	@Override
	public final void onClick(View view)
	{
		// Clicks from any other view fall through both branches and do nothing.
		if (discoverButton.equals(view))
		{
			if (isDiscovering)
			{
				isDiscovering = false;
				bluetoothManager.sendRequest(null, "cancel_discovery");

				updateDiscoverUi();
			}
			else
			{
				isDiscovering = true;
				bluetoothManager.sendRequest(null, "start_discovery");

				updateDiscoverUi();
			}
		}
		else if (doneButton.equals(view))
		{
			dismissInternal(false, false);
		}
	}

	@Override
	public final void onPause()
	{
		super.onPause();

		bluetoothManager.sendRequest(null, "cancel_discovery");
		bluetoothManager.clearListener();
	}

	@Override
	public final void onResume()
	{
		super.onResume();

		bluetoothManager.setListener(this);
		bluetoothManager.sendRequest(null, "bluetooth_devices");

		// Discovery is restarted on every resume, so the flag is set to true here whatever its
		// previous value.
		isDiscovering = true;
		bluetoothManager.sendRequest(null, "start_discovery");

		updateDiscoverUi();
	}
}
