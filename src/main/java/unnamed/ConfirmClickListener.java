/*
 * Applies a chosen spinner position to one of four screens, chosen by kind. Each target is cast to
 * the type its kind expects.
 */
package unnamed;

/**
 * Positive button of the "previous text will be cleared" confirmation that
 * SpinnerItemSelectedListener shows: applies the spinner position the user picked. kind follows
 * the listener's type: 0 event report, 1 timer alarm, 2 deviation dialog, 3 deviation fragment.
 */
public final class ConfirmClickListener implements Runnable {
    public final int position;
    public final int kind;
    public final Object target;

    public ConfirmClickListener(int position, int kind, Object target) {
        this.position = position;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        // A kind that does not match its target throws ClassCastException. Any kind other than 0,
        // 1 or 2 falls to the default branch, so kind 3 and unknown kinds act the same. Example:
        // kind 1 with position 2 calls selectPreset(2) on the timer alarm fragment.
        switch (this.kind) {
            case 0:
                ((CancelWorkOrderDialogFragment) this.target).onPresetSelected(this.position);
                break;
            case 1:
                ((CreateTimerAlarmFragment) this.target).selectPreset(this.position);
                break;
            case 2:
                ((BaseDeviationReportDialog) this.target).getMViewModel().selectPreset(this.position);
                break;
            default:
                ((BaseDeviationReportFragment) this.target).getViewModel().selectPreset(this.position);
                break;
        }
    }
}
