/*
 * Mutable holder that groups a key ring with its container, depot, location text, distance text
 * and work order id. It has no persistence or parcel annotations, and each accessor only reads or
 * assigns its field.
 */
package com.valvazo.android.model.entities.keymanagement;

public class KeyRingInfoModel {

    /**
     * The distance is kept as a String, so any number format or unit comes from whoever sets it.
     */
    private String _distance;
    private KeyContainer _keyContainer;
    private KeyDepot _keyDepot;
    private KeyRing _keyRing;
    private String _location;
    private String _workOrderId;

    public final String getDistance()
    {
        return _distance;
    }

    public final KeyContainer getKeyContainer()
    {
        return _keyContainer;
    }

    public final KeyDepot getKeyDepot()
    {
        return _keyDepot;
    }

    public final KeyRing getKeyRing()
    {
        return _keyRing;
    }

    public final String getLocation()
    {
        return _location;
    }

    public final String getWorkOrderId()
    {
        return _workOrderId;
    }

    /**
     * None of the setters check their value, so null is stored as is and later comes back from the
     * matching getter.
     */
    public final void setDistance(String value)
    {
        _distance = value;
    }

    public final void setKeyContainer(KeyContainer value)
    {
        _keyContainer = value;
    }

    public final void setKeyDepot(KeyDepot value)
    {
        _keyDepot = value;
    }

    public final void setKeyRing(KeyRing value)
    {
        _keyRing = value;
    }

    public final void setLocation(String value)
    {
        _location = value;
    }
    public final void setWorkOrderId(String value)
    {
        _workOrderId = value;
    }
}
