/*
 * Draws a stack of ImageLayer objects scaled to fit the view, and turns touches into drag and
 * pinch calls on the selected layers. setImageLayers takes the caller's list, whose first element
 * must be a BackgroundLayer, and sizes the view from it once. onMeasure picks one uniform scale
 * that fits the image inside the available space, and onDraw applies that scale before each layer
 * draws itself in list order. onTouchEvent keeps a per-pointer history in touchTracker and derives
 * start and end points for one or two pointers from it. Gestures reach layers only after
 * onAttachedToWindow has set touchTracker.view.
 */
package com.valvazo.android.ui.features.imageEditor;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;

import com.valvazo.android.App;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackgroundLayer;
import unnamed.ImageLayer;
import unnamed.TouchPoint;
import unnamed.VariableHolder;

public class EditImageView extends View implements SurfaceHolder.Callback {

    /**
     * Holds the touch history in its events list across onTouchEvent calls, together with the view
     * reference used to dispatch gestures; onTouchEvent reads and changes that list only while
     * synchronized on it.
     */
    public final VariableHolder touchTracker = new VariableHolder(28);
    public int imageWidth;
    public int imageHeight;
    /**
     * Set by onMeasure and used by onDraw, so layers draw in image pixel coordinates.
     */
    public float scale;
    /**
     * Becomes true on the first setImageLayers call; later calls keep the first background's size
     * even if the new list's background differs.
     */
    public boolean sized;

    public List<ImageLayer> layers;

    public EditImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.layers = new ArrayList();
    }

    public void setImageLayers(List<ImageLayer> layers) {
        // The list is kept by reference, so later changes the caller makes to it show up on the
        // next draw.
        this.layers = layers;

        // The list must be non-empty, with a BackgroundLayer first; otherwise get or the cast
        // throws.
        BackgroundLayer baseImage = (BackgroundLayer) layers.get(0);

        if (!sized) {
            this.imageWidth = baseImage.width;
            this.imageHeight = baseImage.height;
            this.sized = true;
            // Layout is requested only once because onMeasure depends on imageWidth and
            // imageHeight; invalidate runs on every call to redraw the new layers.
            requestLayout();
        }
        this.invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        setWillNotDraw(false);

        // Until this runs, touchTracker.view is null, and onTouchEvent updates no layer because of
        // its null checks.
        touchTracker.view = this;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        App app = App.instance;
        canvas.save();
        float f = this.scale;
        // Example: a 2000 px wide image measured into 1000 px gets a scale of 0.5, so every layer
        // is drawn at half size.
        canvas.scale(f, f);
        // -65536 is opaque red as an ARGB int. It fills the canvas first, and layers are painted
        // over it in list order, so later layers lie on top.
        canvas.drawColor(-65536);

        if (layers != null) {
            for (ImageLayer layer : this.layers) {
                app = App.instance;
                layer.draw(canvas);
            }
        }
        canvas.restore();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These hold the spec sizes, not modes; the mode is ignored and each size is treated as
        // the maximum.
        int widthMode = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getSize(heightMeasureSpec);
        int maxWidth = widthMode;
        int maxHeight = heightMode;
        // First try: fit the width. Example: 1080x1920 available and a 4000x3000 image gives a
        // scale of 0.27 and 1080x810, which fits. Before setImageLayers both image sizes are 0, so
        // the products are NaN, they cast to 0, and the view measures 0x0.
        float scale = ((float) maxWidth) / ((float) this.imageWidth);
        int scaledWidth = (int) (((float) this.imageWidth) * scale);
        int scaledHeight = (int) (((float) this.imageHeight) * scale);
        if (scaledWidth <= maxWidth && scaledHeight <= maxHeight) {
            this.scale = scale;
            setMeasuredDimension(scaledWidth, scaledHeight);
            return;
        }
        // Reached only when the width-based height is too tall. Example: a 3000x4000 image in
        // 1080x1000 gives 1080x1440 at first, then a height scale of 0.25 gives 750x1000.
        float scale2 = ((float) maxHeight) / ((float) this.imageHeight);
        int scaledWidth2 = (int) (((float) this.imageWidth) * scale2);
        int scaledHeight2 = (int) (((float) this.imageHeight) * scale2);
        if (scaledWidth2 <= maxWidth && scaledHeight2 <= maxHeight) {
            this.scale = scale2;
            setMeasuredDimension(scaledWidth2, scaledHeight2);
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        for (ImageLayer layer : this.layers) {
            layer.getClass();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        VariableHolder touchTracker = this.touchTracker;
        // The masked action is shared by every pointer in the event; it is not worked out per
        // pointer index.
        int actionMaskedId = event.getActionMasked();
        int pointerCount = event.getPointerCount();
        int i = 0;
        while (true) {
            if (i >= pointerCount) {
                break;
            }
            int id = event.getPointerId(i);
            float x = event.getX(i);
            float y = event.getY(i);
            boolean shouldBreak = false;
            // One TouchPoint is built for each pointer in this event.
            TouchPoint event2 = new TouchPoint(x, y, actionMaskedId, id);
            List tempList;
            synchronized (tempList = (ArrayList) touchTracker.events) {
                List tempPointers = touchTracker.activePointerIds();
                boolean addNewPointer = true;
                // An existing entry with the same raw action and pointer id is updated in place
                // and reused, so move entries always hold the latest position. Matching uses the
                // action before the remap below.
                for (TouchPoint touchEvent : (ArrayList<TouchPoint>) touchTracker.events) {
                    if (touchEvent.action == event2.action && touchEvent.pointerId == event2.pointerId) {
                        touchEvent.x = event2.x;
                        touchEvent.y = event2.y;
                        addNewPointer = false;
                        event2 = touchEvent;
                    }
                }

                // Pointer-down and pointer-up are handled like down and up.
                int action = event2.action;
                if (action == 5) {
                    event2.action = 0;
                } else if (action == 6) {
                    event2.action = 1;
                }
                boolean b = false;
                // With an empty history, only a down (0) is accepted, so a move or up that arrives
                // after a gesture ended cannot start a new one.
                if (!((ArrayList) touchTracker.events).isEmpty() || event2.action == 0) {
                    // tempPointers was read before this event was added, so the size check counts
                    // the pointers already tracked.
                    if (addNewPointer && tempPointers.size() <= 2) {
                        ((ArrayList) touchTracker.events).add(event2);
                    }
                    // A one-pointer gesture is evaluated on every move (2) or up (1).
                    if (tempPointers.size() == 1) {
                        if (event2.action == 2 || event2.action == 1) {
                            int pointerId2 = ((Integer) tempPointers.get(0)).intValue();
                            // Here 0 is down, 2 is move and 1 is up. The end point is the up
                            // position if one is recorded, otherwise the latest move, otherwise
                            // the start.
                            TouchPoint first = touchTracker.findEvent(0, pointerId2);
                            TouchPoint last = touchTracker.findEvent(2, pointerId2);
                            TouchPoint firstMove = touchTracker.findEvent(1, pointerId2);
                            float fStartX = first.x;
                            float fStartY = first.y;
                            float fEndX = last != null ? last.x : fStartX;
                            float fEndY = last != null ? last.y : fStartY;
                            if (firstMove != null) {
                                fEndX = firstMove.x;
                                fEndY = firstMove.y;
                                b = true;
                            }
                            // Example: a down at (10,10) and a move to (40,10) give
                            // onDrag(false,10,10,40,10); an up at (50,10) then gives
                            // onDrag(true,10,10,50,10) and clears that pointer's history.
                            shouldBreak = b;
                            if (shouldBreak) {
                                int pointerId = event2.pointerId;
                                ((ArrayList) touchTracker.events).removeAll(touchTracker.eventsForPointer(pointerId));
                            }
                            EditImageView view = (EditImageView) touchTracker.view;
                            if (view != null) {
                                for (ImageLayer layer : view.layers) {
                                    // Only layers that are both selected and enabled receive
                                    // gestures.
                                    if (layer.selected && layer.enabled) {
                                        layer.onDrag(shouldBreak, fStartX, fStartY, fEndX, fEndY);
                                    }
                                }
                                view.invalidate();
                            }
                        }
                    } else if (tempPointers.size() == 2) {
                        TouchPoint.describeAction(event2.action);
                        if (event2.action == 2 || event2.action == 1) {
                            int pointer1 = ((Integer) tempPointers.get(0)).intValue();
                            int pointer2 = ((Integer) tempPointers.get(1)).intValue();
                            TouchPoint start1 = touchTracker.findEvent(0, pointer1);
                            TouchPoint start2 = touchTracker.findEvent(0, pointer2);
                            TouchPoint end1 = touchTracker.findEvent(2, pointer1);
                            TouchPoint end2 = touchTracker.findEvent(2, pointer2);
                            TouchPoint move1 = touchTracker.findEvent(1, pointer1);
                            TouchPoint move2 = touchTracker.findEvent(1, pointer2);
                            // The pinch ends as soon as either pointer has an up entry.
                            if (!(move1 == null && move2 == null)) {
                                b = true;
                            }
                            shouldBreak = b;
                            float fStartX1 = start1.x;
                            float fStartY1 = start1.y;
                            float fStartX2 = start2.x;
                            float fStartY2 = start2.y;
                            // A pointer with neither an up nor a move entry keeps its end point at
                            // (0,0).
                            float fEndX1 = 0.0f;
                            float fEndY1 = 0.0f;
                            float fEndX2 = 0.0f;
                            float fEndY2 = 0.0f;
                            if (move1 != null) {
                                fEndX1 = move1.x;
                                fEndY1 = move1.y;
                            } else if (end1 != null) {
                                fEndX1 = end1.x;
                                fEndY1 = end1.y;
                            }
                            if (move2 != null) {
                                fEndX2 = move2.x;
                                fEndY2 = move2.y;
                            } else if (end2 != null) {
                                fEndX2 = end2.x;
                                fEndY2 = end2.y;
                            }
                            // When the pinch ends, the history of both pointers is removed, so the
                            // next gesture must begin with a new down.
                            if (shouldBreak) {
                                ((ArrayList) touchTracker.events).removeAll(touchTracker.eventsForPointer(pointer1));
                                ((ArrayList) touchTracker.events).removeAll(touchTracker.eventsForPointer(pointer2));
                            }
                            EditImageView view = (EditImageView) touchTracker.view;
                            if (view != null) {
                                for (ImageLayer layer : view.layers) {
                                    if (layer.selected && layer.enabled) {
                                        layer.onPinch(shouldBreak, fStartX1, fStartY1, fEndX1, fEndY1, fStartX2, fStartY2, fEndX2, fEndY2);
                                    }
                                }
                                view.invalidate();
                            }
                        }
                    }
                }
                // Once a gesture has ended, the remaining pointers of this event are skipped.
                if (shouldBreak) {
                    break;
                }

                i++;
            }
        }
        // Every touch event is reported as consumed.
        return true;
    }
}
