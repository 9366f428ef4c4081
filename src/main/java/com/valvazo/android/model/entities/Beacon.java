/*
 * Persisted and parceled record of a Bluetooth beacon sighting: identifiers, signal readings,
 * optional coordinates and an event type of "IN_RANGE", "OUT_OF_RANGE" or "DISTANCE". Static
 * helpers act on lists of sightings. They sort the list by modifiedDate, turn it into
 * Dto.BeaconEvent objects tagged with the active workshift id from AppSettings, check the order of
 * consecutive events, and build readable text. fromBeacon fills a record from an org.altbeacon
 * beacon and stamps it with Clock.now().
 */
package com.valvazo.android.model.entities;

import com.google.android.gms.maps.model.LatLng;
import com.valvazo.android.services.Dto;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.parceler.Parcel;

import unnamed.AppSettings;
import unnamed.Clock;
import com.google.gson.annotations.SerializedName;

@Parcel
@DatabaseTable
public class Beacon {

    @DatabaseField private boolean batteryPowered;
    @DatabaseField private String bluetoothAddress;
    @DatabaseField private String clientLocationId;
    @DatabaseField private Date createdDate;
    /**
     * Nullable, so a beacon can carry no distance; the parcel code writes a marker for null.
     */
    @DatabaseField private Double distance;
    /**
     * Compared against the literal strings used by the is*Event and set*Event methods; any other
     * value matches none of them.
     */
    @DatabaseField private String eventType;
    @DatabaseField private String id1;
    @DatabaseField private String id2;
    @DatabaseField private String id3;
    @DatabaseField private int rssi;
    @DatabaseField private int txPower;
    @DatabaseField private String type;
    @DatabaseField private Date modifiedDate;
    /**
     * Longitude and latitude are both nullable; a position exists only when both are set.
     */
    @DatabaseField private Double longitude;
    @DatabaseField private Double latitude;
    @DatabaseField private String description;
    @DatabaseField private String name;
    @DatabaseField private boolean hidden;
    @DatabaseField private String make;
    @DatabaseField private String model;

    /**
     * Sorts in place by ascending modifiedDate; a null modifiedDate on either beacon compared
     * makes Date.compareTo throw NullPointerException.
     */
    public static void sortByDate(List<Beacon> beacons){
        Collections.sort(beacons, new BeaconDateComparator());
    }

    /**
     * Raw Comparator that casts both arguments to Beacon, so a list holding any other type throws
     * ClassCastException.
     */
    public static class BeaconDateComparator implements Comparator {
        @Override
        public final int compare(Object o1, Object o2) {
            Beacon p1 = (Beacon) o1;
            Beacon p2 = (Beacon) o2;
            return p1.getModifiedDate().compareTo(p2.getModifiedDate());
        }
    }



    /**
     * Null fields print as "null", and the date uses Date.toString.
     */
    public String describeEvent(){
        StringBuilder sb = new StringBuilder();
        sb.append("BeaconEvent: ");
        sb.append(name);
        sb.append(" ");
        sb.append(eventType);
        sb.append(" ");
        sb.append(modifiedDate);
        return sb.toString();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Null-safe: a missing eventType is not any of the three events.
     */
    public boolean isInRangeEvent(){
        if(eventType == null){
            return false;
        }

        return eventType.equals("IN_RANGE");
    }

    public boolean isOutOfRangeEvent(){
        if(eventType == null){
            return false;
        }

        return eventType.equals("OUT_OF_RANGE");
    }

    public boolean isDistanceEvent(){
        if(eventType == null){
            return false;
        }

        return eventType.equals("DISTANCE");

    }

    /**
     * These setters write the same literals the is*Event checks compare against, so set followed
     * by check always agrees.
     */
    public void setInRangeEvent(){
        eventType = "IN_RANGE";
    }

    public void setOutOfRangeEvent(){
        eventType = "OUT_OF_RANGE";
    }

    public void setDistanceEvent(){
        eventType = "DISTANCE";
    }

    /**
     * Builds one DTO with a new random id, createdDate set to now and eventDate taken from
     * modifiedDate.
     */
    private Dto.BeaconEvent toBeaconEvent(String workshiftId){
        Dto.BeaconEvent bEvent = new Dto.BeaconEvent();
        bEvent.setId(UUID.randomUUID().toString());
        bEvent.setBeaconId(getId());
        bEvent.setCreatedDate(new Date());
        bEvent.setEventDate(getModifiedDate());
        bEvent.setEventType(getEventType());
        bEvent.setRssi(getRssi());
        bEvent.setTxPower(getTxPower());
        bEvent.setEventType(getEventType());
        bEvent.setWorkshiftId(workshiftId);
        return bEvent;
    }

    /**
     * Null or empty input yields an empty list, not null. The workshift id is read once, so every
     * event in one call shares it. Each event gets its own random id, and its createdDate is the
     * time of conversion, not the sighting.
     */
    public static List<Dto.BeaconEvent> toBeaconsEvents(List<Beacon> beaconEvents) {

        List<Dto.BeaconEvent> result = new ArrayList<>();

        if(beaconEvents == null || beaconEvents.isEmpty()){
            return result;
        }

        String workshiftId = AppSettings.getInstance().getActiveWorkshiftId();
        for(Beacon b : beaconEvents){
            Dto.BeaconEvent bEvent = new Dto.BeaconEvent();
            bEvent.setId(UUID.randomUUID().toString());
            bEvent.setBeaconId(b.getId());
            bEvent.setCreatedDate(new Date());
            bEvent.setEventDate(b.getModifiedDate());
            bEvent.setEventType(b.getEventType());
            bEvent.setRssi(b.getRssi());
            bEvent.setTxPower(b.getTxPower());
            bEvent.setEventType(b.getEventType());
            bEvent.setWorkshiftId(workshiftId);
            result.add(bEvent);
        }

        return result;
    }

    /**
     * Returns null for null or empty input; otherwise a header plus one line per bad transition
     * between consecutive events. Rules: IN_RANGE after IN_RANGE or after DISTANCE, and
     * OUT_OF_RANGE or DISTANCE after OUT_OF_RANGE. Example: IN_RANGE, IN_RANGE, OUT_OF_RANGE,
     * DISTANCE gives "IN_RANGE twice" and "DISTANCE after OUT_OF_RANGE".
     */
    public static String analyzeBeaconEvents(List<Beacon> beaconEvents) {

        if(beaconEvents == null || beaconEvents.isEmpty()){
            return null;
        }

        StringBuilder sb = new StringBuilder();

        Beacon prevEvent = null;
        // The header names the first beacon's id and the list size, even when no error follows.
        sb.append("Start analyze: ").append(beaconEvents.get(0).getId()).append(" size: ").append(beaconEvents.size()).append("\n");
        for(Beacon b : beaconEvents){
            // The first event has nothing to compare with, so it is only remembered.
            if(prevEvent == null){
                prevEvent = b;
                continue;
            } else if(prevEvent.isInRangeEvent()){

                if(b.isInRangeEvent()){
                    sb.append("ERROR: IN_RANGE twice").append("\n");
                }
            } else if(prevEvent.isDistanceEvent()){

                if(b.isInRangeEvent()){
                    sb.append("ERROR: IN_RANGE after DISTANCE").append("\n");
                }
            } else if(prevEvent.isOutOfRangeEvent()) {
                if(b.isOutOfRangeEvent()) {
                    sb.append("ERROR: OUT_OF_RANGE twice ").append("\n");
                } else if(b.isDistanceEvent()){
                    sb.append("ERROR: DISTANCE after OUT_OF_RANGE ").append("\n");
                }
            }

            // Advances the window so each event is compared with the one just before it; an
            // unknown previous type adds nothing.
            prevEvent = b;
        }
        return sb.toString();
    }


    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    private void fromBeacon(org.altbeacon.beacon.Beacon beacon){

        // The sighting time is the moment of this copy, taken from Clock.now(), not a time carried
        // by the scanned beacon.
        modifiedDate = Clock.now();

        bluetoothAddress = beacon.getBluetoothAddress();
        distance = beacon.getDistance();

        txPower =beacon.getTxPower();
        rssi = beacon.getRssi();

        id1 = beacon.getId1().toString();
        id2 = beacon.getId2().toString();
        id3 = beacon.getId3().toString();

        if(id1 != null && id2 != null && id3 != null){
            //iBeacon
            type = "iBeacon";
        } else {
            //eddystone
            type = "Eddystone";
        }

    }

    /**
     * Null unless both coordinates are set; hasPosition uses the same test, so a true hasPosition
     * means this is non-null.
     */
    public LatLng getLastKnownPosition(){

        if(latitude == null || longitude == null){
            return null;
        }

        return new LatLng(latitude, longitude);
    }



    /**
     * Null list throws NullPointerException; an empty list gives "No beacons in range."; otherwise
     * each beacon's full description followed by a blank line.
     */
    public static String getDescription(List<Beacon> beacons) {

        StringBuilder sb = new StringBuilder().append("No beacons in range.");

        if(beacons.size() > 0) {
            sb = new StringBuilder();
            for(Beacon b : beacons){
                sb.append(b.getFullDescription());
                sb.append("\n\n");

            }
        }

        return sb.toString();
    }

    /**
     * One "Label: value" line per field; null values print as "null".
     */
    private String getFullDescription(){

        StringBuilder sb = new StringBuilder();

        sb.append("Name: ");
        sb.append(name);
        sb.append("\n");

        sb.append("Type: ");
        sb.append(type);
        sb.append("\n");

        sb.append("Long: ");
        sb.append(longitude);
        sb.append(" Lat: ");
        sb.append(latitude);
        sb.append("\n");

        sb.append("Batterypowered: ");
        sb.append(batteryPowered);
        sb.append("\n");

        sb.append("Hidden: ");
        sb.append(hidden);
        sb.append("\n");

        sb.append("Make: ");
        sb.append(make);
        sb.append("\n");

        sb.append("Model: ");
        sb.append(model);
        sb.append("\n");


        sb.append("Address: ");
        sb.append(bluetoothAddress);
        sb.append("\n");

        sb.append("Distance: ");
        sb.append(getFormattedDistance());
        sb.append("m");
        sb.append("\n");

        sb.append("TxPower: ");
        sb.append(txPower);
        sb.append("\n");

        sb.append("Rssi: ");
        sb.append(rssi);
        sb.append("\n");

        sb.append("Id1: ");
        sb.append(id1);
        sb.append("\n");

        sb.append("Id2: ");
        sb.append(id2);
        sb.append("\n");

        sb.append("Id3: ");
        sb.append(id3);
        sb.append("\n");

        return sb.toString();
    }

    /**
     * Formats with two decimals in the default locale, so 3.14159 becomes "3.14", and some locales
     * use a comma separator. A null distance formats as "null".
     */
    public String getFormattedDistance(){
        String distance = String.format("%.2f", this.distance);
        return distance;
    }

    public boolean hasPosition(){
        return latitude != null && longitude != null;
    }

    public String getMake() {
        return make;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.createdDate = createdDate;
    }

    public String getBluetoothAddress() {
        return bluetoothAddress;
    }

    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public int getTxPower() {
        return txPower;
    }

    public void setTxPower(int txPower) {
        this.txPower = txPower;
    }


    public String getId1() {
        return id1;
    }

    public void setId1(String id1) {
        this.id1 = id1;
    }

    public String getId2() {
        return id2;
    }

    public void setId2(String id2) {
        this.id2 = id2;
    }

    public String getId3() {
        return id3;
    }

    public void setId3(String id3) {
        this.id3 = id3;
    }


    public String getClientLocationId() {
        return clientLocationId;
    }

    public void setClientLocationId(String clientLocationId) {
        this.clientLocationId = clientLocationId;
    }

    public Date getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(Date modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public boolean isBatteryPowered() {
        return batteryPowered;
    }

    public void setBatteryPowered(boolean batteryPowered) {
        this.batteryPowered = batteryPowered;
    }

    public Double getDistance() {
        return distance;
    }

    public void setDistance(Double distance) {
        this.distance = distance;
    }

    /**
     * Matches only the exact strings that fromBeacon assigns; a null type is neither kind.
     */
    public boolean isEddystoneType(){
        return "Eddystone".equals(type);
    }

    public boolean isiBeaconType(){
        return "iBeacon".equals(type);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Copies every persisted field into a new Beacon; the Date objects are shared references, not
     * copied.
     */
    public Beacon returnClone(){
        Beacon b = new Beacon();
        b.setType(type);
        b.setId(_id);
        b.setId1(id1);
        b.setId2(id2);
        b.setId3(id3);
        b.setTxPower(txPower);
        b.setBatteryPowered(batteryPowered);
        b.setModifiedDate(modifiedDate);
        b.setRssi(rssi);
        b.setBluetoothAddress(bluetoothAddress);
        b.setDistance(distance);
        b.setCreatedDate(createdDate);
        b.setEventType(eventType);
        b.setName(name);
        b.setDescription(description);
        b.setLatitude(latitude);
        b.setLongitude(longitude);
        b.setHidden(hidden);
        b.setClientLocationId(clientLocationId);
        b.setMake(make);
        b.setModel(model);
        return b;
    }

    /**
     * Overloads equals with a Beacon parameter, so it applies only where the argument's static
     * type is Beacon. Two beacons match on id1 and id2 alone, ignoring id3. It is false when the
     * argument, its id1 or its id2 is null. If this beacon's id1 is null while the argument's is
     * set, the result is also false.
     */
    public boolean equals(Beacon beacon){

        if(beacon != null && beacon.getId1() != null && beacon.getId2() != null){
            return beacon.getId1().equals(this.getId1()) && beacon.getId2().equals(this.getId2());
        }
        return false;
    }

    /**
     * Primary key of the table and the JSON "id"; getId and get_id both return it.
     */
    @DatabaseField(id = true)
    @SerializedName(value = "id")
    private String _id;

    public String getId() {
        return _id;
    }



    public void setId(String id) {
        this._id = id;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
