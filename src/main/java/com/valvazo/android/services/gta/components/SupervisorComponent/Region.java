/*
 * A data holder for one region node: id, name, the parent's id as a string, a hasChildren flag and
 * an optional list of child regions, parcelled field by field through these accessors by
 * Region$$Parcelable.
 */
package com.valvazo.android.services.gta.components.SupervisorComponent;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Region {
    private List<Region> childRegions;
    /**
     * Nothing ties this flag to childRegions, so it can be true while the list is null or empty,
     * for example when the children have not been loaded.
     */
    private boolean hasChildren;
    private String id;
    private String name;
    private String parentRegionId;

    public List<Region> getChildRegions() {
        return childRegions;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentRegionId() {
        return parentRegionId;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public void setChildRegions(List<Region> childRegions) {
        this.childRegions = childRegions;
    }

    public void setHasChildren(boolean hasChildren) {
        this.hasChildren = hasChildren;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentRegionId(String parentRegionId) {
        this.parentRegionId = parentRegionId;
    }
}
