/*
 * Holds where a location sits along a directions route: the nearest point on the route, its step
 * and the following step, and the distances along that step and along the whole route.
 * updateCalculations recomputes every field from a location and the route's steps. The two
 * getDistanceTo methods derive the remaining distances from the stored totals. The Parcel
 * annotation pairs the class with NavigationProgressState$$Parcelable, which copies the same eight
 * fields.
 */
package com.valvazo.android.services.gta.components.GTAMapComponent;

import com.akexorcist.googledirection.model.Step;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.PolyUtil;
import com.google.maps.android.SphericalUtil;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class NavigationProgressState {

    private LatLng mClosestPoint;
    private Step   mClosestStep;
    private Step   mNextStep;
    private double mDistanceToClosestPoint;
    private double mTotalDistance;
    private double mTotalDistanceForStep;
    private double mDistanceFromStepStartLocation;
    private double mDistanceFromStartLocation;

    public LatLng getClosestPoint()
    {
        return mClosestPoint;
    }

    public Step getClosestStep()
    {
        return mClosestStep;
    }

    public double getDistanceFromStartLocation()
    {
        return mDistanceFromStartLocation;
    }

    public double getDistanceFromStepStartLocation()
    {
        return mDistanceFromStepStartLocation;
    }

    public double getDistanceToClosestPoint()
    {
        return mDistanceToClosestPoint;
    }

    /**
     * Remaining route distance. For example, a total of 1200 with 450 already covered gives 750.
     * When no closest step was found, the distance from start is 0, so this returns the whole
     * total.
     */
    public double getDistanceToEndLocation() {
        return getTotalDistance() - getDistanceFromStartLocation();
    }

    /**
     * The same subtraction within the current step. For example, a step total of 300 with 120
     * covered leaves 180.
     */
    public double getDistanceToStepEndLocation() {
        return getTotalDistanceForStep() - getDistanceFromStepStartLocation();
    }

    public Step getNextStep()
    {
        return mNextStep;
    }

    public double getTotalDistance()
    {
        return mTotalDistance;
    }

    public double getTotalDistanceForStep()
    {
        return mTotalDistanceForStep;
    }

    public void setClosestPoint(LatLng closestPoint)
    {
        mClosestPoint = closestPoint;
    }

    public void setClosestStep(Step closestStep)
    {
        mClosestStep = closestStep;
    }

    public void setDistanceFromStartLocation(double distanceFromStartLocation)
    {
        mDistanceFromStartLocation = distanceFromStartLocation;
    }

    public void setDistanceFromStepStartLocation(double distanceFromStepStartLocation)
    {
        mDistanceFromStepStartLocation = distanceFromStepStartLocation;
    }

    public void setDistanceToClosestPoint(double distanceToClosestPoint)
    {
        mDistanceToClosestPoint = distanceToClosestPoint;
    }

    public void setNextStep(Step nextStep)
    {
        mNextStep = nextStep;
    }

    public void setTotalDistance(double totalDistance)
    {
        mTotalDistance = totalDistance;
    }

    public void setTotalDistanceForStep(double totalDistanceForStep)
    {
        mTotalDistanceForStep = totalDistanceForStep;
    }

    /**
     * Finds the point of the route's steps closest to the location, the step it lies on and the
     * one after it, and how far along the step and the route that point is. Step lengths are the
     * distances the directions response gives; the path is each step's polyline.
     */
    public void updateCalculations(LatLng location, List<Step> steps) {
        // Because the search starts with no match and the largest double, the first segment
        // examined becomes the closest, and ties keep the earlier segment since the comparison is
        // strict.
        setClosestStep(null);
        setClosestPoint(null);
        setDistanceToClosestPoint(Double.MAX_VALUE);
        int closestIndex = -1;
        double stepStart = 0.0;
        double totalDistance = 0.0;

        for (int i = 0; i < steps.size(); i++) {
            Step step = steps.get(i);
            // A step without a distance adds 0 to the totals. A step without a polyline, or with
            // fewer than two points, adds its distance but can never hold the closest point.
            double stepDistance = step.distance == null ? 0.0 : step.distance.value;
            List<LatLng> points = step.polyline == null ? null : PolyUtil.decode(step.polyline.rawPolyline);
            double alongStep = 0.0;

            for (int j = 0; points != null && j + 1 < points.size(); j++) {
                LatLng a = points.get(j);
                LatLng b = points.get(j + 1);
                // The location is projected on the segment in a local flat frame, scaled so a
                // degree of longitude counts as much as it measures at this latitude.
                double scale = Math.cos(Math.toRadians(location.latitude));
                double dx = (b.longitude - a.longitude) * scale;
                double dy = b.latitude - a.latitude;
                double length = dx * dx + dy * dy;
                // t is the projection's fraction along the segment, clamped to 0..1 so the point
                // stays on the segment, and a zero-length segment gives 0. For example, with
                // a=(0,0), b=(0,0.001) and the location at (0.0005,0.0005): dx is 0.001 and dy is
                // 0, so t is 0.5, the point is the midpoint, and the distance is about 55 m.
                double t = length == 0.0 ? 0.0
                        : ((location.longitude - a.longitude) * scale * dx + (location.latitude - a.latitude) * dy) / length;
                LatLng point = SphericalUtil.interpolate(a, b, Math.max(0.0, Math.min(1.0, t)));
                double distance = SphericalUtil.computeDistanceBetween(location, point);

                if (distance < getDistanceToClosestPoint()) {
                    closestIndex = i;
                    setClosestStep(step);
                    setClosestPoint(point);
                    setDistanceToClosestPoint(distance);
                    setTotalDistanceForStep(stepDistance);
                    // Distance into the step is the polyline length up to the point, capped at the
                    // step's reported distance because the two measures can differ. For example,
                    // 130 m along a step reported as 120 gives 120.
                    setDistanceFromStepStartLocation(Math.min(stepDistance, alongStep + SphericalUtil.computeDistanceBetween(a, point)));
                    // stepStart is the reported distance of all earlier steps, since totalDistance
                    // only grows after a step's segments have been scanned.
                    stepStart = totalDistance;
                }
                alongStep += SphericalUtil.computeDistanceBetween(a, b);
            }
            totalDistance += stepDistance;
        }

        setTotalDistance(totalDistance);
        setDistanceFromStartLocation(closestIndex < 0 ? 0.0 : stepStart + getDistanceFromStepStartLocation());
        // With no closest step, closestIndex is -1, so the next step is the first step whenever
        // the list is non-empty.
        setNextStep(closestIndex + 1 < steps.size() ? steps.get(closestIndex + 1) : null);
    }

}
