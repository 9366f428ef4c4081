/*
 * Holds one of four setups chosen by constructor and recorded in mode: 0 for a BottomSheetBehavior
 * with a SettleRunnable, 1 for a SideSheetBehavior with a DispatchRunnable, 3 for a copy carrying
 * a Feature array and state, and 2 with nothing set. updateState stores a target state and posts
 * the runnable on the sheet's view for its next animation frame, skipping the post when isPosted
 * is already true.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.common.Feature;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SheetSettleTask {
    public Object behavior;

    /**
     * A runnable in modes 0 and 1, a Feature array in mode 3.
     */
    public Object guest;

    public boolean isPosted;
    public int state;

    public final int mode;

    public SheetSettleTask(BottomSheetBehavior behavior) {
        super();
        this.mode = 0;
        this.behavior = behavior;
        guest = new SettleRunnable(this, 5);
    }

    public SheetSettleTask(SideSheetBehavior behavior) {
        super();
        this.mode = 1;
        this.behavior = behavior;
        guest = new DispatchRunnable(this, 29);
    }

    public SheetSettleTask(SheetSettleTask behavior, Feature[] guest, boolean children, int state) {
        super();
        this.mode = 3;
        this.behavior = behavior;
        this.guest = guest;
        // True only when children is requested and a feature array is given.
        this.isPosted = children && guest != null;
        this.state = state;
    }

    public SheetSettleTask() {
        super();
        this.mode = 2;
    }

    public final SheetSettleTask copy() {
        SafeParcelWriter.check("execute parameter required", (RemoteCall) this.guest != null);
        return new SheetSettleTask(this, (Feature[]) this.behavior, this.isPosted, this.state);
    }

    public final void updateState(int state) {
        switch(this.mode) {
            case 0:
                // Acts only while the sheet's view reference exists and still holds a view.
                Reference viewRef = ((BottomSheetBehavior) this.behavior).h0;
                if(viewRef != null && viewRef.get() != null) {
                    // The state is stored even when a runnable is already posted; only the post is
                    // skipped.
                    this.state = state;
                    if(!this.isPosted) {
                        ((View) ((BottomSheetBehavior) this.behavior).h0.get()).postOnAnimation((SettleRunnable) this.guest);
                        this.isPosted = true;
                    }
                }
                break;
            // Any mode other than 0 is handled as a side sheet.
            default:
                Reference viewRef2 = ((SideSheetBehavior) this.behavior).A;
                if(viewRef2 != null && viewRef2.get() != null) {
                    this.state = state;
                    if(!this.isPosted) {
                        ((View) ((SideSheetBehavior) this.behavior).A.get()).postOnAnimation((DispatchRunnable) this.guest);
                        this.isPosted = true;
                    }
                }
        }
    }
}
