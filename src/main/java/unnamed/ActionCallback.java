package unnamed;

import com.valvazo.android.App;

import kotlin.Unit;

/**
 * The two constructors set up two roles. onTextChanged needs the TextPairForm constructor and
 * execute needs the RendererHolder one. The other pairing fails with ClassCastException.
 */
public final class ActionCallback implements EventMapper, ExecutableAction {
    public final Object target;
    public final Object owner;
    public final int mode;

    public ActionCallback(RendererHolder holder, RenderItem item, int index) {
        this.target = holder;
        this.owner = item;
        this.mode = index;
    }

    @Override
    public Object onTextChanged(Object value) {
        String text = (String) value;
        int mode = this.mode;
        TextPairForm form = (TextPairForm) this.target;
        TextPairForm targetForm = (TextPairForm) this.owner;
        // Mode 1 marks the form modified on any change from initialText, and mirrors the text into
        // secondField only while linked. Mode 2 marks it modified only while linked. Other modes
        // change nothing.
        if (1 == mode) {
            if (!text.equals(form.initialText)) {
                form.modified = Boolean.TRUE;
            }
            App app = App.instance;
            targetForm.firstField.setText(text);
            if (targetForm.linkCheckBox.isChecked()) {
                targetForm.secondField.setText(text);
            }
        } else if (2 == mode) {
            if (form.linkCheckBox.isChecked() && !text.equals(form.initialText)) {
                form.modified = Boolean.TRUE;
            }
            App app = App.instance;
            targetForm.secondField.setText(text);
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object execute() {
        RendererHolder holder = (RendererHolder) this.target;
        RenderItem item = (RenderItem) this.owner;
        ((HtmlTextRenderer) holder.renderer).bindItem(item, this.mode + 1, false);
        return null;
    }

    public ActionCallback(TextPairForm form, int mode, TextPairForm targetForm) {
        this.target = form;
        this.mode = mode;
        this.owner = targetForm;
    }
}
