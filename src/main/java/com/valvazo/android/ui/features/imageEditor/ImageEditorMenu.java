/*
 * Builds a two-level image-editor menu: a top level with rotate, add (id "item_move"), brush,
 * color, text and undo buttons plus a centered Done item, and a color submenu with five swatches
 * and a Back item. Every selection arrives in menuItemSelected, which flips the paired mode flags
 * (rotate against move, brush against text), pushes them into the ImageEditorActivity that
 * menuListener is cast to, and then restyles buttons through the update methods. Those update
 * methods only read the flags and selectedColor, so the flags must be changed before they are
 * called. Until setMenuListener supplies a listener, menuItemSelected ignores every item.
 */
package com.valvazo.android.ui.features.imageEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.valvazo.android.R;
import com.valvazo.android.library.ui.generic_icon_button_view.GenericIconButtonView;
import com.valvazo.android.library.ui.generic_text_button.GenericTextButton;
import com.valvazo.android.library.ui.layered_menu.LayeredMenuView;

import java.util.ArrayList;

import unnamed.DrawLayer;
import unnamed.ImageEditorCallbacks;
import unnamed.ImageLayer;
import unnamed.LayeredMenu;
import unnamed.LayeredMenuItem;
import unnamed.Logger;
import unnamed.ScanViewCallback;
import unnamed.TextLayer;
import unnamed.ThemeColors;

public class ImageEditorMenu extends LayeredMenuView implements LayeredMenuView.MenuListener {

    /**
     * Each branch that uses it casts it to ImageEditorActivity, so a listener of any other
     * ImageEditorCallbacks type throws ClassCastException on the first item selected.
     */
    public ImageEditorCallbacks menuListener;

    /**
     * Theme color name, later resolved through ThemeColors. The "red_fg" default makes the
     * constructor's updateColorSelection highlight the red swatch and tint the brush, text and
     * color buttons red.
     */
    public String selectedColor = "red_fg";

    /**
     * False by default, so the add button is GONE after construction.
     */
    public boolean showAddButton;
    /**
     * menuItemSelected keeps brushActive and textActive exclusive, and likewise rotateActive and
     * moveActive: turning one on clears its partner, while turning one off leaves the partner as
     * it is.
     */
    public boolean brushActive;
    public boolean textActive;
    public boolean rotateActive;
    public boolean moveActive;


    /**
     * Held as fields so the update methods can restyle them after construction; a white icon
     * background marks an active mode or the selected swatch.
     */
    public final GenericIconButtonView addButton;
    public final GenericIconButtonView rotateButton;
    public final GenericIconButtonView menuColorButton;
    public final GenericIconButtonView brushButton;
    public final GenericIconButtonView textButton;
    public final GenericIconButtonView undoButton;
    public final GenericIconButtonView blueButton;
    public final GenericIconButtonView mintButton;
    public final GenericIconButtonView greenButton;
    public final GenericIconButtonView orangeButton;
    public final GenericIconButtonView redButton;

    /**
     * Its id "menu_top" is the one menuChanged compares against; the color submenu's Back item
     * points back to it through targetMenu.
     */
    public final LayeredMenu mainMenu = new LayeredMenu("menu_top");


    public ImageEditorMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        rotateButton = getGenericButtonView();
        rotateButton.setIconName("rotate");
        rotateButton.setIconStyle("regular");
        LayeredMenuItem menuItemRotate = new LayeredMenuItem(getContext(), rotateButton, "item_rotate");
        mainMenu.items.add(menuItemRotate);

        addButton = getGenericButtonView();
        addButton.setIconName("add");
        addButton.setIconStyle("regular");
        // The add button is registered as "item_move", so tapping it runs the move toggle in
        // menuItemSelected.
        LayeredMenuItem menuItemMove = new LayeredMenuItem(getContext(), addButton, "item_move");
        mainMenu.items.add(menuItemMove);

        brushButton = getGenericButtonView();
        brushButton.setIconName("brush");
        LayeredMenuItem menuBrush = new LayeredMenuItem(getContext(), brushButton, "item_brush");
        mainMenu.items.add(menuBrush);

        menuColorButton = getGenericButtonView();
        menuColorButton.setIconName("circle");
        menuColorButton.setIconStyle("inverted");
        LayeredMenuItem menuColor = new LayeredMenuItem(getContext(), menuColorButton, "item_menu_color");
        // Each swatch item is built with mainMenu as its fourth argument, and colorMenu's Back
        // item targets the same menu.
        LayeredMenu parentMenu = mainMenu;
        LayeredMenu colorMenu = new LayeredMenu("menu_color");
        blueButton = createColorButton("blue_fg");
        colorMenu.items.add(new LayeredMenuItem(getContext(), "item_color_blue", blueButton, parentMenu));
        mintButton = createColorButton("mint_fg");
        colorMenu.items.add(new LayeredMenuItem(getContext(), "item_color_mint", mintButton, parentMenu));
        greenButton = createColorButton("green_fg");
        colorMenu.items.add(new LayeredMenuItem(getContext(), "item_color_green", greenButton, parentMenu));
        orangeButton = createColorButton("orange_fg");
        colorMenu.items.add(new LayeredMenuItem(getContext(), "item_color_orange", orangeButton, parentMenu));
        redButton = createColorButton("red_fg");
        colorMenu.items.add(new LayeredMenuItem(getContext(), "item_color_red", redButton, parentMenu));

        GenericTextButton menuBack = new GenericTextButton(getContext());
        menuBack.setText(getResources().getString(R.string.GTAPP_BACK));
        menuBack.setSize("medium");
        menuBack.setTextColorName("blue_fg");
        menuBack.setBackgroundColorName("transparent");
        LayeredMenuItem menuItemBack = new LayeredMenuItem(getContext(), menuBack, "item_color_back");
        menuItemBack.targetMenu = parentMenu;
        colorMenu.centerItems.add(menuItemBack);

        // Linking the color button to colorMenu and then adding it to mainMenu happens only after
        // the submenu's swatches and Back item are complete.
        menuColor.targetMenu = colorMenu;

        mainMenu.items.add(menuColor);


        textButton = getGenericButtonView();
        textButton.setIconName("text");
        textButton.setIconStyle("regular");
        LayeredMenuItem menuText = new LayeredMenuItem(getContext(), textButton, "item_text");
        mainMenu.items.add(menuText);

        undoButton = getGenericButtonView();
        undoButton.setIconName("undo");
        undoButton.setIconColor("dark_grey");
        LayeredMenuItem menuItemUndo = new LayeredMenuItem(getContext(), undoButton, "item_undo");
        mainMenu.items.add(menuItemUndo);


        GenericTextButton menuDone = new GenericTextButton(getContext());
        menuDone.setText(getResources().getString(R.string.common_done));
        menuDone.setSize("medium");
        menuDone.setTextColorName("blue_fg");
        menuDone.setBackgroundColorName("transparent");
        LayeredMenuItem menuItemDone = new LayeredMenuItem(getContext(), menuDone, "item_done");
        mainMenu.centerItems.add(menuItemDone);


        // Registering this as listener routes item selections and menu changes to the overrides
        // below; the three update calls then match the icons to the initial state: red selected,
        // every mode off, add button hidden.
        setLayeredMenu(mainMenu);
        setListener(this);

        updateColorSelection();
        updateBrushTextIcons();
        updateAddAndRotateIcons();
    }


    /**
     * Shared base style for every icon button; callers override name, style or color afterwards.
     * The padding dimension is truncated to whole pixels by the int cast.
     */
    private GenericIconButtonView getGenericButtonView() {
        GenericIconButtonView newButton = new GenericIconButtonView(getContext());
        newButton.setIconName("circle");
        newButton.setIconStyle("bold");
        newButton.setIconColor("dark_grey");
        newButton.setIconBackgroundColor("transparent");
        newButton.setIconSize("large");
        int padding = (int) getResources().getDimension(R.dimen.layered_menu_item_padding);
        newButton.setPadding(padding, padding, padding, padding);
        return newButton;
    }


    /**
     * A swatch is an inverted circle in its theme color, and its background stays transparent
     * until updateColorSelection marks it white.
     */
    public final GenericIconButtonView createColorButton(String themeColor) {
        GenericIconButtonView newButton = getGenericButtonView();
        newButton.setIconName("circle");
        newButton.setIconStyle("inverted");
        newButton.setIconColor(themeColor);
        return newButton;
    }


    /**
     * Update color selection
     */
    public final void updateColorSelection() {
        // Tints the three color-related buttons, resets every swatch, then whitens at most one.
        // For example, "mint_fg" leaves only mint white, while a name outside the five keeps the
        // tint but highlights no swatch.
        menuColorButton.setIconColor(selectedColor);

        brushButton.setIconColor(selectedColor);
        textButton.setIconColor(selectedColor);
        blueButton.setIconBackgroundColor("transparent");
        mintButton.setIconBackgroundColor("transparent");
        greenButton.setIconBackgroundColor("transparent");
        orangeButton.setIconBackgroundColor("transparent");
        redButton.setIconBackgroundColor("transparent");

        if ("blue_fg".equals(selectedColor)) {
            blueButton.setIconBackgroundColor("white");
        } else if ("mint_fg".equals(selectedColor)) {
            mintButton.setIconBackgroundColor("white");
        } else if ("green_fg".equals(selectedColor)) {
            greenButton.setIconBackgroundColor("white");
        } else if ("orange_fg".equals(selectedColor)) {
            orangeButton.setIconBackgroundColor("white");
        } else if ("red_fg".equals(selectedColor)) {
            redButton.setIconBackgroundColor("white");
        }
    }


    /**
     * When showAddButton is false the add button is hidden and the moveActive highlight is not
     * applied to it. The rotate highlight is set whatever the rotate button's visibility from
     * setCanScaleAndRotate.
     */
    public final void updateAddAndRotateIcons() {
        if (showAddButton) {
            addButton.setVisibility(View.VISIBLE);

            if (moveActive) {
                addButton.setIconBackgroundColor("white");
            } else {
                addButton.setIconBackgroundColor("transparent");
            }

        } else {
            addButton.setVisibility(View.GONE);
        }

        if (rotateActive) {
            rotateButton.setIconBackgroundColor("white");
        } else {
            rotateButton.setIconBackgroundColor("transparent");
        }
    }

    public final void updateBrushTextIcons() {
        if (brushActive) {
            brushButton.setIconBackgroundColor("white");
        } else {
            brushButton.setIconBackgroundColor("transparent");
        }

        if (textActive) {
            textButton.setIconBackgroundColor("white");
        } else {
            textButton.setIconBackgroundColor("transparent");
        }
    }


    /**
     * Closing the menu changes nothing here, so mode flags and the selected color carry over to
     * the next opening.
     */
    @Override
    public final void menuClosed() {
    }


    @Override
    public final void menuChanged(String menuId) {
        if ("menu_top".equals(menuId)) {
            //Do nothing
        } else if ("menu_color".equals(menuId)) {
            //Do nothing
        }
    }


    /**
     * Dispatches on the item id string, and only when a listener is set. Color items forward to
     * selectColor; the other branches talk to the activity directly.
     */
    @Override
    public final void menuItemSelected(String id, LayeredMenuItem item) {
        if (menuListener != null) {
            if ("item_rotate".equals(id)) {
                //toggle
                rotateActive = !rotateActive;
                if (rotateActive) {
                    moveActive = false;
                }
                //change
                ImageEditorActivity activity = (ImageEditorActivity) menuListener;
                // Scale and rotate are switched together from rotateActive, while moveEnabled is
                // written only when the top layer is a TextLayer. For example, enabling rotate
                // while move is on gives moveActive false, scale and rotate true, and a text layer
                // that can no longer move.
                ImageLayer layer = activity.getTopLayer();
                layer.scaleEnabled = rotateActive;
                layer.rotateEnabled = rotateActive;
                if (activity.getTopLayer() instanceof TextLayer) {
                    activity.getTopLayer().moveEnabled = moveActive;
                }
                //update menu
                updateAddAndRotateIcons();
            } else if ("item_move".equals(id)) {
                //toggle
                moveActive = !moveActive;
                if (moveActive) {
                    rotateActive = false;
                }
                //change
                ImageEditorActivity activity = (ImageEditorActivity) menuListener;
                // Turning move on clears rotateActive first, so the top layer loses scale and
                // rotate in the same step.
                ImageLayer layer = activity.getTopLayer();
                layer.scaleEnabled = rotateActive;
                layer.rotateEnabled = rotateActive;
                if (activity.getTopLayer() instanceof TextLayer) {
                    activity.getTopLayer().moveEnabled = moveActive;
                }
                //update menu
                updateAddAndRotateIcons();
            } else if ("item_brush".equals(id)) {
                //toggle
                brushActive = !brushActive;
                if (brushActive) {
                    textActive = false;
                }

                ((ImageEditorActivity) menuListener).toggleDrawMode(brushActive);
                ((ImageEditorActivity) menuListener).toggleTextMode(textActive);

                updateBrushTextIcons();
            } else if ("item_text".equals(id)) {
                //toggle
                textActive = !textActive;
                if (textActive) {
                    brushActive = false;
                }

                ((ImageEditorActivity) menuListener).toggleDrawMode(brushActive);
                ((ImageEditorActivity) menuListener).toggleTextMode(textActive);

                updateBrushTextIcons();
            } else if ("item_undo".equals(id)) {
                ImageEditorActivity activity = (ImageEditorActivity) menuListener;
                ArrayList layers = activity.layers;
                // The first layer is never removed
                if (layers.size() > 1) {
                    // With three layers, undo leaves two and setCanUndo(true) keeps the button;
                    // with two it leaves one and hides it. The new top layer is marked active, and
                    // the list is handed back to the image view to redraw.
                    layers.remove(activity.getTopLayer());
                    activity.menuView.setCanUndo(layers.size() > 1);
                    activity.getTopLayer().active = true;
                    activity.imageView.setImageLayers(layers);
                    activity.updateMenuState();
                }
            } else if ("item_done".equals(id)) {
                ImageEditorActivity activity = (ImageEditorActivity) menuListener;
                // Done only shows a message through Logger; nothing is saved or closed here.
                Logger.showMessage(activity, "Some nice question to save or discard changes goes here!", 1);
            } else if ("item_color_blue".equals(id)) {
                selectColor("blue_fg");
            } else if ("item_color_mint".equals(id)) {
                selectColor("mint_fg");
            } else if ("item_color_green".equals(id)) {
                selectColor("green_fg");
            } else if ("item_color_orange".equals(id)) {
                selectColor("orange_fg");
            } else if ("item_color_red".equals(id)) {
                selectColor("red_fg");
            }
        }
    }

    /**
     * Stores the color both here and on the activity, then recolors the paint of the top layer
     * only if it is a DrawLayer or TextLayer before handing the layers back to the view. Other
     * layer types keep their color. The swatch highlight is updated even when no listener is set.
     */
    public final void selectColor(String colorId) {
        //Update local selection
        selectedColor = colorId;
        //Update the color of the current layer
        if (menuListener != null) {
            ImageEditorActivity activity = (ImageEditorActivity) menuListener;
            ArrayList layers = activity.layers;
            activity.selectedColor = colorId;
            if (!layers.isEmpty()) {
                ImageLayer layer = activity.getTopLayer();
                if (layer instanceof DrawLayer) {
                    DrawLayer drawLayer = (DrawLayer) layer;
                    // Resolves the theme color name to the color int that the paint needs.
                    int color = ThemeColors.resolveColor(activity, activity.selectedColor);
                    drawLayer.paint.setColor(color);
                    activity.imageView.setImageLayers(layers);
                } else if (layer instanceof TextLayer) {
                    TextLayer textLayer = (TextLayer) layer;
                    int color = ThemeColors.resolveColor(activity, activity.selectedColor);
                    textLayer.paint.setColor(color);
                    activity.imageView.setImageLayers(layers);
                }
            }
        }

        updateColorSelection();
    }


    public void setMenuListener(ImageEditorCallbacks menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * GONE removes the undo button from the layout rather than just hiding it; the undo branch
     * above calls this after every removal.
     */
    public void setCanUndo(boolean canUndo) {
        if (canUndo) {
            undoButton.setVisibility(View.VISIBLE);
        } else {
            undoButton.setVisibility(View.GONE);
        }
    }

    /**
     * Only the button's visibility changes: rotateActive and the top layer's scale and rotate
     * flags keep their values.
     */
    public void setCanScaleAndRotate(boolean canScaleAndRotate) {
        if (canScaleAndRotate) {
            rotateButton.setVisibility(View.VISIBLE);
        } else {
            rotateButton.setVisibility(View.GONE);
        }
    }

}
