/*
 * Single click handler shared by many screens. The int type chosen at construction selects which
 * action runs, and target is cast to the object that action needs. Cases 0 to 16 each serve one
 * view or fragment, and any other type sends a work order note. A target whose class does not
 * match its type fails with ClassCastException on the first click.
 */
package unnamed;

import org.parceler.Parcels;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.textfield.TextInputLayout;

import com.valvazo.android.MainActivity;
import com.valvazo.android.R;
import com.valvazo.android.model.entities.ClientLocation;
import com.valvazo.android.model.entities.Message;
import com.valvazo.android.services.gta.components.ExternalAppsComponent.ExternalAppsComponent;
import com.valvazo.android.services.gta.components.ExternalAppsComponent.ExternalAppsManager;
import com.valvazo.android.ui.activities.barcodeScanner.BarcodeScannerActivity;
import com.valvazo.android.ui.features.deviation_report.AddCommentCallback;
import com.valvazo.android.ui.features.deviation_report.DeviationReportCommentAdapter;
import com.valvazo.android.ui.features.deviation_report.DeviationReportDetailsFragment;
import com.valvazo.android.ui.features.instantmessages.InstantMessagesFragment;
import com.valvazo.android.ui.features.keymanagement.FetchingKeyRingDialog;
import com.valvazo.android.ui.features.keymanagement.deviationreport.KeyRingDeviationReportFragment;
import com.valvazo.android.ui.features.keymanagement.deviationreport.PhysicalKeyDeviationReportFragment;
import com.valvazo.android.ui.features.keymanagement.details.KeyRingDetailsFragment;
import com.valvazo.android.ui.features.keymanagement.details.PhysicalKeyDetailsFragment;
import com.valvazo.android.ui.features.keymanagement.list.WorkOrderKeyRingListFragment;
import com.valvazo.android.ui.features.keymanagement.views.keyring.KeyContainerListItemView;
import com.valvazo.android.ui.fragments.MessageListFragment;
import com.valvazo.android.ui.views.BannerView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class SendClickListener implements View.OnClickListener {
  public final int type;
  /**
   * Its runtime class must match type, since every case casts it without checking.
   */
  public final Object target;

  public SendClickListener(final Object target, final int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onClick(final View view) {
    switch (this.type) {
      case 0:
        final BannerView bannerView = (BannerView) this.target;
        // With no host attached, the click does nothing.
        final Object bannerHost = bannerView.host;
        if (bannerHost != null) {
          ((MainActivity) bannerHost).navigateToTimerAlarm();
        }
        break;
      case 1:
        final BarcodeScannerActivity scannerActivity = (BarcodeScannerActivity) this.target;
        final int defaultValue = BarcodeScannerActivity.DEFAULT_VALUE;
        final boolean flashOn = scannerActivity.flashOn;
        // The icon is chosen from the old state: if the flash was on, it is now off and the off
        // icon is shown.
        scannerActivity.flashOn = !flashOn;
        final int iconId = flashOn ? R.drawable.ic_outline_flash_off_24
                     : R.drawable.ic_outline_flash_on_24;
        final Resources resources = scannerActivity.getResources();
        scannerActivity.flashlightButton.setImageDrawable(
            ResourcesCompat.getDrawable(resources, iconId, null));
        // A failure to switch the flash is logged rather than thrown; flashOn and the icon were
        // already updated above.
        try {
          scannerActivity.scannerView.setFlash(scannerActivity.flashOn);
        } catch (final Exception ex) {
          AppLogger.logException("BarcodeScannerActivity", ex);
        }
        break;
      case 2:
        final TextInputLayout searchField = (TextInputLayout) this.target;
        final EditText input = searchField.getEditText();
        // Without an input field, nothing is cleared and the end icon is not refreshed.
        if (input != null) {
          final Editable text = input.getText();
          if (text != null) {
            text.clear();
          }
          // Refreshes the end icon so its state reflects the now empty field.
          searchField.refreshEndIconDrawableState();
        }
        break;
      case 3:
        ((BaseDialogFragment) this.target).dismissDialog(false, false);
        break;
      case 4:
        final DeviationReportCommentAdapter commentAdapter = (DeviationReportCommentAdapter) this.target;
        // The fragment is reached through the adapter's listener and must be a
        // DeviationReportDetailsFragment.
        final DeviationReportDetailsFragment deviationReportDetailsFragment =
            (DeviationReportDetailsFragment) commentAdapter.getListener().fragment;
        final AddCommentCallback addCommentCallback =
            new AddCommentCallback(deviationReportDetailsFragment);
        final String string = deviationReportDetailsFragment.getString(R.string.add_comment);
        // getClass acts as a null check on the dialog title.
        string.getClass();
        // Opens an input dialog titled with the add_comment string and empty initial text;
        // AddCommentCallback receives what the user enters.
        ContextChecks.showInputDialog(addCommentCallback, string, "", null, null,
            deviationReportDetailsFragment.requireActivity());
        break;
      case 5:
        ((ValueSource) this.target).refresh();
        break;
      case 6:
        final EditWorkSpecTaskListFragment taskListFragment = (EditWorkSpecTaskListFragment) this.target;
        final ChoiceDialog choiceDialog = new ChoiceDialog();
        // Confirm and cancel both call back into the same fragment and are told apart by codes 1
        // and 2.
        choiceDialog.onConfirm = new FragmentCallback(taskListFragment, 1);
        choiceDialog.show(taskListFragment.requireActivity().getSupportFragmentManager(),
            ChoiceDialog.class.getSimpleName());
        // pendingEdit is set as soon as the dialog is shown, before the user makes a choice.
        taskListFragment.pendingEdit = true;
        choiceDialog.onCancel = new FragmentCallback(taskListFragment, 2);
        break;
      case 7:
        final FetchingKeyRingDialog fetchingKeyRingDialog = (FetchingKeyRingDialog) this.target;
        // When no external app is available, the click does nothing.
        if (ExternalAppsComponent.isAvailable(fetchingKeyRingDialog.getContext())) {
          final ExternalAppsManager externalAppsManager =
              new ExternalAppsManager(fetchingKeyRingDialog.getContext());
          final ClientLocation clientLocation = fetchingKeyRingDialog.keyDepot.getClientLocation();
          // Coordinates take priority, and the address is used only when the location has none.
          if (clientLocation.hasLocation()) {
            final BigDecimal latitude = clientLocation.getLatitude();
            final BigDecimal longitude = clientLocation.getLongitude();
            externalAppsManager.navigateTo(latitude.doubleValue(), longitude.doubleValue());
            break;
          }
          final String join = DatabaseProvider.join(", ",
              Arrays.asList(clientLocation.getAddressRow1(), clientLocation.getAddressRow2(),
                  clientLocation.getCity(), clientLocation.getCountry()));
          // An empty joined address launches nothing.
          if (!join.isEmpty()) {
            final Bundle bundle = new Bundle();
            bundle.putString("extra_address", join);
            externalAppsManager.startAction(bundle, "navigate_to_address");
          }
        }
        break;
      case 8:
        final GenericDialogFragment genericDialogFragment = (GenericDialogFragment) this.target;
        final KeyRingLocationsState dialogHelper = genericDialogFragment.dialogHelper;
        // The run sheet opens only if the confirm dialog recorded a fetch request, but the dialog
        // is dismissed in every case.
        if (dialogHelper != null && ((ConfirmFetchKeyRingDialog) dialogHelper.owner).fetchRequested) {
          final WorkOrderKeyRingListFragment keyRingListFragment =
              (WorkOrderKeyRingListFragment) dialogHelper.fragment;
          ((MainActivity) keyRingListFragment.host)
              .openRunSheetItem(keyRingListFragment.workOrder, 0);
        }
        genericDialogFragment.dismissDialog(false, false);
        break;
      case 9:
        ((GenericSelectionDialogFragment) this.target).dismissDialog(false, false);
        break;
      case 10:
        ((InstantMessagesFragment) this.target).sendMessage();
        break;
      case 11:
        final KeyContainerListItemView keyContainerListItemView = (KeyContainerListItemView) this.target;
        final int defaultValue2 = KeyContainerListItemView.DEFAULT_VALUE;
        // Each click toggles the key ring list.
        if (keyContainerListItemView.keyRingList.getVisibility() == View.GONE) {
          keyContainerListItemView.keyRingList.setVisibility(View.VISIBLE);
        } else {
          // Any visibility other than GONE, including INVISIBLE, becomes GONE.
          keyContainerListItemView.keyRingList.setVisibility(View.GONE);
        }
        // The header background is reset on every click, whether the list opens or closes.
        keyContainerListItemView.headerView.setBackgroundResource(R.drawable.km_border_background);
        break;
      case 12:
        final KeyRingDetailsFragment keyRingDetailsFragment = (KeyRingDetailsFragment) this.target;
        final CheckInListener host = keyRingDetailsFragment.listener;
        // A missing listener throws NullPointerException before any navigation.
        Objects.requireNonNull(host);
        final String id = keyRingDetailsFragment.keyRing.getId();
        final MainActivity mainActivity = (MainActivity) host;
        // The key ring id reaches the new fragment under keyring_id.
        final Bundle bundle2 = StringUtils2.createBundle("keyring_id", id);
        final KeyRingDeviationReportFragment keyRingDeviationReportFragment =
            new KeyRingDeviationReportFragment();
        keyRingDeviationReportFragment.setArguments(bundle2);
        mainActivity.showFragment(keyRingDeviationReportFragment);
        break;
      case 13:
        final MessageListFragment messageListFragment = (MessageListFragment) this.target;
        final ArrayList list = new ArrayList();
        // Labels are collected in sortOptions order. The selection is the label whose method
        // equals the current sortMethod, and if several match, the last one wins.
        final Iterator<SortOption> iterator =
            ((ArrayList<SortOption>) messageListFragment.sortOptions).iterator();
        String selection = null;
        while (iterator.hasNext()) {
          final SortOption sortOption = iterator.next();
          final Message.SortMethod method = sortOption.sortMethod;
          final String label = sortOption.label;
          if (method == messageListFragment.sortMethod) {
            selection = label;
          }
          list.add(label);
        }
        final String string2 = messageListFragment.getString(R.string.sort_by);
        string2.getClass();
        // If no option matches the current method, selection is still null and this throws
        // NullPointerException, so sortOptions must include the active method.
        selection.getClass();
        final Bundle bundle3 = new Bundle();
        bundle3.putParcelable("ARGS_ITEMS", Parcels.wrap(List.class, list));
        bundle3.putString("ARGS_SELECTION", selection);
        bundle3.putString("ARGS_TITLE", string2);
        final GenericSelectionDialogFragment genericSelectionDialogFragment =
            new GenericSelectionDialogFragment();
        genericSelectionDialogFragment.setArguments(bundle3);
        // The selection dialog reports back to this fragment through ActionWrapper with code 16.
        genericSelectionDialogFragment.presenter = new ActionWrapper(messageListFragment, 16);
        genericSelectionDialogFragment.show(messageListFragment.requireActivity().getSupportFragmentManager(), GenericSelectionDialogFragment.class.getSimpleName());
        break;
      case 14:
        final MessageDetailView messageDetailView = (MessageDetailView) this.target;
        // The 500 ms duration is set before each toggle, so every expand or collapse animates at
        // that speed.
        messageDetailView.messageText.setAnimationDuration(500L);
        messageDetailView.messageText.toggle();
        break;
      case 15:
        final TextInputLayout passwordToggle = (TextInputLayout) this.target;
        final EditText input2 = passwordToggle.getEditText();
        if (input2 != null) {
          // The caret position is saved first, because swapping the transformation method can move
          // it.
          final int selectionEnd = input2.getSelectionEnd();
          final TextView input3 = passwordToggle.getEditText();
          // The field counts as masked when its method is a PasswordTransformationMethod; masking
          // is then removed, otherwise it is applied.
          final boolean isPassword = input3 != null && input3.getTransformationMethod() instanceof PasswordTransformationMethod;
          final TextView input4 = passwordToggle.getEditText();
          if (isPassword) {
            input4.setTransformationMethod(null);
          } else {
            input4.setTransformationMethod(PasswordTransformationMethod.getInstance());
          }
          // getSelectionEnd returns -1 when there is no selection, and then nothing is restored.
          if (selectionEnd >= 0) {
            passwordToggle.getEditText().setSelection(selectionEnd);
          }
          passwordToggle.refreshEndIconDrawableState();
        }
        break;
      case 16:
        final PhysicalKeyDetailsFragment physicalKeyDetailsFragment = (PhysicalKeyDetailsFragment) this.target;
        final ActivityCallbacks listener = physicalKeyDetailsFragment.getListener();
        // The listener is only null-checked through getClass below, and the cast further requires
        // a MainActivity.
        final String id2 = physicalKeyDetailsFragment.physicalKey.getId();
        ((MainActivity) listener).getClass();
        // The physical key id travels under the same keyring_id key that key rings use.
        final Bundle bundle4 = StringUtils2.createBundle("keyring_id", id2);
        final PhysicalKeyDeviationReportFragment physicalKeyDeviationReportFragment =
            new PhysicalKeyDeviationReportFragment();
        physicalKeyDeviationReportFragment.setArguments(bundle4);
        ((MainActivity) listener).showFragment(physicalKeyDeviationReportFragment);
        break;
      // Any type outside 0 to 16, including negative ones, lands here.
      default:
        ((WorkOrderNotesFragment) this.target).sendNote();
        break;
    }
  }
}
