/*
 * Hosts the image editor, made up of an EditImageView that renders the layers list, an
 * ImageEditorMenu that reports back through ImageEditorCallbacks, and a text input that edits text
 * layers. The activity owns the list and hands it to the view by reference after each change. Its
 * last element is the top layer, which sets the menu state and receives typed text. onCreate seeds
 * the list with a background bitmap, and toggleDrawMode and toggleTextMode deselect every layer
 * before pushing a new selected layer on top.
 */
package com.valvazo.android.ui.features.imageEditor;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valvazo.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.UUID;

import unnamed.BackgroundLayer;
import unnamed.BaseActivity;
import unnamed.DrawLayer;
import unnamed.ImageEditorCallbacks;
import unnamed.ImageLayer;
import unnamed.Logger;
import unnamed.TextLayer;
import unnamed.ThemeColors;

public class ImageEditorActivity extends BaseActivity implements ImageEditorCallbacks, TextWatcher, TextView.OnEditorActionListener {

    public EditImageView imageView;
    public EditText textInput;

    public final ArrayList<ImageLayer> layers = new ArrayList<ImageLayer>();
    public ImageEditorMenu menuView;
    /**
     * A color key resolved by ThemeColors.resolveColor only when a draw or text layer is created,
     * so changing it affects only layers added afterwards.
     */
    public String selectedColor = "red_bg";

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Orientation changes are only logged; the layers and views are left as they are.
            Logger.log(this, "landscape", 0);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger.log(this, "portrait", 0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editor);

        this.textInput = (EditText) findViewById(R.id.dummyEditText);
        textInput.setVisibility(View.VISIBLE);
        textInput.addTextChangedListener(this);
        textInput.setOnEditorActionListener(this);
        // The Done action is what onEditorAction checks for when closing the keyboard.
        textInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        textInput.clearFocus();

        this.imageView = (EditImageView) findViewById(R.id.editImageView);
        imageView.setBackgroundColor(getResources().getColor(R.color.white));

        this.menuView = (ImageEditorMenu) findViewById(R.id.menuView);
        menuView.setMenuListener(this);

        ArrayList<ImageLayer> aLayers = this.layers;
        // A new instance starts with an empty list, so this branch adds the background layer as
        // the first element, which EditImageView requires.
        if (aLayers.isEmpty()) {
            BackgroundLayer bgLayer = new BackgroundLayer();
            UUID.randomUUID().toString();
            bgLayer.name = "background";
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.broken_door);
            bgLayer.bitmap = bitmap;
            bgLayer.width = bgLayer.bitmap.getWidth();
            // The bitmap's size is copied to the layer, and EditImageView sizes itself from these
            // values.
            bgLayer.height = bgLayer.bitmap.getHeight();
            bgLayer.selected = true;
            bgLayer.enabled = true;
            bgLayer.usesKeyboard = false;
            addLayer(bgLayer);
            // Returns so the loop below does not run after the background was added.
            return;
        }
        for (ImageLayer aLayer : aLayers) {
            addLayer(aLayer);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        ImageLayer topLayer = getTopLayer();
        // Typing changes only a TextLayer on top; the whole input text replaces the layer's text
        // and the view redraws.
        if (topLayer instanceof TextLayer) {
            ((TextLayer) getTopLayer()).text = s.toString();
            imageView.setImageLayers(this.layers);
        }
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 6 is the Done action set in onCreate; any other action returns false and is left to
        // default handling.
        if (actionId != 6) {
            return false;
        }
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.textInput.getWindowToken(), 0);
        return true;
    }

    public final ImageLayer getTopLayer() {
        ArrayList<ImageLayer> aLayers = this.layers;
        // The list must not be empty, or get(-1) throws; onCreate adds the background first, which
        // meets this.
        return aLayers.get(aLayers.size() - 1);
    }

    public final void addLayer(ImageLayer layer) {
        ArrayList<ImageLayer> aLayers = this.layers;
        aLayers.add(layer);
        // Undo is offered only when something sits above the background; for example, background
        // plus one draw layer gives size 2, so undo is enabled.
        this.menuView.setCanUndo(aLayers.size() > 1);
        this.menuView.setCanScaleAndRotate(true);
        this.imageView.setImageLayers(aLayers);
        updateMenuState();
    }

    public final void updateMenuState() {
        // Sets the menu flags from the top layer's type, then refreshes the menu. A TextLayer on
        // top sets only brushActive, and a DrawLayer on top sets textActive and showAddButton. Any
        // other layer type leaves the menu untouched.
        ImageLayer topLayer = getTopLayer();
        if (topLayer instanceof BackgroundLayer) {
            ImageEditorMenu imageEditorMenu = this.menuView;
            imageEditorMenu.textActive = false;
            imageEditorMenu.brushActive = false;
            imageEditorMenu.moveActive = false;
            imageEditorMenu.rotateActive = false;
            imageEditorMenu.showAddButton = false;
            imageEditorMenu.updateColorSelection();
            imageEditorMenu.updateAddAndRotateIcons();
            imageEditorMenu.updateBrushTextIcons();
        } else if (topLayer instanceof TextLayer) {
            ImageEditorMenu imageEditorMenu2 = this.menuView;
            imageEditorMenu2.textActive = false;
            imageEditorMenu2.brushActive = true;
            imageEditorMenu2.moveActive = false;
            imageEditorMenu2.rotateActive = false;
            imageEditorMenu2.showAddButton = false;
            imageEditorMenu2.updateColorSelection();
            imageEditorMenu2.updateAddAndRotateIcons();
            imageEditorMenu2.updateBrushTextIcons();
        } else if (topLayer instanceof DrawLayer) {
            ImageEditorMenu imageEditorMenu3 = this.menuView;
            imageEditorMenu3.textActive = true;
            imageEditorMenu3.brushActive = false;
            imageEditorMenu3.moveActive = false;
            imageEditorMenu3.rotateActive = false;
            imageEditorMenu3.showAddButton = true;
            imageEditorMenu3.updateColorSelection();
            imageEditorMenu3.updateAddAndRotateIcons();
            imageEditorMenu3.updateBrushTextIcons();
        }
    }

    public final void toggleDrawMode(boolean active) {
        // Passing false does nothing in draw mode.
        if (active) {
            // Clears every selection so that only the new layer receives drag and pinch input.
            Iterator it = this.layers.iterator();
            while (it.hasNext()) {
                ((ImageLayer) it.next()).selected = false;
            }
            DrawLayer drawLayer = new DrawLayer();
            UUID.randomUUID().toString();
            drawLayer.name = "draw-path";
            drawLayer.selected = true;
            drawLayer.enabled = true;
            // The brush color comes from selectedColor at the moment the layer is made.
            drawLayer.paint.setColor(ThemeColors.resolveColor(this, this.selectedColor));
            drawLayer.usesKeyboard = false;
            addLayer(drawLayer);
        }
    }

    public final void toggleTextMode(boolean active) {
        if (active) {
            Iterator it = this.layers.iterator();
            while (it.hasNext()) {
                ((ImageLayer) it.next()).selected = false;
            }
            TextLayer textLayer = new TextLayer(this);
            UUID.randomUUID().toString();
            textLayer.name = "text";
            textLayer.selected = true;
            textLayer.enabled = true;
            textLayer.paint.setColor(ThemeColors.resolveColor(this, this.selectedColor));
            // This starting text stays until the input's watcher writes into the layer.
            textLayer.text = "TESTING WITH TEXT LAYER";
            textLayer.usesKeyboard = true;
            addLayer(textLayer);
            // The new TextLayer is already on top here, so any text-change callback from this call
            // writes into the new layer, not the previous one.
            this.textInput.setText("");
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService("input_method");
            // Focus is requested before the keyboard is shown, because the input method attaches
            // to the focused view.
            this.textInput.requestFocus();
            inputMethodManager.showSoftInput(this.textInput, 0);
            return;
        }
        ((InputMethodManager) getSystemService("input_method")).hideSoftInputFromWindow(this.textInput.getWindowToken(), 0);
    }
}
