package unnamed;


import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The two constructors set up two roles. onTextChanged (invoke) needs the CancelWorkOrderDialogFragment
 * constructor and execute needs the WorkScheduler one. The other pairing fails with ClassCastException.
 */
public final class ActionCallback implements Function1<Object, Object>, SynchronizationGuard.CriticalSection<Object> {
    public final Object target;
    public final Object owner;
    public final int mode;

    public ActionCallback(WorkScheduler holder, TransportContext item, int index) {
        this.target = holder;
        this.owner = item;
        this.mode = index;
    }

    @Override
    public Object invoke(Object value) {
        return onTextChanged(value);
    }

    public Object onTextChanged(Object value) {
        String text = (String) value;
        int mode = this.mode;
        CancelWorkOrderDialogFragment form = (CancelWorkOrderDialogFragment) this.target;
        CancelWorkOrderDialogFragment targetForm = (CancelWorkOrderDialogFragment) this.owner;
        // Mode 1 marks the form modified on any change from savedComment, and mirrors the text into
        // tasksCommentView only while linked. Mode 2 marks it modified only while linked. Other modes
        // change nothing.
        if (1 == mode) {
            if (!text.equals(form.savedComment)) {
                form.commentChecked = Boolean.TRUE;
            }
            targetForm.commentView.setText(text);
            if (targetForm.commentCheckBox.isChecked()) {
                targetForm.tasksCommentView.setText(text);
            }
        } else if (2 == mode) {
            if (form.commentCheckBox.isChecked() && !text.equals(form.savedComment)) {
                form.commentChecked = Boolean.TRUE;
            }
            targetForm.tasksCommentView.setText(text);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object execute() {
        WorkScheduler holder = (WorkScheduler) this.target;
        TransportContext item = (TransportContext) this.owner;
        holder.schedule(item, this.mode + 1, false);
        return null;
    }

    public ActionCallback(CancelWorkOrderDialogFragment form, int mode, CancelWorkOrderDialogFragment targetForm) {
        this.target = form;
        this.mode = mode;
        this.owner = targetForm;
    }
}
