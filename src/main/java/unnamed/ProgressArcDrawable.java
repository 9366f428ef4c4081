/*
 * Draws circular progress arcs, plain or wavy, with shaped ends. buildPath stores in pathMeasure a
 * circle of radius scale traced twice, reshaped into a wave when the spec asks for one. drawArc
 * rebuilds that path only when scale, amplitude or wavelength change. It turns start and end
 * fractions of a turn into degrees, cuts out the matching slice and strokes it. drawSegment and
 * drawArcSegment blend a color with alpha and call drawArc, which uses drawCap for ends that the
 * stroke cap does not round. The path, measure, matrix and endpoints are reused across calls
 * rather than allocated for each draw.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.Pair;

import java.util.ArrayList;

public final class ProgressArcDrawable extends BaseArcDrawable {
   /**
    * Share of a full turn that arcs may occupy; below 1, an arc crossing the start point is split
    * in two.
    */
   public float trimFraction;
   /**
    * Circle radius in pixels; gaps and cap sizes become angles by dividing by it.
    */
   public float scale;
   public final RectF ovalBounds = new RectF();
   public boolean wavy;
   /**
    * Amplitude the cached wave path was built with, compared against amplitude times
    * amplitudeScale to decide on a rebuild.
    */
   public float waveOffset;
   public int cachedSegments;
   public float strokeWidth;
   /**
    * Half the width of an end cap and its corner radius at full stroke width; as an angle, it is
    * the part trimmed from each end of the stroke.
    */
   public float arcRadius;
   public final Pair endpoints;
   /**
    * Length of one wave segment in the cached path, which spans two laps.
    */
   public float segmentLength;
   public float cachedScale;
   public float amplitude;

   public ProgressArcDrawable(ArcSpec spec) {
      super(spec);
      this.endpoints = new Pair(new PointTangent(), new PointTangent());
   }

   /**
    * Blends the color with alpha, rotates the canvas by params.rotation and draws a gap-free
    * indicator arc. The save and restore calls keep the rotation from affecting later drawing.
    */
   public final void drawSegment(Canvas canvas, Paint paint, ArcParams params, int alpha) {
      int color = com.google.android.material.color.MaterialColors.compositeARGBWithAlpha(params.colorValue, alpha);
      canvas.save();
      canvas.rotate(params.rotation);
      this.wavy = params.wavy;
      this.drawArc(canvas, paint, params.start, params.end, color, 0, 0, params.amplitudeScale, params.phase, true);
      canvas.restore();
   }

   @Override
   public final void buildPath() {
      Path path = this.path;
      path.rewind();
      path.moveTo(1.0F, 0.0F);

      // Unit circle from four cubic quadrants, traced twice so segments may wrap past the start.
      for (int turn = 0; turn < 2; ++turn) {
         path.cubicTo(1.0F, 0.5522848F, 0.5522848F, 1.0F, 0.0F, 1.0F);
         path.cubicTo(-0.5522848F, 1.0F, -1.0F, 0.5522848F, -1.0F, 0.0F);
         path.cubicTo(-1.0F, -0.5522848F, -0.5522848F, -1.0F, 0.0F, -1.0F);
         path.cubicTo(0.5522848F, -1.0F, 1.0F, -0.5522848F, 1.0F, 0.0F);
      }

      Matrix matrix = this.matrix;
      matrix.reset();
      // Scaling the unit circle by scale makes the path radius equal the arc radius, so lengths
      // along it are in pixels.
      float scale = this.scale;
      matrix.setScale(scale, scale);
      path.transform(matrix);
      ArcSpec spec = this.spec;
      PathMeasure measure = this.pathMeasure;
      // Without a wave, the scaled double circle is measured as it is.
      if (spec.usesWave(this.wavy)) {
         measure.setPath(path, false);
         float waveOffset = this.waveOffset;
         path.rewind();
         float totalLength = measure.getLength();
         float wavelength;
         if (this.wavy) {
            wavelength = (float) spec.wavyLength;
         } else {
            wavelength = (float) spec.flatLength;
         }

         // The segment count is always even and at least 6. For example, scale 100 gives two laps
         // of about 1256.6 px; with wavelength 40, 1256.6 / 40 / 2 is 15.7, truncated to 15,
         // giving 30 segments of about 41.9 px.
         int segmentCount = Math.max(3, (int) (totalLength / wavelength / 2.0F)) * 2;
         this.segmentLength = totalLength / (float) segmentCount;
         ArrayList points = new ArrayList();

         // Alternate points on the circle with points pushed outward by the wave amplitude.
         for (int index = 0; index < segmentCount; ++index) {
            PointTangent peak = new PointTangent();
            float step = this.segmentLength;
            float position = (float) index;
            // Each segment contributes a point at its start and one at its midpoint, so 30
            // segments yield 60 points before closing.
            measure.getPosTan(position * step, peak.point, peak.tangent);
            PointTangent middle = new PointTangent();
            step = this.segmentLength;
            measure.getPosTan(step / 2.0F + position * step, middle.point, middle.tangent);
            points.add(peak);
            middle.offset(waveOffset * 2.0F);
            points.add(middle);
         }

         // Repeating the first point closes the loop, so the last curve returns to the start.
         points.add((PointTangent) points.get(0));
         PointTangent previous = (PointTangent) points.get(0);
         float[] startPoint = previous.point;
         path.moveTo(startPoint[0], startPoint[1]);

         for (int index = 1; index < points.size(); ++index) {
            PointTangent current = (PointTangent) points.get(index);
            // The handle is 0.48 of half a segment, about 10.05 px for 41.9 px segments.
            float handle = this.segmentLength / 2.0F * 0.48F;
            float[] previousPoint = previous.point;
            float[] previousTangent = previous.tangent;
            float[] control1 = new float[2];
            float[] tangent1 = new float[2];
            System.arraycopy(previousPoint, 0, control1, 0, 2);
            System.arraycopy(previousTangent, 0, tangent1, 0, 2);
            new Matrix();
            float[] currentPoint = current.point;
            float[] currentTangent = current.tangent;
            float[] control2 = new float[2];
            float[] tangent2 = new float[2];
            System.arraycopy(currentPoint, 0, control2, 0, 2);
            System.arraycopy(currentTangent, 0, tangent2, 0, 2);
            new Matrix();
            // Control points lie along each point's tangent, forward from the previous and backward from the current.
            float angle = (float) Math.atan2((double) tangent1[1], (double) tangent1[0]);
            control1[0] = (float) ((double) handle * Math.cos((double) angle) + (double) control1[0]);
            control1[1] = (float) ((double) handle * Math.sin((double) angle) + (double) control1[1]);
            angle = (float) Math.atan2((double) tangent2[1], (double) tangent2[0]);
            control2[0] = (float) ((double) -handle * Math.cos((double) angle) + (double) control2[0]);
            control2[1] = (float) ((double) -handle * Math.sin((double) angle) + (double) control2[1]);
            path.cubicTo(control1[0], control1[1], control2[0], control2[1], currentPoint[0], currentPoint[1]);
            previous = current;
         }
      }

      this.pathMeasure.setPath(path, false);
   }

   /**
    * start and end are fractions of a turn, and an end below start wraps, so 0.8 to 0.2 is a
    * length of 0.4. startGap and endGap are pixels cut from each end. indicator decides whether a
    * wave may be used and how near-full arcs grow.
    */
   public final void drawArc(Canvas canvas, Paint paint, float start, float end, int color, int startGap, int endGap, float amplitudeScale, float phase, boolean indicator) {
      float length;
      if (end >= start) {
         length = end - start;
      } else {
         length = end + 1.0F - start;
      }

      // Java's remainder keeps the sign of the dividend, so -0.25 becomes 0.75 after the
      // correction.
      float offset = start % 1.0F;
      if (offset < 0.0F) {
         offset += 1.0F;
      }

      // A trimmed arc crossing the start point is drawn as two parts.
      if (this.trimFraction < 1.0F) {
         // For example, offset 0.8 and length 0.4 give parts from 0.8 to 1.0 and from 1.0 to 1.2.
         // The start gap stays on the first part and the end gap on the second, which re-enters
         // with offset 0.
         float wrappedEnd = offset + length;
         if (wrappedEnd > 1.0F) {
            this.drawArc(canvas, paint, offset, 1.0F, color, startGap, 0, amplitudeScale, phase, indicator);
            this.drawArc(canvas, paint, 1.0F, wrappedEnd, color, 0, endGap, amplitudeScale, phase, indicator);
            return;
         }
      }

      // Angle in degrees that arcRadius subtends on a circle of radius scale; arcRadius 4 and
      // scale 100 give about 2.29 degrees.
      float capDegrees = (float) Math.toDegrees(this.arcRadius / this.scale);
      float overshoot = length - 0.99F;
      // From length 0.99 up, the arc is stretched so that its caps meet at full length. At 1.0 the
      // extra is capDegrees/180 of a turn, which is two caps' worth. Non-indicator arcs shift back
      // by half the extra so they grow evenly at both ends.
      if (overshoot >= 0.0F) {
         float extra = overshoot * capDegrees / 180.0F / 0.01F;
         length += extra;
         if (!indicator) {
            offset -= extra / 2.0F;
         }
      }

      float startFraction = MathUtil.lerp(1.0F - this.trimFraction, 1.0F, offset);
      float lengthFraction = MathUtil.lerp(0.0F, this.trimFraction, length);
      float startGapDegrees = (float) Math.toDegrees(startGap / this.scale);
      // Gaps in pixels become degrees as gap / scale radians, so a gap of 10 at scale 100 removes
      // about 5.73 degrees.
      float sweep = lengthFraction * 360.0F - startGapDegrees - (float) Math.toDegrees(endGap / this.scale);
      float startAngle = startFraction * 360.0F + startGapDegrees;
      // When the gaps take up the whole arc, nothing is drawn.
      if (sweep <= 0.0F) {
         return;
      }

      ArcSpec spec = this.spec;
      boolean useWave;
      // Waves apply only to indicator arcs with a positive amplitude scale, so arcs from
      // drawArcSegment are always plain.
      if (spec.usesWave(this.wavy) && indicator && amplitudeScale > 0.0F) {
         useWave = true;
      } else {
         useWave = false;
      }

      paint.setAntiAlias(true);
      paint.setColor(color);
      paint.setStrokeWidth(this.strokeWidth);
      float capWidth = this.arcRadius * 2.0F;
      float capSweep = capDegrees * 2.0F;
      PathMeasure measure = this.pathMeasure;
      if (sweep < capSweep) {
         // Too short for a stroke: draw a single scaled cap.
         float capScale = sweep / capSweep;
         // capDegrees times capScale equals half the sweep, so the shrunken cap sits at the middle
         // of the short arc.
         float capAngle = capDegrees * capScale + startAngle;
         PointTangent capPoint = new PointTangent();
         if (!useWave) {
            capPoint.rotate(capAngle + 90.0F);
            capPoint.offset(-this.scale);
         } else {
            // Positions are halved because the measured path spans two laps.
            float distance = measure.getLength() * (capAngle / 360.0F) / 2.0F;
            float waveAmplitude = this.amplitude * amplitudeScale;
            float currentScale = this.scale;
            // Rebuilds the cached path when the radius or the scaled amplitude has changed since
            // the last build.
            if (currentScale != this.cachedScale || waveAmplitude != this.waveOffset) {
               this.waveOffset = waveAmplitude;
               this.cachedScale = currentScale;
               this.buildPath();
            }

            measure.getPosTan(distance, capPoint.point, capPoint.tangent);
         }

         paint.setStyle(Paint.Style.FILL);
         this.drawCap(canvas, paint, capPoint, capWidth, this.strokeWidth, capScale);
         return;
      }

      paint.setStyle(Paint.Style.STROKE);
      Paint.Cap strokeCap;
      // A round stroke cap is used only when round caps are set and the ratio is exactly 0.5;
      // otherwise the ends are butt and caps are drawn afterwards.
      if (spec.roundCaps && spec.capRatio == 0.5F) {
         strokeCap = Paint.Cap.ROUND;
      } else {
         strokeCap = Paint.Cap.BUTT;
      }

      paint.setStrokeCap(strokeCap);
      // The stroke is inset by capDegrees at each end, and the caps drawn later fill the full
      // sweep back in.
      float arcStart = startAngle + capDegrees;
      float arcSweep = sweep - capSweep;
      Pair endpoints = this.endpoints;
      ((PointTangent) endpoints.first).reset();
      ((PointTangent) endpoints.second).reset();
      if (!useWave) {
         ((PointTangent) endpoints.first).rotate(arcStart + 90.0F);
         ((PointTangent) endpoints.first).offset(-this.scale);
         ((PointTangent) endpoints.second).rotate(arcStart + arcSweep + 90.0F);
         ((PointTangent) endpoints.second).offset(-this.scale);
         // The oval is centred on the canvas origin with radius scale.
         float radius = this.scale;
         float negativeRadius = -radius;
         RectF bounds = this.ovalBounds;
         bounds.set(negativeRadius, negativeRadius, radius, radius);
         canvas.drawArc(bounds, arcStart, arcSweep, false, paint);
      } else {
         float startPosition = arcStart / 360.0F;
         float sweepFraction = arcSweep / 360.0F;
         float waveAmplitude = this.amplitude * amplitudeScale;
         int segmentSize;
         if (this.wavy) {
            segmentSize = spec.wavyLength;
         } else {
            segmentSize = spec.flatLength;
         }

         float currentScale = this.scale;
         // A change in radius, scaled amplitude or wavelength invalidates the cached path.
         if (currentScale != this.cachedScale || waveAmplitude != this.waveOffset || segmentSize != this.cachedSegments) {
            this.waveOffset = waveAmplitude;
            this.cachedSegments = segmentSize;
            this.cachedScale = currentScale;
            this.buildPath();
         }

         Path segment = this.segmentPath;
         segment.rewind();
         // Capping the sweep at one lap keeps the end position inside the two-lap path whenever
         // the start lies in the first lap.
         float clampedSweep = CompareUtils.clamp(sweepFraction, 0.0F, 1.0F);
         float rotation;
         if (spec.usesWave(this.wavy)) {
            // Shift along the wave by the phase and rotate back so the arc itself stays in place.
            float shift = phase / (float) ((double) this.scale * 6.283185307179586 / (double) this.segmentLength);
            startPosition += shift;
            rotation = 0.0F - shift * 360.0F;
         } else {
            rotation = 0.0F;
         }

         float wrappedStart = startPosition % 1.0F;
         // Distances are halved because one lap is half the measured length; start 0.25 on a
         // 1256.6 px path begins at about 157 px.
         float from = measure.getLength() * wrappedStart / 2.0F;
         float to = measure.getLength() * (wrappedStart + clampedSweep) / 2.0F;
         measure.getSegment(from, to, segment, true);
         PointTangent first = (PointTangent) endpoints.first;
         first.reset();
         measure.getPosTan(from, first.point, first.tangent);
         PointTangent second = (PointTangent) endpoints.second;
         second.reset();
         measure.getPosTan(to, second.point, second.tangent);
         Matrix matrix = this.matrix;
         matrix.reset();
         matrix.setRotate(rotation);
         // The endpoints were read before rotating, so they are turned by the same angle as the
         // segment to keep the caps on its ends.
         first.rotate(rotation);
         second.rotate(rotation);
         segment.transform(matrix);
         canvas.drawPath(segment, paint);
      }

      // Round stroke caps already finish the ends, so no extra caps are drawn.
      if (spec.roundCaps && spec.capRatio == 0.5F) {
         return;
      }

      // Caps are drawn only when arcRadius is positive, at both endpoints and at full size.
      if (this.arcRadius > 0.0F) {
         paint.setStyle(Paint.Style.FILL);
         this.drawCap(canvas, paint, (PointTangent) endpoints.first, capWidth, this.strokeWidth, 1.0F);
         this.drawCap(canvas, paint, (PointTangent) endpoints.second, capWidth, this.strokeWidth, 1.0F);
      }
   }

   /**
    * Draws a plain arc with equal pixel gaps at both ends and an alpha-blended color. Because
    * indicator is false, the arc never waves, and a near-full arc grows evenly at both ends.
    */
   public final void drawArcSegment(Canvas canvas, Paint paint, float start, float end, int color, int alpha, int gap) {
      int blended = com.google.android.material.color.MaterialColors.compositeARGBWithAlpha(color, alpha);
      this.wavy = false;
      this.drawArc(canvas, paint, start, end, blended, gap, gap, 0.0F, 0.0F, false);
   }

   /**
    * Draws a rounded rectangle of the given width by min(thickness, strokeWidth), centred on the
    * point, turned to its tangent and scaled by scaleFactor.
    */
   public final void drawCap(Canvas canvas, Paint paint, PointTangent point, float width, float thickness, float scaleFactor) {
      float height = Math.min(thickness, this.strokeWidth);
      // The corner radius shrinks with the height and never exceeds half the width; with
      // strokeWidth 8, arcRadius 4 and width 8, the cap is a circle of diameter 8.
      float cornerRadius = this.arcRadius * height / this.strokeWidth;
      float halfWidth = width / 2.0F;
      cornerRadius = Math.min(halfWidth, cornerRadius);
      RectF rect = new RectF(-width / 2.0F, -height / 2.0F, halfWidth, height / 2.0F);
      canvas.save();
      float[] position = point.point;
      canvas.translate(position[0], position[1]);
      float[] tangent = point.tangent;
      canvas.rotate((float) Math.toDegrees(Math.atan2((double) tangent[1], (double) tangent[0])));
      canvas.scale(scaleFactor, scaleFactor);
      canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
      canvas.restore();
   }

   /**
    * The full size includes padding on both sides, so size 40 and padding 4 give 48.
    */
   public final int getSize() {
      ArcSpec spec = this.spec;
      return spec.size + spec.padding * 2;
   }
}
